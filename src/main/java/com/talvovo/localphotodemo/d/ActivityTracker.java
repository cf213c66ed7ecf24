/*
 * Keeps a weakly held set of registered activities, so registering one does not keep it alive.
 */
package com.talvovo.localphotodemo.d;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers the picker's live activities.
 */
public final class ActivityTracker {

	/**
	 * Backed by WeakHashMap: an entry drops out once its activity is garbage-collected, and adding
	 * it again is harmless.
	 */
	private static final Set<Activity> activities = Collections
			.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	public static void register(Activity activity) {
		activities.add(activity);
	}
}
