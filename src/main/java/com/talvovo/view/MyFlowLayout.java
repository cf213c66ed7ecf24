package com.talvovo.view;

import android.content.Context;
import android.util.AttributeSet;

/** The FlowLayout of the goods detail pages. */
public class MyFlowLayout extends FlowLayout {
	public MyFlowLayout(Context context) {
		super(context);
	}

	public MyFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
