/*
 * Copies the native library for the platform out of a classpath resource into a freshly made
 * temporary directory, and loads it with System.load. Only x86-64 Windows and Linux are accepted.
 * The SHA-256 of the bytes is checked while copying and again just before loading. load is
 * synchronized and does nothing once it has succeeded. Failures come out as UnsatisfiedLinkError
 * with short codes, and I/O failures delete what was extracted. The remaining native methods are
 * bound by that library, so they work only after load succeeds.
 */
package lanvorix.q2942937bf0;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class Cc18e46a1cb1daf {

  /**
   * Guarded by the class monitor through the synchronized load; it is reset on every failure path
   * so that a later call tries again.
   */
  private static boolean loaded;
  /**
   * Keeps candidate directory names distinct across attempts even when nanoTime returns the same
   * value twice.
   */
  private static final AtomicLong counter = new AtomicLong();

  private Cc18e46a1cb1daf() {}

  public static synchronized void load() {
    if (loaded) return;

    String os = System.getProperty("os.name", "").toLowerCase();
    final String arch = System.getProperty("os.arch", "").toLowerCase();
    // For example, "aarch64" fails here with "E1:aarch64" before any file is touched.
    if (!arch.contains("amd64") && !arch.contains("x86_64")) {
      throw new UnsatisfiedLinkError("E1:" + arch);
    }

    // The expected digest is never stored directly; expectedDigest rebuilds it as the XOR of sha0
    // and sha1.
    final String res, name, sha0, sha1;
    if (os.contains("win")) {
      res = "/META-INF/r8e11437ef17cce/ba6039e5d44/w1bf63909ccc370b0.dll";
      name = "w1bf63909ccc370b0.dll";
      sha0 = "92ffc1fcdce33e1679283ace5cfd06ab862578c87f24aead24c67f5bc94b8566";
      sha1 = "8b6a70bcacb7fd33b315568c80c3a1b63b8c59ea9a6271f93ce9542241cc0557";
    } else if (os.contains("linux")) {
      res = "/META-INF/r8e11437ef17cce/afbb7cad5d4/l91cecb4b483ed7d9.so";
      name = "l91cecb4b483ed7d9.so";
      sha0 = "88047dfc78a18e9e7938b097113c7cb4342033f5dbe4f3e8ec25b94f80b6a04d";
      sha1 = "cfc1278baf7ce4e89ecbe3a058a1fad88d4239ed910d555da95bc3fe253f3507";
    } else {
      throw new UnsatisfiedLinkError("E2:" + os);
    }

    // The leading slash resolves the path from the classpath root rather than from this class's
    // package.
    final InputStream is = Cc18e46a1cb1daf.class.getResourceAsStream(res);
    if (is == null) throw new UnsatisfiedLinkError("E3");

    Path dir = null;
    Path lib = null;
    try {
      try {
        dir = createTempDir();
        lib = dir.resolve(name);
        copyAndVerify(is, lib, sha0, sha1);
      } finally {
        // The resource stream is closed even when creating the directory or copying fails.
        is.close();
      }
      // deleteOnExit removes entries in reverse order of registration, so lib is deleted before
      // dir, which must be empty to be removed.
      dir.toFile().deleteOnExit();
      lib.toFile().deleteOnExit();
      loaded = true;
      try {
        // Re-check the extracted file right before loading it
        verifyFile(lib, sha0, sha1);
        System.load(lib.toAbsolutePath().toString());
      } catch (RuntimeException e) {
        loaded = false;
        throw e;
      } catch (Error e) {
        loaded = false;
        throw e;
      }
    } catch (IOException e) {
      loaded = false;
      // lib goes first because a directory that still holds a file cannot be deleted. Both are
      // null when createTempDir itself failed.
      deleteQuietly(lib, e);
      deleteQuietly(dir, e);
      final UnsatisfiedLinkError err = new UnsatisfiedLinkError("E4:" + e.getMessage());
      err.initCause(e);
      throw err;
    }
  }

  private static void deleteQuietly(Path path, IOException e) {
    if (path == null) return;
    try { Files.deleteIfExists(path); }
    catch (IOException cleanup) { e.addSuppressed(cleanup); }
  }

  public static native void mac331a91d3bf(Class<?> cls, long id, Object lookup);

  /**
   * The digest covers exactly the bytes written, and reads of zero bytes are skipped. The stream
   * is closed even on failure. The check runs only after the whole file is written, so on a
   * mismatch the file stays until load's catch deletes it.
   */
  private static void copyAndVerify(InputStream is, Path lib, String sha0, String sha1) throws IOException {
    final MessageDigest digest = sha256Digest();
    final byte[] buf = new byte[8192];
    final OutputStream out = Files.newOutputStream(lib);
    try {
      int n;
      while ((n = is.read(buf)) >= 0) {
        if (n == 0) continue;
        out.write(buf, 0, n);
        digest.update(buf, 0, n);
      }
    } finally {
      Arrays.fill(buf, (byte) 0);
      out.close();
    }
    checkDigest(digest.digest(), sha0, sha1);
  }

  /**
   * Reads the file back from disk, so a change made after copying is caught before System.load.
   */
  private static void verifyFile(Path lib, String sha0, String sha1) throws IOException {
    final MessageDigest digest = sha256Digest();
    final byte[] buf = new byte[8192];
    final InputStream in = Files.newInputStream(lib);
    try {
      int n;
      while ((n = in.read(buf)) >= 0) {
        if (n == 0) continue;
        digest.update(buf, 0, n);
      }
    } finally {
      Arrays.fill(buf, (byte) 0);
      in.close();
    }
    checkDigest(digest.digest(), sha0, sha1);
  }

  /**
   * Turning the exception into an IOException sends a missing algorithm down load's cleanup path.
   */
  private static MessageDigest sha256Digest() throws IOException {
    try {
      return MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      throw new IOException("E6", e);
    }
  }

  private static void checkDigest(byte[] actual, String sha0, String sha1) throws IOException {
    final byte[] expected = expectedDigest(sha0, sha1);
    // The comparison is constant-time; both arrays are zeroed before any exception is thrown.
    final boolean ok = MessageDigest.isEqual(actual, expected);
    Arrays.fill(actual, (byte) 0);
    Arrays.fill(expected, (byte) 0);
    if (!ok) throw new IOException("E6");
  }

  // The expected SHA-256 is the XOR of the two hex-encoded halves
  private static byte[] expectedDigest(String sha0, String sha1) throws IOException {
    // 64 hex characters make 32 bytes, the length of a SHA-256 digest.
    if (sha0.length() != 64 || sha1.length() != 64) throw new IOException("E6");
    final byte[] out = new byte[32];
    for (int i = 0; i < out.length; i++) {
      final int a = Character.digit(sha0.charAt(i * 2), 16);
      final int b = Character.digit(sha0.charAt(i * 2 + 1), 16);
      final int c = Character.digit(sha1.charAt(i * 2), 16);
      final int d = Character.digit(sha1.charAt(i * 2 + 1), 16);
      // Character.digit returns -1 for a non-hex character, which makes the OR negative.
      if ((a | b | c | d) < 0) {
        Arrays.fill(out, (byte) 0);
        throw new IOException("E6");
      }
      // For example, the pairs "a3" and "0f" give 0xa3 ^ 0x0f = 0xac.
      out[i] = (byte) (((a << 4) | b) ^ ((c << 4) | d));
    }
    return out;
  }

  private static Path createTempDir() throws IOException {
    final Path base = Paths.get(System.getProperty("java.io.tmpdir")).toAbsolutePath();
    // Masking keeps the loader's identity hash as an unsigned 32-bit value; for the bootstrap
    // loader, which is null, the hash is 0.
    final long seed = System.identityHashCode(Cc18e46a1cb1daf.class.getClassLoader()) & 0xffffffffL;
    final FileAttribute<Set<PosixFilePermission>> attr =
        PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------"));
    // createDirectory fails atomically on a name that already exists, so each attempt either gets
    // a fresh directory or moves on. Other IOExceptions, such as denied permission, propagate at
    // once.
    for (int i = 0; i < 100; i++) {
      final long x = System.nanoTime() ^ seed ^ counter.incrementAndGet();
      final Path candidate = base.resolve("ta96e301197b9-" + Long.toHexString(x));
      try {
        try {
          // rwx------ limits the directory to its owner. File systems without POSIX permissions
          // throw UnsupportedOperationException and get a plain directory instead.
          return Files.createDirectory(candidate, attr);
        } catch (UnsupportedOperationException e) {
          // File system without POSIX permissions
          return Files.createDirectory(candidate);
        }
      } catch (FileAlreadyExistsException ignored) {}
    }
    // Reached only after 100 name collisions in a row.
    throw new IOException("E5:" + base);
  }

  /**
   * Main calls this before each helper's JDK call, and a false result becomes IllegalAccessError.
   */
  public static native boolean m9d27eb09bb91(Class<?> cls, int id);

  public static native Object[] m5c77de692454(Class<?> cls, int id);

  public static native boolean mbf266fa96d00(Class<?> cls, int id, Class<?> retType, boolean wide);

  public static native boolean mb0fc3c8d9fb7(Class<?> cls, int id, Object type, Throwable throwable);
}
