package com.talvovo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The target view and chosen index live in static fields shared with ChoiceItemListener, so only
 * one dialog's state is kept at a time. showChoiceDialog returns at once with the index of the
 * pick before this one (0 before any); the new pick shows later, in the target view.
 */
public class ChoiceDialog {

	static TextView targetView;
	static int selectedIndex;
	public static int showChoiceDialog(Context context, String title, String[] items, TextView tvArea) {
		targetView = tvArea;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setItems(items, new ChoiceItemListener(items));
		builder.create().show();
		return selectedIndex;
	}

}
