/*
 * Shows the book's font as a label beside a zoom box. The label is rewritten on every property
 * change received, whatever its name, so the default font reads "Dialog 12".
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.base.CalcListener;
import com.tf.cvcalc.view.ui.ZoomComboBox;

import java.awt.Font;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JToolBar;

public class FormatToolBar extends JToolBar implements CalcListener {
	private final CalcView view;

	private final JLabel font = new JLabel();

	public FormatToolBar(CalcView view) {
		this.view = view;
		setName("Formatting");
		add(font);
		addSeparator();
		add(new ZoomComboBox());
	}

	public void propertyChange(PropertyChangeEvent e) {
		Font shown = view.getBook().getBookDocument().getSettings().getFont();
		font.setText(shown.getName() + " " + shown.getSize());
	}
}
