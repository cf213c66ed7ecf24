/*
 * Action listener that finishes SpaceImageDetailActivity when the reported position is 2; every
 * other position is ignored.
 */
package com.talvovo.app_talvovo;

import com.talvovo.view.OnActionListener;

class SpaceImageDetailCallback implements OnActionListener {
    final SpaceImageDetailActivity activity;

    SpaceImageDetailCallback(SpaceImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionResult(int position) {
        if (position == 2) {
            activity.finish();
        }
    }
}
