package com.talvovo.app_talvovo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the dialer with the seller's mobile of an auction goods detail. */
class OldTaoDetailMobileClickListener implements View.OnClickListener {
    final OldTaoDetailActivity activity;

    OldTaoDetailMobileClickListener(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mobile)));
    }
}
