package com.talvovo.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** Scroller whose scrolls take a set duration; put into a ViewPager to slow its page changes. */
public class SlowScroller extends Scroller {
	private int duration = 250;

	public SlowScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
