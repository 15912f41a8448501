/*
 * Stand-in for Bukkit's ShapedRecipe: rows of ingredient letters, a space or an unset letter
 * being an empty cell.
 */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		this.rows = shape.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	/**
	 * True when the shape fits the 3x3 grid (row by row) at some offset, every cell outside it
	 * being AIR.
	 */
	public boolean matches(Material[] grid) {
		int width = 0;
		for (String row : rows) {
			width = Math.max(width, row.length());
		}
		for (int top = 0; top + rows.length <= 3; top++) {
			for (int left = 0; left + width <= 3; left++) {
				if (fitsAt(grid, top, left)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean fitsAt(Material[] grid, int top, int left) {
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				int row = r - top;
				int column = c - left;
				Material wanted = Material.AIR;
				if (row >= 0 && row < rows.length && column >= 0 && column < rows[row].length()) {
					Material ingredient = ingredients.get(rows[row].charAt(column));
					wanted = ingredient == null ? Material.AIR : ingredient;
				}
				if (grid[r * 3 + c] != wanted) {
					return false;
				}
			}
		}
		return true;
	}
}
