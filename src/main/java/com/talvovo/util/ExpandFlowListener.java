/*
 * AnimHandler uses this listener when expanding a FlowLayout: on each frame it copies the
 * animator's current integer into the captured layout params as the height.
 */
package com.talvovo.util;

import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class ExpandFlowListener implements ValueAnimator.AnimatorUpdateListener 
{
	final AnimHandler handler;
	private final ViewGroup.LayoutParams layoutParams;
	private final ValueAnimator animator;
	private final ViewGroup container;

	ExpandFlowListener(AnimHandler handler, ViewGroup.LayoutParams layoutParams, ValueAnimator animator, ViewGroup container) 
	{
		this.handler = handler;
		this.layoutParams = layoutParams;
		this.animator = animator;
		this.container = container;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator ani) 
	{
		layoutParams.height = (Integer) animator.getAnimatedValue();
		// ofInt animators yield Integer values, so the cast holds, and reapplying the params lays
		// the container out again at the new height.
		container.setLayoutParams(layoutParams);
	}
}
