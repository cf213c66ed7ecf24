/*
 * Opens the phone dialer with the service number saved under SERVICE_PHONE; ACTION_DIAL only fills
 * in the number, so the user still places the call.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvovo.util.PreferenceStore;

class DialServiceClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    DialServiceClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = PreferenceStore.getString(activity, "SERVICE_PHONE");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
