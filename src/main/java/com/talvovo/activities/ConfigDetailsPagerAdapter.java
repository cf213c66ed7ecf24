/*
 * Feeds ConfigDetailsActivity's fragments list to a fragment pager. It reads the list's size and
 * entries on each call rather than keeping a copy.
 */
package com.talvovo.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ConfigDetailsPagerAdapter extends FragmentStatePagerAdapter {
    final ConfigDetailsActivity activity;

    public ConfigDetailsPagerAdapter(ConfigDetailsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
