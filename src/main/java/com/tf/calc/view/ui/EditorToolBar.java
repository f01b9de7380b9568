/*
 * Builds a toolbar from the view's New, Open, Save, Undo and Redo actions, in that order. When
 * told the undo manager was replaced, it refreshes Undo and Redo enablement through
 * ToolBarUpdater.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.base.CalcListener;
import com.tf.cvcalc.view.EventSource;

import java.beans.PropertyChangeEvent;

import javax.swing.ActionMap;
import javax.swing.JToolBar;

public class EditorToolBar extends JToolBar implements CalcListener {
	public EditorToolBar(EventSource source) {
		ActionMap actions = ((CalcView) source).getActionMap();
		for (String key : new String[] { "New", "Open", "Save", "Undo", "Redo" }) {
			add(actions.get(key));
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName() == "undoManagerReplaced") {
			ToolBarUpdater.INSTANCE.update();
		}
	}
}
