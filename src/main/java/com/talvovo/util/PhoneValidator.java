package com.talvovo.util;

public class PhoneValidator {
	/** Eleven digits. */
	public static boolean isPhoneFormat(String s) {
		return s != null && s.matches("\\d{11}");
	}

	/** A mainland mobile number: 1, then 3-9, then nine digits. */
	public static boolean isMobileNumber(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	/** 8 to 16 characters, as the login screen asks. */
	public static boolean isPasswordValid(String s) {
		return s != null && s.length() >= 8 && s.length() <= 16;
	}
}
