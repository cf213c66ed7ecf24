/*
 * Keeps RadioGroup's checking of one button at a time but places its buttons with FlowLayout's
 * wrapping rows.
 */
package com.talvovo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup whose buttons wrap onto further rows like a FlowLayout.
 */
public class FlowRadioGroup extends RadioGroup {
	public FlowRadioGroup(Context context) {
		super(context);
	}

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// RadioGroup's layout params extend LinearLayout.LayoutParams, which are
		// MarginLayoutParams, so the cast in measureRows holds.
		int[] size = FlowLayout.measureRows(this, widthMeasureSpec);
		setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		FlowLayout.layoutRows(this, r - l);
	}
}
