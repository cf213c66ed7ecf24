package com.talvovo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * Full-screen ImageView that grows out of (transformIn) or shrinks back into (transformOut) the
 * rectangle the image had on the screen before, over a black background that fades with it.
 */
public class SmoothImageView extends ImageView implements ValueAnimator.AnimatorUpdateListener {
	private int originalWidth;
	private int originalHeight;
	private int originalX;
	private int originalY;
	/** 1 while or after transformIn, 2 for transformOut, 0 before either. */
	private int mode;
	/** 0 = the original rectangle, 1 = the whole view. */
	private float progress = 1f;
	private OnActionListener transformListener;
	private ValueAnimator animator;
	private final int[] location = new int[2];

	public SmoothImageView(Context context) {
		super(context);
	}

	/** The image's size and its position on the screen before the transform. */
	public void setOriginalInfo(int width, int height, int locationX, int locationY) {
		originalWidth = width;
		originalHeight = height;
		originalX = locationX;
		originalY = locationY;
	}

	public void setOnTransformListener(OnActionListener listener) {
		transformListener = listener;
	}

	public void transformIn() {
		startTransform(1, 0f, 1f);
	}

	public void transformOut() {
		startTransform(2, progress, 0f);
	}

	private void startTransform(int mode, float from, float to) {
		this.mode = mode;
		progress = from;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(300);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		progress = (Float) animation.getAnimatedValue();
		invalidate();
		if (animation.getAnimatedFraction() >= 1f && transformListener != null) {
			transformListener.onActionResult(mode);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (mode == 0 || width == 0 || height == 0) {
			super.onDraw(canvas);
			return;
		}
		canvas.drawColor(Color.argb((int) (255 * progress), 0, 0, 0));
		getLocationOnScreen(location);
		float left = (originalX - location[0]) * (1 - progress);
		float top = (originalY - location[1]) * (1 - progress);
		float rectWidth = originalWidth + (width - originalWidth) * progress;
		float rectHeight = originalHeight + (height - originalHeight) * progress;
		// The view's picture is scaled to cover the rectangle and cut to it.
		float scale = Math.max(rectWidth / width, rectHeight / height);
		canvas.save();
		canvas.clipRect(left, top, left + rectWidth, top + rectHeight);
		canvas.translate(left + (rectWidth - width * scale) / 2, top + (rectHeight - height * scale) / 2);
		canvas.scale(scale, scale);
		super.onDraw(canvas);
		canvas.restore();
	}
}
