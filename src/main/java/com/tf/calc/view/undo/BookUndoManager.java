/*
 * A CalcUndoManager subtype that adds no behavior of its own.
 */
package com.tf.calc.view.undo;

import com.tf.cvcalc.view.CalcUndoManager;

public class BookUndoManager extends CalcUndoManager {
}
