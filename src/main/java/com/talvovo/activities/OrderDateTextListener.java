/*
 * When the picker reports a date, copies its year, month and day into startTime, endTime and
 * pickupNote, shows them in endTimeText with year, month and day markers, then leaves
 * defaultStartTime as the dash-joined form.
 */
package com.talvovo.activities;

import com.talvovo.view.DatePickedListener;

class OrderDateTextListener implements DatePickedListener {
	final OrderConfirmActivity orderActivity;

	OrderDateTextListener(OrderConfirmActivity a) {
		this.orderActivity = a;
	}

	@Override
	public void onDateSet() {
		orderActivity.startTime = orderActivity.timePicker.year + "";
		orderActivity.endTime = orderActivity.timePicker.month + "";
		orderActivity.pickupNote = orderActivity.timePicker.dayOfMonth + "";
		orderActivity.defaultStartTime = orderActivity.startTime + "年"
				+ orderActivity.endTime + "月" + orderActivity.pickupNote + "日";
		orderActivity.endTimeText.setText(orderActivity.defaultStartTime);
		// defaultStartTime held the display text only long enough to set endTimeText; after this
		// line it is year-month-day without zero padding, e.g. month 3 stays "3".
		orderActivity.defaultStartTime = orderActivity.startTime + "-"
				+ orderActivity.endTime + "-"
				+ orderActivity.pickupNote ;

	}
}
