/*
 * Holds exclusive locks on files for this process, keyed by path string. lockFile opens the file
 * read-write and keeps the channel only when its lock is granted. unlockFile closes that channel,
 * which releases the lock.
 */
package com.tf.io;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;

public class XFUtil {
	private static final Map<String, FileChannel> locks = new HashMap<String, FileChannel>();

	public static boolean lockFile(String path) throws IOException {
		// Read-write mode creates the file if it does not exist yet.
		FileChannel channel = new RandomAccessFile(new File(path), "rw").getChannel();
		try {
			// tryLock returns null when another process holds a lock, and throws when this JVM
			// already holds an overlapping one. Both failure paths reach the close below.
			if (channel.tryLock() != null) {
				locks.put(path, channel);
				return true;
			}
		} catch (OverlappingFileLockException e) {
			// held by another channel of this process
		}
		channel.close();
		return false;
	}

	public static void unlockFile(Component owner, String path) throws IOException {
		// The path must be the same string given to lockFile; an unknown path is ignored.
		FileChannel channel = locks.remove(path);
		if (channel != null) {
			channel.close();
		}
	}
}
