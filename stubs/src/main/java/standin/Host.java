// Stand-in of a Paper server for local runs and tests, not the real one.
package standin;

import java.io.*;
import java.net.*;
import java.util.Arrays;
import org.bukkit.*;

// Args: the plug-in jar, then the players online.
public final class Host {
    public static Server start(ClassLoader plugin, String... players) throws Exception {
        for (String name : players) {
            Server.addPlayer(name);
        }
        Server.getPluginManager().enablePlugin(Server.getPluginManager().loadPlugin(plugin));
        return Bukkit.getServer();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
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
        // Unlike Paper's stop, the plugin is never disabled here, so its onDisable does not run
        // before the process exits.
        System.exit(0);
    }
}
