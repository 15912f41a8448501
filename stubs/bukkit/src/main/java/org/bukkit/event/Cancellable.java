/*
 * Stand-in for Bukkit's Cancellable: an event whose cancelling stops what it reports.
 */
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
