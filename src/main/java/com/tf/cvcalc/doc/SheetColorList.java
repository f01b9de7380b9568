/*
 * A list of Color2 entries tagged with the index of the sheet they belong to.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;

public class SheetColorList extends ArrayList<Color2> {
	private int sheetIndex;

	public int getSheetIndex() {
		return sheetIndex;
	}

	public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}
}
