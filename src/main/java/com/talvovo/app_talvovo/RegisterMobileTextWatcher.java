package com.talvovo.app_talvovo;

import android.view.View;

/**
 * Shows the clear button beside the field while it holds text.
 */
class RegisterMobileTextWatcher extends UsernameTextWatcher {

	RegisterMobileTextWatcher(LoginActivity activity) {
		super(activity);
	}

	@Override
	View clearButton() {
		return activity.clearRegisterMobileButton;
	}
}
