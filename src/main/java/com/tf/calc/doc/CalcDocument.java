/*
 * Per-book document state: the settings object, which can be replaced as a whole, and the copy
 * range, which is created once and kept for the object's life.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CopyRange;
import com.tf.cvcalc.doc.DocSettings;

public class CalcDocument {
	private DocSettings settings = new DocSettings();

	private final CopyRange copyRange = new CopyRange();

	public DocSettings getSettings() {
		return settings;
	}

	public void setSettings(DocSettings settings) {
		this.settings = settings;
	}

	public CopyRange getCopyRange() {
		return copyRange;
	}
}
