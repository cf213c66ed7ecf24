/*
 * Writes a debug-level log line; String.valueOf turns a null message into "null".
 */
package com.talvovo.util;

import android.util.Log;

public final class DebugLog {
	public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
}
