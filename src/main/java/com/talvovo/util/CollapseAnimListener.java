package com.talvovo.util;

import com.nineoldandroids.animation.Animator;

/** Re-enables LayoutCollapser.collapsingView once its height animation ends. */
class CollapseAnimListener implements Animator.AnimatorListener {
	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		LayoutCollapser.collapsingView.setEnabled(true);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
