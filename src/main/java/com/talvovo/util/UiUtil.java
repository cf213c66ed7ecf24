/*
 * Small view helpers: dp and sp unit conversion, padding and margins in dp, short toasts, soft
 * keyboard control, a check for mounted external storage, and joining map values with commas.
 */
package com.talvovo.util;

import android.content.Context;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvovo.app_talvovo.R;

import java.util.Iterator;
import java.util.Map;

public class UiUtil {

	public static int dpToPx(Context context, float f) {

		float density = context.getResources().getDisplayMetrics().density;

		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. density 1.5 and 15dp give
		// 22.5 + 0.5, which becomes 23.
		int px = (int) (density * f + 0.5f);

		return px;

	}

	/**
	 * 将HashMap的values取出，并加上","，最后截去最前面的“，”
	 */
	public static String joinValues(Iterator<Map.Entry<Integer, String>> iterator) {
		String temp = "";
		while (iterator.hasNext()) {
			Map.Entry<Integer, String> entry = iterator.next();
			String province = entry.getValue();
			// Each value gets a leading comma and the first character is dropped afterwards, e.g.
			// A and B give ",A,B" and then "A,B"; no entries give an empty string.
			temp = temp + "," + province;
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
		if(ssb.length() > 1){
			ssb.replace(0, 1, "");
		}
		return ssb.toString();
	}

	public static void showDefaultToast(Context context) {
		// Duration 0 is Toast.LENGTH_SHORT, and the text is the connect_time_out string resource.
		Toast.makeText(context, TextUtil.getStringRes(context, R.string.connect_time_out), 0).show();
	}

	/*
	 * 设置padding
	 */
	public static void setPaddingDp(Context context, View view, int left,
			int top, int right, int bottom) {
		view.setPadding(dpToPx(context, left), dpToPx(context, top),
				dpToPx(context, right), dpToPx(context, bottom));
	}

	public static void focusAndShowKeyboard(Context context,
			final EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 2 is InputMethodManager.SHOW_FORCED; focus is requested first so the keyboard
		// attaches to this field.
		imm.showSoftInput(editText, 2);
	}


	public static void showToast(Context context, String string) {
		Toast.makeText(context, string, 0).show();
	}

	/**
	 * 是否有SD卡
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Convert Pixel to Sp
	 */
	public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, and adding 0.5 rounds to the nearest sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

	public static LinearLayout.LayoutParams createMarginParams(Context context) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	lp.setMargins(dpToPx(context, 10), dpToPx(context, 5), 0, 0);
		return lp;
	}
	
	/**
	 * 控制键盘闪烁(打开键盘关闭键盘的过程很快
	 */
	public static void flashKeyboard(Context context,EditText etInput) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Showing and then hiding at once leaves the keyboard closed; the hide call uses the
		// field's window token.
		imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);  
	    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); 
	}

}
