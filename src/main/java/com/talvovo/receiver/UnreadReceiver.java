/*
 * Receiver that updates a badge TextView from a broadcast's unread count.
 */
package com.talvovo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Puts the unread count of "com.talvovo.broadcast.unreadLabel" (int extra "unreadCount") on the badge.
 */
public class UnreadReceiver extends BroadcastReceiver {

    private final TextView badge;

    public UnreadReceiver(TextView badge) {
        this.badge = badge;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as 0. For example, 5 shows "5", while 0 or any negative count
        // hides the badge.
        int count = intent.getIntExtra("unreadCount", 0);
        if (count > 0) {
            badge.setText(count + "");
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
