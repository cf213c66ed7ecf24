/*
 * Finishes the edit message activity when its close view is clicked, returning to the previous
 * screen.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class EditMessageCloseListener implements View.OnClickListener {

	final EditMyMessgeActivity activity;

	EditMessageCloseListener(EditMyMessgeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
