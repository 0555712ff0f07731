package lanvorix.q2942937bf0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Cc18e46a1cb1dafTest {

  @Test
  void refusesLibraryWithOneByteChanged(@TempDir Path dir) throws Exception {
    final String lib = "META-INF/r8e11437ef17cce/afbb7cad5d4/l91cecb4b483ed7d9.so";
    for (String name : new String[] {lib, "lanvorix/q2942937bf0/Cc18e46a1cb1daf.class"}) {
      final Path copy = dir.resolve(name);
      Files.createDirectories(copy.getParent());
      try (InputStream is = Cc18e46a1cb1daf.class.getResourceAsStream("/" + name)) {
        Files.copy(is, copy);
      }
    }
    final byte[] bytes = Files.readAllBytes(dir.resolve(lib));
    bytes[bytes.length / 2] ^= 1;
    Files.write(dir.resolve(lib), bytes);

    // A fresh class loader, so that load() runs again on the changed copy
    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, null)) {
      final Method load = loader.loadClass(Cc18e46a1cb1daf.class.getName()).getMethod("load");
      final InvocationTargetException e =
          assertThrows(InvocationTargetException.class, () -> load.invoke(null));
      assertEquals(UnsatisfiedLinkError.class, e.getCause().getClass());
      assertEquals("E4:E6", e.getCause().getMessage());
    }
  }
}
