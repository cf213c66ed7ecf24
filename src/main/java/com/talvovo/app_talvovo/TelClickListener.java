package com.talvovo.app_talvovo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the dialer with the seller's number of a price-drop goods detail. */
class TelClickListener implements View.OnClickListener {
    final TaoDetailActivity activity;

    TelClickListener(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.tel)));
    }
}
