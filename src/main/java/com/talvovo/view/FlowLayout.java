/*
 * Lays out visible children in rows that wrap when the next child would pass the inner width.
 * onMeasure and onLayout hand the work to the static helpers measureRows and layoutRows, which
 * FlowRadioGroup also calls. measureRows measures each child and sums the row heights. layoutRows
 * later runs the same wrap test on those measured sizes, so both must break rows at the same
 * children or some children fall outside the measured height. The layout-params overrides give
 * every child MarginLayoutParams, which both helpers cast to.
 */
package com.talvovo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 */
public class FlowLayout extends ViewGroup {
	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// size holds the content width and height including padding; resolveSize fits them to the
		// parent's specs, so a 500 px row under an AT_MOST 300 spec is measured as 300.
		int[] size = measureRows(this, widthMeasureSpec);
		setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only the final width matters here: the wrap limit becomes that width less the horizontal
		// padding, and rows start at the top padding.
		layoutRows(this, r - l);
	}

	/** Measures the children of group in rows; returns the content width and height with padding. */
	static int[] measureRows(ViewGroup group, int widthMeasureSpec) {
		int padX = group.getPaddingLeft() + group.getPaddingRight();
		// An UNSPECIFIED width gives no wrap limit, so all children go into one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - padX;
		// Children keep their own height, so an animated height only clips them.
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int width = 0, height = 0, rowWidth = 0, rowHeight = 0;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// The child's width spec is derived from the group's own spec less padding and
			// margins, so a MATCH_PARENT child takes the whole inner width and fills a row alone.
			child.measure(getChildMeasureSpec(widthMeasureSpec, padX + lp.leftMargin + lp.rightMargin, lp.width),
					getChildMeasureSpec(heightSpec, lp.topMargin + lp.bottomMargin, lp.height));
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// A row breaks only when it already holds a child, so a child wider than maxWidth
			// still gets its own row. Example: maxWidth 300 and widths 120, 120, 120; the third
			// gives 360 > 300 and starts row two, so width is 240 and height is the two row
			// heights added.
			if (rowWidth > 0 && rowWidth + w > maxWidth) {
				width = Math.max(width, rowWidth);
				height += rowHeight;
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += w;
			rowHeight = Math.max(rowHeight, h);
		}
		// The last row is never closed inside the loop, so it is added here; with no visible
		// children both stay 0 and only the padding is returned.
		width = Math.max(width, rowWidth);
		height += rowHeight;
		return new int[] { width + padX, height + group.getPaddingTop() + group.getPaddingBottom() };
	}

	/** Places the measured children of group in rows no wider than width. */
	static void layoutRows(ViewGroup group, int width) {
		int left = group.getPaddingLeft();
		int right = width - group.getPaddingRight();
		int x = left, y = group.getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// This is the same break rule as in measureRows, but against right = width minus right
			// padding; rows match the measured ones when the laid-out width is the one measured.
			if (x > left && x + w > right) {
				x = left;
				y += rowHeight;
				rowHeight = 0;
			}
			// The margin box begins at x, and the view itself is inset by its left and top margins
			// inside it.
			child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
					y + lp.topMargin + child.getMeasuredHeight());
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Params of any other type fail this check and are replaced by
		// generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in the helpers hold.
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
	}
}
