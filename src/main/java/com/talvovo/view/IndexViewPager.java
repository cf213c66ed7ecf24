package com.talvovo.view;

import android.content.Context;
import android.util.AttributeSet;

/** ViewPager of tab pages: it cannot be swiped; its tabs change the page with setCurrentItem. */
public class IndexViewPager extends NoScrollView {
	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
