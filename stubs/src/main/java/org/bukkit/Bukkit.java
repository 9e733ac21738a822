// Stand-in of the Paper API, not the real one.
package org.bukkit;

// The server's members are static here, one server a JVM.
public final class Bukkit extends Server {
    /**
     * A new Server each call, unlike Bukkit's single instance.
     */
    public static Server getServer() { return new Server(); }
}
