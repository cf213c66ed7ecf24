package com.talvovo.util;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Drives a height animation on the LayoutCollapser.collapsingView current at construction. The animator must produce Integer
 * values.
 */
class HeightUpdateListener implements AnimatorUpdateListener {
	private final LayoutParams params;
	private final ValueAnimator animator;
	private final View view;

	HeightUpdateListener(LayoutParams lp, ValueAnimator anim) {
		this.params = lp;
		this.animator = anim;
		this.view = LayoutCollapser.collapsingView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		params.height = (Integer) animator.getAnimatedValue();
		// Changing params.height alone does not relayout the view; setting the params again
		// requests the layout pass.
		view.setLayoutParams(params);
	}

}
