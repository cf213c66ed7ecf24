/*
 * Shows a field's clear button while the field holds text and hides it when the field is empty.
 * Only afterTextChanged acts. Subclasses in this package pick a different LoginActivity button by
 * overriding clearButton.
 */
package com.talvovo.app_talvovo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button beside the field while it holds text.
 */
class UsernameTextWatcher implements TextWatcher {
	final LoginActivity activity;

	UsernameTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Hook for subclasses; this base version returns the username clear button.
	 */
	View clearButton() {
		return activity.clearUsernameButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so clearing the field by any means, e.g. from length 3 down to 0,
		// hides the button again.
		clearButton().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
