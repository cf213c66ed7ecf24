/*
 * Drives collapseLayout's height from an animator. On every frame the animator's current value is
 * written into the shared LayoutParams, which are then set on the view again so it lays out with
 * the new height.
 */
package com.talvovo.app_talvovo;

import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 对象动画，动态改变LayoutParams
 */
class LayoutHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final OnLineAnswerActivity activity;
	private final ViewGroup.LayoutParams layoutParams;
	private final ValueAnimator animator;

	LayoutHeightAnimatorListener(OnLineAnswerActivity activity,
			ViewGroup.LayoutParams layoutParams, ValueAnimator animator) {
		this.activity = activity;
		this.layoutParams = layoutParams;
		this.animator = animator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Integer values, as from ValueAnimator.ofInt, for this cast to
		// hold.
		layoutParams.height = (Integer) animator.getAnimatedValue();
		activity.collapseLayout.setLayoutParams(layoutParams);
	}
}
