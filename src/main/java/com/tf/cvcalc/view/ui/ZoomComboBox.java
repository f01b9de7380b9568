/*
 * A zoom picker with five percentages. Choosing one sets the active sheet view's zoom. On an
 * "activeWindow" event, the box shows the zoom of the newly active sheet view.
 */
package com.tf.cvcalc.view.ui;

import com.tf.calc.view.SheetView;
import com.tf.cvcalc.base.CalcListener;
import com.tf.cvcalc.doc.Application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComboBox;

public class ZoomComboBox extends JComboBox<String> implements CalcListener {
	public ZoomComboBox() {
		super(new String[] { "50%", "75%", "100%", "150%", "200%" });
		setName("ZoomComboBox");
		setSelectedItem("100%");
		// Capping the maximum at the preferred size stops toolbar-style layouts from stretching
		// the box.
		setMaximumSize(getPreferredSize());
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String zoom = (String) getSelectedItem();
				// Drops the trailing percent sign and parses the rest, e.g. "150%" gives 150.
				getSheetView().setZoom(Integer.parseInt(zoom.substring(0, zoom.length() - 1)));
			}
		});
	}

	private static SheetView getSheetView() {
		return (SheetView) Application.getActiveView().getBookView().getActiveSheetView();
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName() == "activeWindow") {
			// A zoom that is not one of the five entries leaves this non-editable box unchanged. A
			// matching one also fires the action listener, which writes the same zoom back.
			setSelectedItem(getSheetView().getZoom() + "%");
		}
	}
}
