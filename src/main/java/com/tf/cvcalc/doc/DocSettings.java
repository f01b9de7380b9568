/*
 * Document font and number format, defaulting to Dialog 12 and the default locale's format. clone
 * is shallow, so a copy shares the same Font and NumberFormat objects until a setter replaces one.
 */
package com.tf.cvcalc.doc;

import com.tf.common.font.FontUtil;
import com.tf.cvcalc.base.format.FormatSettings;

import java.awt.Font;
import java.text.NumberFormat;

public class DocSettings implements Cloneable {
	private Font font = FontUtil.getDefaultFont();

	private NumberFormat format = FormatSettings.getDefault();

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public NumberFormat getFormat() {
		return format;
	}

	public void setFormat(NumberFormat format) {
		this.format = format;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
