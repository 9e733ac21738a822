// Stand-in of the Paper API, not the real one.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

// One main thread ticking every 50 ms, and a pool for async tasks.
public class BukkitScheduler {
    private static final ThreadFactory daemon = r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    };
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(daemon);
    private final ExecutorService async = Executors.newCachedThreadPool(daemon);
    private final List<Object[]> tasks = new ArrayList<>();
    private long tick;

    public BukkitScheduler() {
        main.scheduleAtFixedRate(() -> {
            List<Runnable> due = new ArrayList<>();
            synchronized (tasks) {
                tick++;
                tasks.removeIf(t -> (long) t[0] <= tick && due.add((Runnable) t[1]));
            }
            due.forEach(BukkitScheduler::run);
        }, 50, 50, TimeUnit.MILLISECONDS);
    }

    public void runTask(Plugin plugin, Runnable task) { runTaskLater(plugin, task, 1); }

    /**
     * The plugin argument is ignored: Paper refuses tasks from a disabled plugin and returns a
     * task handle for cancelling, while here any task is queued with no handle.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        synchronized (tasks) {
            tasks.add(new Object[]{tick + Math.max(1, delay), task});
        }
    }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) { async.execute(() -> run(task)); }

    private static void run(Runnable task) {
        try {
            task.run();
        } catch (Throwable e) {
            Bukkit.getLogger().log(Level.WARNING, "Task threw an exception", e);
        }
    }
}
