/*
 * Measures as ImageView does and then sets the height to the measured width.
 */
package com.talvovo.view;

import android.content.Context;
import android.widget.ImageView;

/** ImageView as tall as it is wide. */
public class SquareCenterImageView extends ImageView {
	public SquareCenterImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height spec is ignored here, so a parent's height limit does not apply.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
