// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{

	private record Task(long due, Runnable runnable)
	{
	}

	private final List<Task> tasks = new ArrayList<>();

	private long tick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay)
	{
		tasks.add(new Task(tick + delay, runnable));
	}

	/**
	 * Lets count ticks pass one by one, running each task once its delay has passed.
	 */
	public void tick(int count)
	{
		for (int i = 0; i < count; i++)
		{
			tick++;
			for (Task task : new ArrayList<>(tasks))
			{
				if (task.due() <= tick)
				{
					tasks.remove(task);
					task.runnable().run();
				}
			}
		}
	}
}
