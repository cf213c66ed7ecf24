/*
 * Thin wrappers over android.util.Log: log and info write at info level, debug, d, b and logDebug
 * at debug level, and print at verbose level. Each passes the message through String.valueOf, so a
 * null message is written as "null".
 */
package com.talvovo.util;

import android.util.Log;

public final class LogUtils {
	public static void log(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

	public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

	public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

	public static void b(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

	public static void logDebug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

	public static void print(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

	public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
}
