/*
 * Reports a shared menu bar for Mac OS names, and reads the custom file system setting from the
 * "customFileSystem" property.
 */
package com.tf.common.util;

public class SystemUtil {
	public static boolean isSharedMenuBarEnabled() {
		return System.getProperty("os.name").startsWith("Mac");
	}

	public static boolean isCustomFileSystemEnabled() {
		return Boolean.getBoolean("customFileSystem");
	}
}
