/*
 * Empties the cache folder depth-first: each sub-folder is emptied before it is deleted, because
 * File.delete fails on a non-empty directory.
 */
package com.beltetor.fbd2pro.Utils;

import android.content.Context;

import java.io.File;

public class CacheCleaner {

	// Deletes everything inside the app's cache folder, sub-folders too; the folder itself stays.
	public static void clearCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	private static void deleteContents(File folder) {
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
