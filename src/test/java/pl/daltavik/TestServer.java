package pl.daltavik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.bukkit.Server;

import standin.Host;

// The stand-in server with the plug-in from the classpath, on a fresh plugins/Twitchunt/ holding the given files.
final class TestServer {
    static final StringBuffer console = new StringBuffer();

    static Server start(Map<String, String> files, String... players) throws Exception {
        File folder = new File("plugins/Twitchunt");
        if (folder.exists()) {
            Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
        folder.mkdirs();
        for (Map.Entry<String, String> file : files.entrySet()) {
            Files.writeString(new File(folder, file.getKey()).toPath(), file.getValue());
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
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
