package pl.daltavik.minecraft;

public class spigotExecutor {
    // Set once on enable; false means the Spigot command, pickup listener and teleports are used.
    private static boolean isPaper = false;

    /**
     * Must be set before any teleport effect runs, or the Spigot path is taken.
     */
    public static void setIsPaper(boolean paper) {
        isPaper = paper;
    }

    public static boolean getIsPaper() {
        return isPaper;
    }
}
