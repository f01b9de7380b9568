/*
 * Returns a new, fully transparent 16-by-16 image as the application icon.
 */
package com.tf.calc.view.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class IconResources {
	public static Image getAppIcon() {
		return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
	}
}
