/*
 * Pairs a fill color built from RGBA components, each 0 to 255, with a text color that stays null
 * until set.
 */
package com.tf.cvcalc.doc;

import java.awt.Color;

public class Color2 {
	private Color color;

	private Color textColor;

	public Color2(int r, int g, int b, int a) {
		color = new Color(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getTextColor() {
		return textColor;
	}

	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}
}
