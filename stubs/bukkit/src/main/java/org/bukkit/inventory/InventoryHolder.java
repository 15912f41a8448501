/*
 * Stand-in for Bukkit's InventoryHolder: what owns an inventory. The plugins' menus have none.
 */
package org.bukkit.inventory;

public interface InventoryHolder {
}
