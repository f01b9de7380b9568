/*
 * An interface with no members, so implementing it adds no obligations.
 */
package com.tf.common.abs;

public interface ProgressCallback {
}
