/*
 * Drives load-more from scroll callbacks and pull-to-refresh from raw touch events on one list.
 * onScroll and onScrollStateChanged call loadMore, which sets isLoading, records the item count in
 * loadedTotal and calls the listener. onLoadMoreComplete and setHasNoMoreData then update the
 * footer through showFooter. A pull is tracked in dispatchTouchEvent by adding to the top padding,
 * and dispatchDraw writes a hint into that gap.
 */
package com.talvovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView that asks its LoadMoreListener for the next page when its end comes into view and shows
 * the state in a footer. Pulling down at the top calls onRefresh when the listener is also an
 * OnRefreshListener. No header row is added, so item positions stay as the adapter's.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerText;
	private boolean isLoading;
	private boolean hasNoMoreData;
	/** Item count when load-more last fired; a new page (or setHasNoMoreData(false)) re-arms it. */
	private int loadedTotal = -1;
	private LoadMoreListener listener;
	/**
	 * The top padding from the layout; a pull adds to it and setPull(0) restores it.
	 */
	private final int baseTopPadding;
	private final int pullThreshold;
	private float startY = -1;
	private int pullOffset;
	private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		baseTopPadding = getPaddingTop();
		// A pull must reach 60 dp of offset to refresh; moves are halved, so that takes about 120
		// dp of finger travel.
		pullThreshold = (int) (60 * density);
		tipPaint.setColor(Color.GRAY);
		tipPaint.setTextSize(14 * density);
		tipPaint.setTextAlign(Paint.Align.CENTER);
		LinearLayout footer = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		int pad = (int) (10 * density);
		footerContent.setPadding(0, pad, 0, pad);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerText.setPadding(pad, 0, 0, 0);
		footerContent.addView(footerProgress);
		footerContent.addView(footerText);
		footerContent.setVisibility(GONE);
		footer.addView(footerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// The footer is not selectable and counts in getFooterViewsCount(), so the end checks and
		// loadMore's emptiness test leave it out.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	/**
	 * One listener serves both features: load-more always, and refresh only when it also
	 * implements OnRefreshListener.
	 */
	public void setOnRefreshListener(LoadMoreListener listener) {
		this.listener = listener;
	}

	public void setHasNoMoreData(boolean hasNoMoreData) {
		this.hasNoMoreData = hasNoMoreData;
		if (!hasNoMoreData) {
			// Clearing loadedTotal lets the next scroll to the end load again even when the item
			// count has not changed.
			loadedTotal = -1;
		}
		showFooter();
	}

	/** Ends a load-more: hides the footer, or shows "no more data" once setHasNoMoreData(true). */
	public void onLoadMoreComplete() {
		isLoading = false;
		showFooter();
	}

	private void showFooter() {
		footerContent.setVisibility(isLoading || hasNoMoreData ? VISIBLE : GONE);
		footerProgress.setVisibility(hasNoMoreData ? GONE : VISIBLE);
		footerText.setText(hasNoMoreData ? "没有更多数据" : "正在加载...");
	}

	private void loadMore(int total) {
		// loadMore returns early while a load runs, once no more data is set, without a listener,
		// or when the list holds only header and footer rows.
		if (isLoading || hasNoMoreData || listener == null
				|| total <= getHeaderViewsCount() + getFooterViewsCount()) {
			return;
		}
		isLoading = true;
		loadedTotal = total;
		showFooter();
		listener.onLoadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last item in view is enough; the footer may have no height yet.
		if (firstVisibleItem + visibleItemCount >= totalItemCount - getFooterViewsCount()
				&& totalItemCount != loadedTotal) {
			loadMore(totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scrolling to the end again retries a page that brought nothing.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
			loadMore(getCount());
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A new adapter starts a fresh count, so its first scroll to the end loads.
		loadedTotal = -1;
		super.setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The pull is only tracked when the listener can refresh; every event still goes on to the
		// list.
		if (listener instanceof OnRefreshListener) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A move with no recorded down takes its start point here.
				if (startY < 0) {
					startY = ev.getY();
				}
				View first = getChildAt(0);
				boolean atTop = getFirstVisiblePosition() == 0
						&& (first == null || first.getTop() >= baseTopPadding);
				if (pullOffset > 0 || atTop) {
					// The offset is half the finger travel and never negative: dragging 200 px
					// down gives 100.
					setPull(Math.max(0, (int) ((ev.getY() - startY) / 2)));
				} else {
					// While the list scrolls rather than pulls, the start follows the finger, so a
					// pull measures only from where the top was reached.
					startY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// This is decided before setPull(0) clears pullOffset, and a cancel never
				// refreshes.
				boolean refresh = ev.getActionMasked() == MotionEvent.ACTION_UP && pullOffset >= pullThreshold;
				startY = -1;
				setPull(0);
				if (refresh) {
					((OnRefreshListener) listener).onRefresh();
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void setPull(int offset) {
		if (offset != pullOffset) {
			pullOffset = offset;
			setPadding(getPaddingLeft(), baseTopPadding + offset, getPaddingRight(), getPaddingBottom());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pullOffset > 0) {
			// The hint is centred in the pulled gap, with its baseline at the gap's middle plus
			// half the text size; it switches text once the offset reaches pullThreshold.
			canvas.drawText(pullOffset >= pullThreshold ? "释放刷新" : "下拉刷新", getWidth() / 2f,
					baseTopPadding + pullOffset / 2f + tipPaint.getTextSize() / 2, tipPaint);
		}
	}
}
