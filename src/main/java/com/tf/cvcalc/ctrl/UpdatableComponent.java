/*
 * A single update method, shared by the controllers that refresh UI state.
 */
package com.tf.cvcalc.ctrl;

public interface UpdatableComponent {
	void update();
}
