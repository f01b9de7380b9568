/*
 * Subclasses Swing's UndoManager unchanged, so all undo and redo behavior is inherited.
 */
package com.tf.cvcalc.view;

import javax.swing.undo.UndoManager;

public class CalcUndoManager extends UndoManager {
}
