/*
 * Tees everything printed to System.out into console so tests can search it, and boots Host with
 * the named players. Tests use await for effects that show up later or on other threads.
 */
package pl.daltavik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.bukkit.Server;

import standin.Host;

// The stand-in server with the plug-in from the classpath and these files in a fresh plugins/Twitchunt/.
final class TestServer {
    /**
     * Filled by the tee installed in start, one char per byte, so text beyond ASCII comes out
     * split; StringBuffer keeps appends from several threads intact.
     */
    static final StringBuffer console = new StringBuffer();

    static Server start(Map<String, String> files, String... players) throws Exception {
        Path folder = Path.of("plugins/Twitchunt");
        if (Files.exists(folder)) {
            // Reverse order visits children before their parents, so each directory is already
            // empty when it is deleted.
            Files.walk(folder).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        Files.createDirectories(folder);
        for (Map.Entry<String, String> file : files.entrySet()) {
            Files.writeString(folder.resolve(file.getKey()), file.getValue());
        }
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                out.write(b);
                console.append((char) b);
            }
        }, true));
        return Host.start(TestServer.class.getClassLoader(), players);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 checks 50 ms apart, about 15 seconds; the final assertTrue rechecks, so a
        // condition that is still false fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
