// Stand-in for Bukkit's BukkitRunnable: asynchronous tasks on worker threads, which the console
// host waits for.
package org.bukkit.scheduler;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private static final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Async Task");
        t.setDaemon(true);
        return t;
    });
    private static final ConcurrentLinkedQueue<Future<?>> pending = new ConcurrentLinkedQueue<>();

    public void runTaskAsynchronously(Plugin plugin) {
        pending.add(workers.submit(() -> {
            try {
                run();
            } catch (Throwable t) {
                plugin.getLogger().log(Level.WARNING, "Plugin " + plugin.getName() + " generated an exception while executing task", t);
            }
        }));
    }

    /** Waits until every task started so far, and every task those started, has ended. */
    public static void awaitTasks() throws Exception {
        Future<?> task;
        while ((task = pending.poll()) != null) {
            task.get();
        }
    }
}
