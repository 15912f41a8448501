/*
 * Stand-in for Bukkit's Color: the named colours that the plugins pick from.
 */
package org.bukkit;

public enum Color {
	AQUA, BLACK, BLUE, GRAY, GREEN, LIME, MAROON, NAVY, OLIVE, ORANGE, PURPLE, RED, SILVER, TEAL,
	WHITE, YELLOW
}
