/*
 * Lets a type accept and drop listeners for its undoable edits.
 */
package com.tf.cvcalc.base.util;

import javax.swing.event.UndoableEditListener;

public interface UndoSupported {
	void addUndoableEditListener(UndoableEditListener l);

	void removeUndoableEditListener(UndoableEditListener l);
}
