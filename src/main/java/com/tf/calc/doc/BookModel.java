/*
 * A book that gets one sheet named "Sheet1" on creation, so sheet index 0 exists for
 * DocumentIO.read to rename.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;

public class BookModel extends Book {
	public BookModel() {
		addSheet(new Sheet("Sheet1"));
	}
}
