/*
 * Dismisses the owning fragment's loading dialog when the back key goes down, and returns false so
 * the key event is never consumed here.
 */
package com.talvovo.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final BaseFragment fragment;

	BackKeyListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			fragment.dismissLoadingDialog();
		}
		return false;
	}
}
