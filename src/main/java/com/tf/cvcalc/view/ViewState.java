/*
 * A property change event that listeners can veto through cancel; the static field holds the state
 * most recently issued.
 */
package com.tf.cvcalc.view;

import java.beans.PropertyChangeEvent;

public class ViewState extends PropertyChangeEvent {
	public static ViewState current;

	private boolean cancelled;

	public ViewState(Object source, String propertyName) {
		super(source, propertyName, null, null);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
