/*
 * Declares an empty interface, so implementing it adds no methods or obligations.
 */
package com.tf.cvcalc.view;

public interface CalcHelper {
}
