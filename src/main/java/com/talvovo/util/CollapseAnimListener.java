/*
 * Animator listener whose only action is to re-enable a view when its animation ends; start,
 * cancel and repeat do nothing.
 */
package com.talvovo.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/** Re-enables the LayoutCollapser.collapsingView current at construction once its height animation ends. */
class CollapseAnimListener implements Animator.AnimatorListener {
	/**
	 * Read once, so a later change to the static field does not change which view is enabled.
	 */
	private final View view = LayoutCollapser.collapsingView;

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setEnabled(true);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
