/*
 * Stand-in for Bukkit's BukkitScheduler: repeating tasks on the server's tick counter. Ticks pass
 * only when the host says so.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Server server;
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int nextId = 1;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	/** Runs the task after delay ticks (0 is the next tick), then every period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period)));
		return nextId++;
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Runs the given number of ticks; a task that throws is logged. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.nextRun == currentTick && tasks.contains(task)) {
					task.nextRun += task.period;
					try {
						task.runnable.run();
					} catch (Throwable e) {
						server.logError("Task of " + task.plugin.getName() + " generated an exception", e);
					}
				}
			}
		}
	}

	private static final class Task {
		private final Plugin plugin;
		private final Runnable runnable;
		private final long period;
		private long nextRun;

		private Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
