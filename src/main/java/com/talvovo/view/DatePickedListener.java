/*
 * Callback run after a date is confirmed; it passes no date values.
 */
package com.talvovo.view;

public interface DatePickedListener {
	void onDateSet();
}
