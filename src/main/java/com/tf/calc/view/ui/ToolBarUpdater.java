/*
 * Sets the active view's Undo and Redo actions enabled from its current undo manager's canUndo and
 * canRedo. EditorToolBar runs it when the manager is replaced.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.view.CalcUndoManager;

import javax.swing.ActionMap;

public class ToolBarUpdater implements UpdatableComponent {
	public static final ToolBarUpdater INSTANCE = new ToolBarUpdater();

	public void update() {
		CalcView view = Application.getActiveView();
		CalcUndoManager undoManager = view.getActiveUndoManager();
		ActionMap actions = view.getActionMap();
		actions.get("Undo").setEnabled(undoManager.canUndo());
		actions.get("Redo").setEnabled(undoManager.canRedo());
	}
}
