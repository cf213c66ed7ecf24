/*
 * Reads string resources and colors the first occurrence of a substring inside a TextView's text,
 * using either the yellow color resource or a color the caller gives by resource id.
 */
package com.talvovo.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;

public class TextUtil {
	public static String getStringRes(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static void highlightText(String content, String targetString, TextView textView, Context context) {
		// targetString must occur in content, or start is -1 and setSpan throws
		// IndexOutOfBoundsException. EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take
		// the color too.
		int start = content.indexOf(targetString);
		int end = start + targetString.length();
		SpannableStringBuilder style = new SpannableStringBuilder(content);
		style.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				R.color.yellow)), start, end,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		textView.setText(style);
	}
	
	
	public static void highlightTextWithColor(String content, String targetString, TextView textView, Context context,int colorId) {
		int start = content.indexOf(targetString);
		int end = start + targetString.length();
		SpannableStringBuilder style = new SpannableStringBuilder(content);
		style.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				colorId)), start, end,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		textView.setText(style);
	}

}
