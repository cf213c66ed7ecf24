/*
 * Click listener holding PanicBuyWindowActivity; a click produces no action.
 */
package com.talvovo.activities;

import android.view.View;

class PanicBuyClickListener implements View.OnClickListener {
	final PanicBuyWindowActivity activity;

	PanicBuyClickListener(PanicBuyWindowActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
	}

}
