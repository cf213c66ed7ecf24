/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lower-case hex characters.
 */
package com.talvovo.util;

import java.security.MessageDigest;

public class Md5Util {
	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			// The & 0xff turns the signed byte into 0 to 255, so -1 prints as "ff" and 10 as "0a".
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
