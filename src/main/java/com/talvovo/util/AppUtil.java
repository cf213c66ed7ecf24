/*
 * Reads the installed app's own version name and code from PackageManager.
 */
package com.talvovo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {
	/** versionName of the installed app. */
	public static String a(Context context) {
		return info(context).versionName;
	}

	/** versionCode of the installed app. */
	public static int b(Context context) {
		return info(context).versionCode;
	}

	private static PackageInfo info(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Wrapped unchecked so that a and b need no throws clause.
			throw new RuntimeException(e);
		}
	}
}
