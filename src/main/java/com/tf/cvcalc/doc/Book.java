/*
 * Holds a book's sheets in order, its CalcDocument and the active sheet index. setActiveSheetIndex
 * stores any int, while getSheet throws for an index out of range.
 */
package com.tf.cvcalc.doc;

import com.tf.calc.doc.CalcDocument;

import java.util.ArrayList;
import java.util.List;

public class Book {
	private final List<Sheet> sheets = new ArrayList<Sheet>();

	private final CalcDocument document = new CalcDocument();

	private int activeSheetIndex;

	public int getSheetCount() {
		return sheets.size();
	}

	public Sheet getSheet(int index) {
		return sheets.get(index);
	}

	public void addSheet(Sheet sheet) {
		sheets.add(sheet);
	}

	public int getActiveSheetIndex() {
		return activeSheetIndex;
	}

	public void setActiveSheetIndex(int index) {
		activeSheetIndex = index;
	}

	public CalcDocument getBookDocument() {
		return document;
	}
}
