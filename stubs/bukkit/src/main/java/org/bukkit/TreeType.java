/*
 * Stand-in for Bukkit's TreeType: the one kind of tree that the plugins grow.
 */
package org.bukkit;

public enum TreeType {
	BIG_TREE
}
