/*
 * Main hands its whole program body to a native main method and loads the library that supplies
 * it, through Cc18e46a1cb1daf, while Main is initialised, so the library is loaded before main can
 * run. The static initializer first loads the library and then passes Main.class, a fixed id and a
 * lookup object to mac331a91d3bf. Each private helper wraps one JDK call: println, readLine,
 * String.length, charAt, a rotate, or building a reader. Before making that call, each helper asks
 * m9d27eb09bb91 about its own index (0 to 27) and throws IllegalAccessError when the answer is
 * false.
 */
package dev.ixrenor;

public final class Main {

  static {
    // Extract and load the native library, then bind this class to it
    lanvorix.q2942937bf0.Cc18e46a1cb1daf.load();
    // The method is empty, so this call has no effect in Java.
    access$000();
    // This must come after load(), because mac331a91d3bf is a native method and its body only
    // exists once the library is loaded; called earlier it would throw UnsatisfiedLinkError.
    // Passing MethodHandles.lookup() from inside Main gives the receiver a lookup that has Main's
    // private access.
    lanvorix.q2942937bf0.Cc18e46a1cb1daf.mac331a91d3bf(Main.class, 3616616729095184788L, java.lang.invoke.MethodHandles.lookup());
  }

  /**
   * The body lives in the loaded library; the JVM runs the static initializer before this method
   * can be invoked.
   */
  public static native void main(String[] args) throws Exception;

  static void access$000() {}

  /**
   * Index 0. A null array from m5c77de692454 gives null. Otherwise args[0] must unbox to 5 and
   * args[1] must be a Reader, which is wrapped in a BufferedReader. A non-Integer tag fails the
   * cast with ClassCastException, and a null tag fails unboxing with NullPointerException.
   */
  private static Object m7670d15f660d0cef() {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 0)) { throw new IllegalAccessError(); }

    final Object[] args = lanvorix.q2942937bf0.Cc18e46a1cb1daf.m5c77de692454(Main.class, 0);
    if (args != null) {
      if ((int) args[0] != 5) { throw new IllegalAccessError(); }
      return new java.io.BufferedReader((java.io.Reader) args[1]);
    }
    return null;
  }

  /**
   * Index 1 follows the same pattern, but the tag must be 4; args[1] is read as an InputStream and
   * args[2] as the Charset used to decode it.
   */
  private static Object mab75c39910a98a90() {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 1)) { throw new IllegalAccessError(); }

    final Object[] args = lanvorix.q2942937bf0.Cc18e46a1cb1daf.m5c77de692454(Main.class, 1);
    if (args != null) {
      if ((int) args[0] != 4) { throw new IllegalAccessError(); }
      return new java.io.InputStreamReader((java.io.InputStream) args[1], (java.nio.charset.Charset) args[2]);
    }
    return null;
  }

  /**
   * The println wrappers at indices 2 to 5 and 24 to 27 are identical apart from the index they
   * check.
   */
  private static void mb36f671d3f4acff6(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 2)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  private static void m552f165012057c2e(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 3)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  private static void m0389af2dd54bc740(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 4)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  private static void me3ebcddcfff653fc(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 5)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  /**
   * Returns null at end of stream. Any throwable, including the checked IOException and the
   * IllegalAccessError from the check, leaves unchanged through rethrow, so no throws clause is
   * needed.
   */
  private static java.lang.String m7ec22564466d60d6(java.io.BufferedReader reader) {
    try {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 6)) { throw new IllegalAccessError(); }
    return reader.readLine(); 
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * The check runs first, so a null x gives IllegalAccessError when the check fails and
   * NullPointerException only when it passes.
   */
  private static int mc0fe847db0cb4ef7(java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 7)) { throw new IllegalAccessError(); }
    return x.length(); 
  }

  private static int m918c40592d7ded8a(java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 8)) { throw new IllegalAccessError(); }
    return x.length(); 
  }

  /**
   * An index outside 0 to length-1 throws StringIndexOutOfBoundsException.
   */
  private static char me64adf08e9cec2df(java.lang.String x, int index) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 9)) { throw new IllegalAccessError(); }
    return x.charAt(index); 
  }

  /**
   * Long.rotateLeft uses only the low 6 bits of distance, so rotating 1L by 65 gives 2L, and a
   * negative distance rotates right.
   */
  private static long mb9c16bb7f6c97b86(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 10)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long m3311811914d64eca(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 11)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long mfa06eedb53e93ac5(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 12)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long m25b83e4d8c1a499a(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 13)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long m8703cb8464d722db(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 14)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long mf7c806e6ff7216fb(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 15)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long m70b478b449ba3158(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 16)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long m8b921d5d83f37881(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 17)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long mba954bbca1a9d184(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 18)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long mc009495232225083(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 19)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  /**
   * Integer.rotateLeft uses only the low 5 bits of distance; for example, 0x80000000 rotated by 1
   * gives 1.
   */
  private static int m22e840c2e9233e99(int x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 20)) { throw new IllegalAccessError(); }
    return java.lang.Integer.rotateLeft(x, distance); 
  }

  private static int m9dad2f7c4872592b(int x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 21)) { throw new IllegalAccessError(); }
    return java.lang.Integer.rotateLeft(x, distance); 
  }

  private static long m78324dd7401e3e5b(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 22)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static long m17439d6eea1d333b(long x, int distance) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 23)) { throw new IllegalAccessError(); }
    return java.lang.Long.rotateLeft(x, distance); 
  }

  private static void mad5d59a6de219c9d(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 24)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  private static void m9ace6538e37fd5bf(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 25)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  private static void m2c9663fb6c0b5e49(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 26)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  private static void m667d5ed778816750(java.io.PrintStream printStream, java.lang.String x) {
    if (!lanvorix.q2942937bf0.Cc18e46a1cb1daf.m9d27eb09bb91(Main.class, 27)) { throw new IllegalAccessError(); }
    printStream.println(x); 
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The cast to T is erased, so it is not checked, and the call site infers T as
    // RuntimeException, which lets checked exceptions escape. The method always throws; its return
    // type only lets callers write throw rethrow(t).
    throw (T) t;
  }
}
