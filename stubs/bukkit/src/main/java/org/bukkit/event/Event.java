/*
 * Stand-in for Bukkit's Event. The cancel flag lives here for every event, and only the events
 * that implement Cancellable let the host act on it.
 */
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
