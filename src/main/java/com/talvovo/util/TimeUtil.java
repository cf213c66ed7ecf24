/*
 * Formats a Unix time in seconds, passed as a string, as yyyy-MM-dd HH:mm:ss in the device's
 * default time zone.
 */
package com.talvovo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String formatTimestamp(String timestamp){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long lTime = Long.valueOf(timestamp);

		return sdf.format(new Date(lTime * 1000l));
	}
}
