package com.tf.io.custom;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the server file system: what it knows of each of its paths that is open. */
public class CustomFileSystemInfo {
	private static final Map<String, Object> infos = new HashMap<String, Object>();

	public static void removeCustomFileSystemInfo(String path) {
		infos.remove(path);
	}
}
