/*
 * Animates a LinearLayout's height over 200 ms from its current measured height to zero or to its
 * natural wrap-content height. The target is kept in a static field, so a second call replaces the
 * first view there.
 */
package com.talvovo.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

public class LayoutCollapser {
    static LinearLayout collapsingView;

    /**
     * Keeps the current width exact and lets the height wrap within a 200000 px ceiling, giving
     * the content's natural height; layout params height is left set to WRAP_CONTENT.
     */
    private static int measureHeight(LinearLayout layout) {
        int measuredWidth = layout.getMeasuredWidth();
        layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.AT_MOST));
        return layout.getMeasuredHeight();
    }

    public static boolean toggleCollapse(final LinearLayout args, boolean collapse) {
        collapsingView = args;
        ViewGroup.LayoutParams params = collapsingView.getLayoutParams();
        int height = collapsingView.getMeasuredHeight();
        int finalHeight;
        boolean flag;
        if (collapse) {
            finalHeight = 0;
            flag = false;
        } else {
            finalHeight = measureHeight(collapsingView);
            flag = true;
        }
        collapsingView.setEnabled(false);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(height, finalHeight);
        valueAnimator.addUpdateListener(new HeightUpdateListener(params, valueAnimator));
        valueAnimator.addListener(new CollapseAnimListener());
        valueAnimator.setDuration(200);
        valueAnimator.start();

        // True when expanding, false when collapsing: collapse=true from 300 animates 300 to 0 and
        // returns false, while expanding a collapsed view animates from 0 to, say, 480.
        return flag;
    }

}
