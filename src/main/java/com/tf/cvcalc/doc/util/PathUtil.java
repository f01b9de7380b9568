/*
 * Resolves canonical paths, falling back to absolute ones when resolution fails. The recovery
 * folder is ".calc-recovery" under the canonical home directory, and it is not created here.
 */
package com.tf.cvcalc.doc.util;

import java.io.File;
import java.io.IOException;

public class PathUtil {
	public static String getFullPath(String path) {
		try {
			return new File(path).getCanonicalPath();
		} catch (IOException e) {
			return new File(path).getAbsolutePath();
		}
	}

	public static String getFileName(String path) {
		return new File(path).getName();
	}

	public static File getRecoveryDir() {
		return new File(getFullPath(System.getProperty("user.home")), ".calc-recovery");
	}
}
