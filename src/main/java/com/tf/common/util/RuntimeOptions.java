/*
 * Reads the system property "resident" on every call, true only for "true".
 */
package com.tf.common.util;

public class RuntimeOptions {
	public static boolean isResident() {
		return Boolean.getBoolean("resident");
	}
}
