/*
 * Checks how Cc18e46a1cb1daf.load() fails by copying its class and native library into a temp
 * directory and loading them through a URLClassLoader whose parent is null. That loader cannot
 * delegate to the already-loaded test copy of the class, so the copied class is used instead. One
 * test flips a bit in the library and expects UnsatisfiedLinkError "E4:E6". The other points
 * java.io.tmpdir at a missing directory and checks that the library stream is closed anyway.
 */
package lanvorix.q2942937bf0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Cc18e46a1cb1dafTest {

  private static final String LIB = "META-INF/r8e11437ef17cce/afbb7cad5d4/l91cecb4b483ed7d9.so";

  // Copies the library and this class into dir, so that a fresh class loader runs load() again
  private static void copyOut(Path dir) throws IOException {
    for (String name : new String[] {LIB, "lanvorix/q2942937bf0/Cc18e46a1cb1daf.class"}) {
      final Path copy = dir.resolve(name);
      Files.createDirectories(copy.getParent());
      // Files.copy throws if the target already exists, so each TempDir must start empty.
      try (InputStream is = Cc18e46a1cb1daf.class.getResourceAsStream("/" + name)) {
        Files.copy(is, copy);
      }
    }
  }

  private static Throwable loadFailure(URLClassLoader loader) throws Exception {
    final Method load = loader.loadClass(Cc18e46a1cb1daf.class.getName()).getMethod("load");
    // getCause returns the error load() itself raised, unwrapped from reflection's
    // InvocationTargetException.
    return assertThrows(InvocationTargetException.class, () -> load.invoke(null)).getCause();
  }

  @Test
  void refusesLibraryWithOneByteChanged(@TempDir Path dir) throws Exception {
    copyOut(dir);
    final byte[] bytes = Files.readAllBytes(dir.resolve(LIB));
    // XOR with 1 flips the lowest bit of the middle byte, so the file keeps its length and only
    // its content differs.
    bytes[bytes.length / 2] ^= 1;
    Files.write(dir.resolve(LIB), bytes);

    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, null)) {
      final Throwable e = loadFailure(loader);
      assertEquals(UnsatisfiedLinkError.class, e.getClass());
      assertEquals("E4:E6", e.getMessage());
    }
  }

  @Test
  void closesLibraryStreamWhenTempDirCannotBeMade(@TempDir Path dir) throws Exception {
    copyOut(dir);
    final AtomicBoolean closed = new AtomicBoolean();
    final String tmp = System.getProperty("java.io.tmpdir");
    // The property is global to the JVM, so it is restored in finally even when an assertion
    // fails.
    System.setProperty("java.io.tmpdir", dir.resolve("missing").toString());
    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, null) {
      @Override
      public InputStream getResourceAsStream(String name) {
        // Wraps every resource stream opened through this loader so that close() records it was
        // called.
        return new FilterInputStream(super.getResourceAsStream(name)) {
          @Override
          public void close() throws IOException {
            closed.set(true);
            super.close();
          }
        };
      }
    }) {
      // Only the prefix of the message is asserted; the rest is left unchecked.
      assertTrue(loadFailure(loader).getMessage().startsWith("E4:"));
      assertTrue(closed.get());
    } finally {
      System.setProperty("java.io.tmpdir", tmp);
    }
  }
}
