// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Runs every task on the server's tick. */
public class BukkitScheduler {
    private final PrintStream out;
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public BukkitScheduler(PrintStream out) {
        this.out = out;
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** First run after the delay, but never on the current tick; a period of 0 runs once. */
    public int schedule(Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    /** One tick: runs the tasks that are due; a task's exception is printed and the rest go on. */
    public void tick() {
        currentTick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) != task || task.next > currentTick) {
                continue;
            }
            if (task.period > 0) {
                task.next = currentTick + task.period;
            } else {
                cancelTask(entry.getKey());
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                out.println("Task " + entry.getKey() + " threw an exception");
                e.printStackTrace(out);
            }
        }
    }

    private static final class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
