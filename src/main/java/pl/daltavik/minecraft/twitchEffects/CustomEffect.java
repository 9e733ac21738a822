/*
 * Runs up to two console commands at once and up to two more after a delay, both on the server
 * thread. A null command is skipped in dispatch.
 */
package pl.daltavik.minecraft.twitchEffects;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;

public class CustomEffect {

    public static void customEffect(String command, String command2, int delay, String delayCommand, String delayCommand2) {

        // Run as the console on the main thread.
        Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
            dispatch(command);
            dispatch(command2);
        });

        // delay is in seconds, 20 ticks each.
        if (delayCommand != null || delayCommand2 != null) {
            // 20L makes the product a long, so a large delay cannot overflow int. With delay 1 the
            // second pair runs 20 ticks later, and with delay 0 it runs on the next tick.
            Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
                dispatch(delayCommand);
                dispatch(delayCommand2);
            }, delay * 20L);
        }
    }

    private static void dispatch(String cmd) {
        if (cmd != null) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
        }
    }
}
