/*
 * A three-cell status line showing a message, the cell reference and the input mode. The mode
 * label is a CalcListener that rewrites itself on any event according to the view's input mode.
 * update shows "Read-only" when ProtectionController grants no permission.
 */
package com.tf.calc.view;

import com.tf.cvcalc.base.CalcListener;
import com.tf.cvcalc.ctrl.ProtectionController;
import com.tf.cvcalc.ctrl.UpdatableComponent;

import java.awt.Container;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBar extends JPanel implements UpdatableComponent {
	private final JLabel message = new JLabel();

	private final JLabel reference = new JLabel();

	private final ModeIndicator modeIndicator = new ModeIndicator();

	private final CalcView view;

	private class ModeIndicator extends JLabel implements CalcListener {
		public void propertyChange(PropertyChangeEvent e) {
			// Any event name triggers the check: "Ready" for input mode 0 and "Edit" otherwise.
			setText(view.getInputMode() == 0 ? "Ready" : "Edit");
		}
	}

	public StatusBar(CalcView view) {
		super(new GridLayout(1, 3));
		this.view = view;
		add(message);
		add(reference);
		add(modeIndicator);
	}

	public void attachTo(Container container) {
		// The container's layout decides where the "V_AFTER" constraint puts this bar.
		container.add(this, "V_AFTER");
	}

	public CalcListener getModeIndicator() {
		// Exposed as a CalcListener so that the view can register it for events.
		return modeIndicator;
	}

	public void setReference(String cell) {
		reference.setText(cell);
	}

	public void update() {
		message.setText(ProtectionController.INSTANCE.hasPermission() ? "" : "Read-only");
	}
}
