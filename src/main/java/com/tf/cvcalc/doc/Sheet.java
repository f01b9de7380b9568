/*
 * A sheet's cells and comments, each in a TreeMap keyed by a packed row and column, plus its name,
 * tab colors, auto filter flag and selected shapes. Setting empty or null text removes the entry,
 * so the maps hold only non-empty text and a missing cell reads as null.
 */
package com.tf.cvcalc.doc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Sheet {
	private String name;

	private final Map<Integer, String> cells = new TreeMap<Integer, String>();

	private final Map<Integer, String> comments = new TreeMap<Integer, String>();

	private final List<Object> selectedShapes = new ArrayList<Object>();

	private int tabColorType;

	/**
	 * The defaults give a white tab with black text.
	 */
	private Color tabColor = Color.WHITE;

	private Color tabTextColor = Color.BLACK;

	private boolean autoFilter;

	public Sheet(String name) {
		this.name = name;
	}

	/** The row in the high bits, the column in the low 8 bits. */
	private static int key(int row, int col) {
		// Row 2, column 3 gives 2 << 8 | 3 = 515, so TreeMap order runs row by row.
		return row << 8 | col;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCell(int row, int col) {
		return cells.get(key(row, col));
	}

	public void setCell(int row, int col, String text) {
		put(cells, row, col, text);
	}

	public String getComment(int row, int col) {
		return comments.get(key(row, col));
	}

	public void setComment(int row, int col, String text) {
		put(comments, row, col, text);
	}

	private static void put(Map<Integer, String> map, int row, int col, String text) {
		if (text == null || text.isEmpty()) {
			map.remove(key(row, col));
		} else {
			map.put(key(row, col), text);
		}
	}

	/**
	 * Returns the live maps, so iteration follows key order and changes show through.
	 */
	public Map<Integer, String> getCells() {
		return cells;
	}

	public Map<Integer, String> getComments() {
		return comments;
	}

	public int getTabColorType() {
		return tabColorType;
	}

	public void setTabColorType(int tabColorType) {
		this.tabColorType = tabColorType;
	}

	public Color getTabColor() {
		return tabColor;
	}

	public void setTabColor(Color tabColor) {
		this.tabColor = tabColor;
	}

	public Color getTabTextColor() {
		return tabTextColor;
	}

	public void setTabTextColor(Color tabTextColor) {
		this.tabTextColor = tabTextColor;
	}

	public boolean isAutoFilter() {
		return autoFilter;
	}

	public void setAutoFilter(boolean autoFilter) {
		this.autoFilter = autoFilter;
	}

	/**
	 * Returns the live list, so edits to the selection show through.
	 */
	public List<Object> getSelectedShapes() {
		return selectedShapes;
	}
}
