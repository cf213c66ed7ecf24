/*
 * Click listener tied to SelectPicPopupWindowActivity; onClick takes no action.
 */
package com.talvovo.activities;

import android.view.View;

class SelectPicPopupClickListener implements View.OnClickListener {
	final SelectPicPopupWindowActivity activity;

	SelectPicPopupClickListener(SelectPicPopupWindowActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
	}

}
