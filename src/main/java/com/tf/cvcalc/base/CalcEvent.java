/*
 * A PropertyChangeEvent subtype carrying view events such as "contentChanged", "editBlocked" and
 * "saveSucceed".
 */
package com.tf.cvcalc.base;

import java.beans.PropertyChangeEvent;

public class CalcEvent extends PropertyChangeEvent {
	public CalcEvent(Object source, String propertyName, Object oldValue, Object newValue) {
		super(source, propertyName, oldValue, newValue);
	}
}
