/*
 * Runs renderSpecs on this handler's thread when a message with what 2 arrives; other values do
 * nothing here.
 */
package com.talvovo.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final PhoneConfigFragment2 owner;

    RefreshHandler(PhoneConfigFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                owner.renderSpecs();
                break;
        }

        super.handleMessage(msg);
    }
}
