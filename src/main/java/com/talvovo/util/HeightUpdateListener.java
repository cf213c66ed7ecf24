package com.talvovo.util;

import android.view.ViewGroup.LayoutParams;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Drives a height animation on LayoutCollapser.collapsingView. The animator must produce Integer
 * values.
 */
class HeightUpdateListener implements AnimatorUpdateListener {
	private final LayoutParams params;
	private final ValueAnimator animator;

	HeightUpdateListener(LayoutParams lp, ValueAnimator anim) {
		this.params = lp;
		this.animator = anim;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		params.height = (Integer) animator.getAnimatedValue();
		// Changing params.height alone does not relayout the view; setting the params again
		// requests the layout pass.
		LayoutCollapser.collapsingView.setLayoutParams(params);
	}

}
