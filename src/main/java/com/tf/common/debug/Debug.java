/*
 * True only when the system property "debug" is "true", read once at class load.
 */
package com.tf.common.debug;

public class Debug {
	public static final boolean ENABLED = Boolean.getBoolean("debug");
}
