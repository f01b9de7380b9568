package com.tf.drawing.ui;

import com.tf.cvcalc.base.CalcListener;
import com.tf.drawing.DrawingActions;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JToolBar;

/** Stand-in for the office suite's drawing engine: the "Drawing" toolbar, whose tools draw nothing. */
public class DrawingUi extends JToolBar implements CalcListener {
	private final ActionMap actions;

	public DrawingUi(ActionMap actions) {
		this.actions = actions;
		setName("Drawing");
		for (String tool : DrawingActions.TOOLS) {
			actions.put(tool, new AbstractAction(tool) {
				public void actionPerformed(ActionEvent e) {
				}
			});
			add(actions.get(tool));
		}
	}

	public void setEditable(boolean editable) {
		DrawingActions.setEnabled(actions, editable);
	}

	/** A book without permission locks the tools. */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName() == "protectionPermission") {
			setEditable(false);
		}
	}
}
