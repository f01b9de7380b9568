/*
 * A member-less interface, so implementing it demands nothing.
 */
package com.tf.cvcalc.base.format;

public interface FormatContext {
}
