/*
 * A dialog button handler that only cancels the dialog it was clicked on, making no request and
 * changing no list state.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

//只关闭对话框
class DismissDialogListener implements DialogInterface.OnClickListener {
	final JiShouOrderListActivity activity;
	
	DismissDialogListener(JiShouOrderListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
