/*
 * Handles a tap on the member-center activity ad: closes the dialog, then opens WebViewActivity
 * with the fragment's stored activityUrl and the ad title from actBean.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talvovo.activities.WebViewActivity;

class ViewWebAdClickListener implements OnClickListener {
    final MemberCenterFragment fragment;

    ViewWebAdClickListener(MemberCenterFragment memberCenterFragment) {
        this.fragment = memberCenterFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activityDialog.dismiss();
        // The intent is kept in the fragment's own field and started through the fragment.
        this.fragment.intent = new Intent(this.fragment.mainActivity, WebViewActivity.class);
        this.fragment.intent.putExtra("url", this.fragment.activityUrl);
        this.fragment.intent.putExtra("title", this.fragment.actBean.data.info.title);
        this.fragment.startActivity(this.fragment.intent);
    }
}
