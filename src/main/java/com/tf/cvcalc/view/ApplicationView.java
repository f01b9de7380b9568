/*
 * Declares a lookup that returns the CalcView for a full path.
 */
package com.tf.cvcalc.view;

import com.tf.calc.view.CalcView;

public interface ApplicationView {
	CalcView getView(String fullPath);
}
