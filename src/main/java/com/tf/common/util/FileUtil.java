/*
 * Checks, case-sensitively, whether a path starts with "cfs:".
 */
package com.tf.common.util;

public class FileUtil {
	public static boolean isCustomFileSystemPath(String path) {
		return path.startsWith("cfs:");
	}
}
