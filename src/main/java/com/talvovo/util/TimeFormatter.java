/*
 * Turns a count of seconds into Chinese display text: a relative age, a day-hour-minute-second
 * duration, a comma-separated two-digit countdown, or a duration without seconds. A unit is used
 * only when the remaining seconds are strictly above one of it, and its whole part is subtracted
 * before the next smaller unit. Float strings such as "5.0" lose their ".0" through replace.
 */
package com.talvovo.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class TimeFormatter {

	private static SimpleDateFormat format = null;

	public static String formatTimeAgo(float timeFloat) {
		String timeStringFloat = "";
		// For example, 90061 is 1.04 days, floored to 1.0, printed as "1.0天前" and trimmed to
		// "1天前". Exactly 86400 is not above one day and shows as 24小时前; 60 or less shows 刚刚.
		if (timeFloat / 86400 > 1)// 转成天，天>1
		{
			timeStringFloat = Math.floor(timeFloat / 86400) + "天前";
			timeStringFloat = timeStringFloat.replace(".0", "");
		} else if (timeFloat / 3600 > 1)// 转成小时
		{
			timeStringFloat = Math.floor(timeFloat / 3600) + "小时前";
			timeStringFloat = timeStringFloat.replace(".0", "");
		} else if (timeFloat / 60 > 1)// 转成分钟
		{
			timeStringFloat = Math.floor(timeFloat / 60) + "分钟前";
			timeStringFloat = timeStringFloat.replace(".0", "");
		} else
			timeStringFloat = "刚刚";
		return timeStringFloat;
	}

	/*
	 * 秒数转换为天、小时、分、秒
	 */
	public static String formatDuration(float timeString) {
		int days = 0;
		String returnDays = "";
		// For example, 3725 skips days, takes 1小时 leaving 125, then 2分 leaving 5, then 5秒, giving
		// 1小时2分5秒. Exactly 3600 is not above one hour and comes out as 60分0秒.
		if (timeString / 86400 > 1)// 转成天，天>1
		{
			days = (int) Math.floor(timeString / 86400);
			returnDays = days + "天";
		}

		timeString -= days * 60 * 60 * 24;

		int hours = 0;
		String returnHours = "";
		if (timeString / 3600 > 1)// 转成小时
		{
			hours = (int) Math.floor(timeString / 3600);
			returnHours = hours + "小时";
		}
		timeString -= hours * 60 * 60;

		int minutes = 0;
		String returnMinutes = "";
		if (timeString / 60 > 1)// 转成分钟
		{
			minutes = (int) Math.floor(timeString / 60);
			returnMinutes = minutes + "分";
		}

		timeString -= minutes * 60;

		String returnSeconds = "";
		// A remainder of 1 second or less prints as 0秒; a fractional remainder keeps its decimals,
		// e.g. 5.5秒.
		if (timeString > 1) {
			returnSeconds = timeString + "秒";
			returnSeconds = returnSeconds.replace(".0", "");

		} else {
			returnSeconds = 0 + "秒";
		}

		if (TextUtils.isEmpty(days + "") && TextUtils.isEmpty(hours + "") && TextUtils.isEmpty(minutes + "") && ("0" + "秒").equals(returnSeconds)) {
			return "已经截止";
		}

		return returnDays + returnHours + returnMinutes + returnSeconds;
	}
	
	public static String formatCountdown(float timeString) {
		int days = 0;
		String returnDays = "00";
		if (timeString / 86400 > 1)// 转成天，天>1
		{
			// Each field is zero-padded to two digits, e.g. 90065 gives 01,01,01,05; values of 10
			// or more print unpadded.
			days = (int) Math.floor(timeString / 86400);
			if (days < 10) {
				returnDays = "0" + days;
			}else{
				returnDays = days + "";
			}
		}

		timeString -= days * 60 * 60 * 24;

		int hours = 0;
		String returnHours = "00";
		if (timeString / 3600 > 1)// 转成小时
		{
			hours = (int) Math.floor(timeString / 3600);
			if (hours < 10) {
				returnHours = "0" + hours;
			}else{
				returnHours = hours + "";
			}
		}
		timeString -= hours * 60 * 60;

		int minutes = 0;
		String returnMinutes = "00";
		if (timeString / 60 > 1)// 转成分钟
		{
			minutes = (int) Math.floor(timeString / 60);
			if (minutes < 10) {
				returnMinutes = "0" + minutes;
			}else{
				returnMinutes = minutes + "";
			}
		}

		timeString -= minutes * 60;

		String returnSeconds = "00";
		if (timeString > 1) {
			// Padding comes before the ".0" is trimmed, so 5.0 becomes "05.0" and then "05".
			if (timeString <10) {
				returnSeconds = "0" + timeString;
			}else{
				returnSeconds = timeString + "";
			}
			returnSeconds = returnSeconds.replace(".0", "");

		} else {
			returnSeconds = "00";
		}


		if (TextUtils.isEmpty(days + "") && TextUtils.isEmpty(hours + "") && TextUtils.isEmpty(minutes + "") && ("0" + "秒").equals(returnSeconds)) {
			return "00,00,00,00";
		}

		return returnDays + "," +  returnHours + "," + returnMinutes + "," + returnSeconds;
	}
	
	public static String formatDurationCompact(float timeString) {
		int days = 0;
		String returnDays = "";
		if (timeString / 86400 > 1)// 转成天，天>1
		{
			days = (int) Math.floor(timeString / 86400);
			returnDays = days + "天";
		}

		timeString -= days * 60 * 60 * 24;

		int hours = 0;
		// Hours default to 00小时, while days and minutes default to empty, so 600 seconds gives
		// 00小时10分; the result ends at minutes.
		String returnHours = "00小时";
		if (timeString / 3600 > 1)// 转成小时
		{
			hours = (int) Math.floor(timeString / 3600);
			returnHours = hours + "小时";
		}
		timeString -= hours * 60 * 60;

		int minutes = 0;
		String returnMinutes = "";
		if (timeString / 60 > 1)// 转成分钟
		{
			minutes = (int) Math.floor(timeString / 60);
			returnMinutes = minutes + "分";
		}

		timeString -= minutes * 60;

		String returnSeconds = "";
		if (timeString > 1) {
			returnSeconds = timeString + "秒";
			returnSeconds = returnSeconds.replace(".0", "");

		} else {
			returnSeconds = 0 + "秒";
		}


		if (TextUtils.isEmpty(days + "") && TextUtils.isEmpty(hours + "") && TextUtils.isEmpty(minutes + "") && ("0" + "秒").equals(returnSeconds)) {
			return "已经截止";
		}

		return returnDays + returnHours + returnMinutes;
	}
	
}
