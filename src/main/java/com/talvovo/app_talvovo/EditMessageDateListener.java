/*
 * Shows the date from birthdayPicker in birthdayText as year年month月day日 with no zero padding. For
 * example, 1990, 5, 3 gives 1990年5月3日, with the month printed as the picker holds it. A dashed
 * form such as 1990-5-3 is also kept in dateText.
 */
package com.talvovo.app_talvovo;

import com.talvovo.view.DatePickedListener;

class EditMessageDateListener implements DatePickedListener {

	private String yearText;
	private String monthText;
	private String dayText;
	private String dateText;

	final EditMyMessgeActivity activity;

	EditMessageDateListener(EditMyMessgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet() {
		yearText = activity.birthdayPicker.year + "";
		monthText = activity.birthdayPicker.month + "";
		dayText = activity.birthdayPicker.dayOfMonth + "";
		dateText = yearText + "年" + monthText + "月" + dayText + "日";
		activity.birthdayText.setText(dateText);
		dateText = yearText + "-" + monthText + "-" + dayText;
	}

}
