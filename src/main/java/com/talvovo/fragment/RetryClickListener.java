/*
 * Forwards clicks on the error view's retry control to the fragment's onRetry hook.
 */
package com.talvovo.fragment;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {

	final BaseFragment fragment;

	RetryClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.onRetry();
	}
}
