/*
 * After layout, sizes priceHintView once to the measured width of newPriceTextView.
 */
package com.talvovo.app_talvovo;

import android.view.ViewTreeObserver;

class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TaoDetailActivity activity;

    LayoutWidthListener(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the width is copied only once; requestLayout below
        // would otherwise fire it again.
        activity.newPriceTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int textWidth = activity.newPriceTextView.getWidth();
        activity.priceHintView.getLayoutParams().width = textWidth;
        activity.priceHintView.requestLayout();
    }
}
