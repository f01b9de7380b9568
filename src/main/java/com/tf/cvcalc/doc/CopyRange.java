/*
 * Holds only an active flag, false until set.
 */
package com.tf.cvcalc.doc;

public class CopyRange {
	private boolean active;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
