/*
 * Runs Main.main with System.in and System.out swapped for in-memory streams, then checks the
 * printed usage text and counts, that a private helper refuses calls once main has returned, and
 * that a read failure reaches the caller unchanged. Since run() replaces the global streams,
 * restore() puts the saved ones back after every test.
 */
package dev.ixrenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTest {

  /**
   * Captured when JUnit builds the test instance, before run() replaces System.in and System.out.
   */
  private final InputStream in = System.in;
  private final PrintStream out = System.out;
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

  @AfterEach
  void restore() {
    System.setIn(in);
    System.setOut(out);
  }

  private void run(InputStream input) throws Exception {
    System.setIn(input);
    // Autoflush is on, so everything main printed is in printed when the assertion reads it.
    System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    Main.main(new String[0]);
  }

  @Test
  void countsAndHashesStandardInput() throws Exception {
    // "ab\nc\n" gives two lines and three characters (a, b, c), because line ends are not counted.
    run(new ByteArrayInputStream("ab\nc\n".getBytes(StandardCharsets.UTF_8)));
    assertEquals(String.format("Reads standard input to its end, then prints:%n"
        + "  lines   the number of lines%n"
        + "  chars   the number of characters, line ends left out%n"
        + "  hash64, hash32   a 64-bit and a 32-bit hash of the text%n"
        + "lines 2%nchars 3%nhash64 c31c867d7dd2661f%nhash32 96a87849%n"),
        printed.toString(StandardCharsets.UTF_8));
  }

  @Test
  void helperCalledOutsideTheBodyIsRefused() throws Exception {
    // The body opened id 27 last; answering it closed the gate again
    run(new ByteArrayInputStream(new byte[0]));
    // Reflection wraps the IllegalAccessError in InvocationTargetException, so the test unwraps it
    // with getCause.
    final Method println = Main.class.getDeclaredMethod("m667d5ed778816750", PrintStream.class, String.class);
    println.setAccessible(true);
    final InvocationTargetException e =
        assertThrows(InvocationTargetException.class, () -> println.invoke(null, System.out, "x"));
    assertInstanceOf(IllegalAccessError.class, e.getCause());
  }

  @Test
  void readFailureLeavesMainUnchanged() {
    final IOException failure = new IOException("read failed");
    final InputStream broken = new InputStream() {
      @Override
      public int read() throws IOException {
        throw failure;
      }
    };
    // assertSame proves main rethrows the very IOException the stream threw, not a wrapped or new
    // one.
    assertSame(failure, assertThrows(IOException.class, () -> run(broken)));
  }
}
