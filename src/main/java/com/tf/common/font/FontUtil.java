/*
 * Returns a new plain 12-point Dialog font on each call.
 */
package com.tf.common.font;

import java.awt.Font;

public class FontUtil {
	public static Font getDefaultFont() {
		return new Font(Font.DIALOG, Font.PLAIN, 12);
	}
}
