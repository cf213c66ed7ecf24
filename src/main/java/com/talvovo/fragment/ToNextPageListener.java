/*
 * Sets the activity's isLoading flag, then switches the pager straight to item 2 with no smooth
 * scroll.
 */
package com.talvovo.fragment;

import android.view.View;

class ToNextPageListener implements android.view.View.OnClickListener {

    final PhoneConfigFragment2 owner;

    ToNextPageListener(PhoneConfigFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.isLoading = true;
        owner.activity.getViewPager().setCurrentItem(2, false);
    }

}
