/*
 * Holds a calc view and the open parameters it was built with, both fixed for the handle's life,
 * as a Document.
 */
package com.tf.calc.api;

import com.tf.calc.view.CalcView;
import com.tf.common.api.Document;
import com.tf.cvcalc.doc.OpenParams;

public class CalcApiHandle implements Document {
	private final CalcView view;

	private final OpenParams openParams;

	public CalcApiHandle(CalcView view, OpenParams openParams) {
		this.view = view;
		this.openParams = openParams;
	}
}
