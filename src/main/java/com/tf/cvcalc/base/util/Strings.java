/*
 * Formats with MessageFormat, so {0} takes the first argument and single quotes escape.
 */
package com.tf.cvcalc.base.util;

import java.text.MessageFormat;

public class Strings {
	public static String format(String pattern, Object... args) {
		return MessageFormat.format(pattern, args);
	}
}
