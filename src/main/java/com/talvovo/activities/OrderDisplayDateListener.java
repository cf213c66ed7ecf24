/*
 * When the picker reports a date, copies its year, month and day into startTime, endTime and
 * pickupNote, shows them in startTimeText with year, month and day markers, then leaves
 * defaultEndTime as the dash-joined form.
 */
package com.talvovo.activities;

import com.talvovo.view.DatePickedListener;

class OrderDisplayDateListener implements DatePickedListener {
	final OrderConfirmActivity orderActivity;

	OrderDisplayDateListener(OrderConfirmActivity a) {
		this.orderActivity = a;
	}
	@Override
	public void onDateSet() {
		orderActivity.startTime = orderActivity.timePicker.year + "";
		orderActivity.endTime = orderActivity.timePicker.month + "";
		orderActivity.pickupNote = orderActivity.timePicker.dayOfMonth + "";
		orderActivity.defaultEndTime = orderActivity.startTime + "年"
				+ orderActivity.endTime + "月" + orderActivity.pickupNote + "日";
		orderActivity.startTimeText.setText(orderActivity.defaultEndTime);
		// defaultEndTime held the display text only long enough to set startTimeText; after this
		// line it is year-month-day without zero padding.
		orderActivity.defaultEndTime = orderActivity.startTime + "-"
				+ orderActivity.endTime + "-"
				+ orderActivity.pickupNote;
	}
}
