/*
 * A memberless interface, used purely as a type.
 */
package com.tf.common.api;

public interface DocumentHost {
}
