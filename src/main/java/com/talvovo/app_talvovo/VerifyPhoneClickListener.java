/*
 * Reads the typed code from codeInput and passes it as a string to RegisterActivity.onCodeEntered.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class VerifyPhoneClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    VerifyPhoneClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeInput.getText().toString();
        activity.onCodeEntered(code);
    }
}
