/*
 * Stand-in for Bukkit's PlayerMoveEvent: a player has moved.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
