// Stand-in for the server's scheduler: tasks run on the main thread at their tick; they may be added from any
// thread. A delay below one tick runs on the next tick.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class Scheduler implements BukkitScheduler {
    private final Host host;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private long added;

    Scheduler(Host host) {
        this.host = host;
    }

    private static final class Task implements BukkitTask {
        final Runnable job;
        final long period;
        final long order;
        long due;

        Task(Runnable job, long due, long period, long order) {
            this.job = job;
            this.due = due;
            this.period = period;
            this.order = order;
        }
    }

    private synchronized Task add(Runnable job, long delay, long period) {
        Task task = new Task(job, tick + Math.max(1, delay), period, added++);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // The plugin argument is never checked here, where Bukkit throws when a disabled plugin
        // schedules a task.
        return add(task, 1, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, period);
    }

    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            tick++;
            for (Task task : tasks) {
                if (task.due <= tick) {
                    due.add(task);
                }
            }
            due.sort(Comparator.comparingLong((Task task) -> task.due).thenComparingLong(task -> task.order));
            for (Task task : due) {
                if (task.period > 0) {
                    task.due += task.period;
                } else {
                    tasks.remove(task);
                }
            }
        }
        for (Task task : due) {
            try {
                task.job.run();
            } catch (RuntimeException e) {
                host.error("A scheduled task threw an exception", e);
            }
        }
    }
}
