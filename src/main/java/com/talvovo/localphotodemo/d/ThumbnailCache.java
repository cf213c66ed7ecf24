/*
 * A static map from image id to thumbnail URI, shared by the whole process until clear is called.
 */
package com.talvovo.localphotodemo.d;

import java.util.HashMap;
import java.util.Map;

/**
 * Media-store thumbnail uri of each image id.
 */
public final class ThumbnailCache {

	private static final Map<Integer, String> thumbnails = new HashMap<Integer, String>();

	public static void clear() {
		thumbnails.clear();
	}

	public static void put(int id, String uri) {
		// A second put for the same id replaces the first URI.
		thumbnails.put(id, uri);
	}

	public static String get(int id) {
		return thumbnails.get(id);
	}
}
