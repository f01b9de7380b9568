/*
 * Supplies a number format for the default locale, a fresh instance per call.
 */
package com.tf.cvcalc.base.format;

import java.text.NumberFormat;

public class FormatSettings {
	public static NumberFormat getDefault() {
		return NumberFormat.getNumberInstance();
	}
}
