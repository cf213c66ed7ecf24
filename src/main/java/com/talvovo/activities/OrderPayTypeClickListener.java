/*
 * Handles a pick in the delivery choice dialog: which indexes both expressKeys and expressValues,
 * so the two arrays must be parallel.
 */
package com.talvovo.activities;

import android.content.DialogInterface;
import android.view.View;

import com.talvovo.util.UiUtil;

class OrderPayTypeClickListener implements android.content.DialogInterface.OnClickListener {
	final OrderConfirmActivity orderActivity;

	OrderPayTypeClickListener(OrderConfirmActivity a) {
		this.orderActivity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		orderActivity.selectedExpress = which;
		// A key of "y" shows the extra text and the three time layouts with no padding on
		// expressLayout; any other key hides them and gives expressLayout 10dp top and bottom
		// padding.
		if ("y".equals(orderActivity.expressKeys[which])) {
			orderActivity.expressOtherText.setVisibility(View.VISIBLE);
			orderActivity.startTimeLayout.setVisibility(View.VISIBLE);
			orderActivity.endTimeLayout.setVisibility(View.VISIBLE);
			orderActivity.timeLayout.setVisibility(View.VISIBLE);
			orderActivity.expressLayout.setPadding(0, 0, 0, 0);
		} else {
			orderActivity.expressOtherText.setVisibility(View.GONE);
			orderActivity.startTimeLayout.setVisibility(View.GONE);
			orderActivity.endTimeLayout.setVisibility(View.GONE);
			orderActivity.timeLayout.setVisibility(View.GONE);
			orderActivity.expressLayout.setPadding(0,
					UiUtil.dpToPx(orderActivity, 10.0F), 0,
					UiUtil.dpToPx(orderActivity, 10.0F));
		}
		// The shown label always comes from expressValues at the picked index.
		orderActivity.expressText.setText(orderActivity.expressValues[which]);
	}
}
