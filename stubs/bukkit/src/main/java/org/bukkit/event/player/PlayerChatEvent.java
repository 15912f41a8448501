/*
 * Stand-in for Bukkit's synchronous PlayerChatEvent: a chat line about to be broadcast.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerChatEvent extends PlayerEvent implements Cancellable {
	private final String message;

	public PlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
