/*
 * Singleton updater that repaints the active view's book view; an active view must exist when
 * update runs.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;

public class ViewUpdater implements UpdatableComponent {
	private static final ViewUpdater INSTANCE = new ViewUpdater();

	public static ViewUpdater getInstance() {
		return INSTANCE;
	}

	public void update() {
		Application.getActiveView().getBookView().repaint();
	}
}
