/*
 * Click listener that closes the owning member-center fragment's activity dialog, whichever view
 * it is attached to.
 */
package com.talvovo.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {
    final MemberCenterFragment fragment;

    DismissDialogListener(MemberCenterFragment memberCenterFragment) {
        this.fragment = memberCenterFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activityDialog.dismiss();
    }
}
