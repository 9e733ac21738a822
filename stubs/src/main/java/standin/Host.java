// Stand-in of a Paper server for local runs and tests, not the real one.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

// Starts a server with named players online, loads one plug-in and enables it.
// Console: each stdin line is a command; "tab LINE" prints its completions; "stop" or the end of input stops.
public final class Host {
    public static Server start(ClassLoader plugin, String... players) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        for (String name : players) {
            server.addPlayer(name);
        }
        Plugin loaded = server.getPluginManager().loadPlugin(plugin);
        server.getPluginManager().enablePlugin(loaded);
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        if (args.length == 0) {
            System.err.println("usage: Host PLUGIN.jar [PLAYER...]");
            System.exit(2);
        }
        URL jar = new File(args[0]).toURI().toURL();
        String[] players = Arrays.copyOfRange(args, 1, args.length);
        Server server = start(new URLClassLoader(new URL[]{jar}, Host.class.getClassLoader()), players);
        System.out.println("Done! Players online: " + String.join(", ", players));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            if (line.startsWith("tab ")) {
                System.out.println(server.tabComplete(server.getConsoleSender(), line.substring(4)));
            } else if (!line.isBlank()) {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
        for (Plugin plugin : server.getPluginManager().getPlugins()) {
            server.getPluginManager().disablePlugin(plugin);
        }
        System.exit(0);
    }
}
