/*
 * ListView with a pull-down header that starts a refresh, and a footer that starts a load-more
 * when scrolling stops at the last row. Each is hidden by a top padding of minus its measured
 * height and shown by setting that padding to zero. onTouchEvent moves the header with the finger
 * and switches the state between normal, released and refreshing; letting go in the released state
 * calls onRefresh. onScrollStateChanged shows the footer, calls onLoadMore, and pauses or resumes
 * BitmapUtils image loading. The caller ends either action with stopRefreshDelayed, which
 * RefreshHandler then carries out.
 */
package com.talvovo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvovo.R;
import com.talvovo.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 自定义的listView，支持下拉刷新，加载更多等逻辑
 * 
 */
public class mRefreshListView extends ListView implements AbsListView.OnScrollListener {
	ImageView arrowImage;
	ProgressBar headerProgress;
	TextView tipText;
	TextView lastUpdateText;
	/**
	 * Measured header height, used as the hidden offset and as the base of the drag cap of twice
	 * this value.
	 */
	int headerHeight;
	private LinearLayout headerLayout;
	View footerView;
	/**
	 * 底部view的高度
	 */
	int footerHeight;
	private ProgressBar footerProgress;
	private TextView footerText;
	/**
	 * Set when a load-more starts; it blocks a second load and makes RefreshHandler hide the
	 * footer rather than the header.
	 */
	boolean isLoading = false;
	/**
	 * true--- 没有更多的数据，false ---有
	 */
	private boolean hasNoMoreData = false;
	View headerContent;
	/**
	 * RefreshHandler writes 0 into state directly, so STATE_NORMAL has to stay 0.
	 */
	private final int STATE_NORMAL = 0;
	private final int STATE_RELEASED = 1;
	private final int STATE_REFRESHING = 2;
	/**
	 * 正常的状态
	 */
	int state = STATE_NORMAL;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	private BitmapUtils bitmapUtils;
	/**
	 * Y of the touch that began the drag; ACTION_UP sets it to -1, so a move with no down before
	 * it starts from its own position.
	 */
	private int startY;
	/**
	 * 刷新和加载更多的监听器
	 */
	private OnRefreshListener refreshListener;
	final Handler handler = new RefreshHandler(this);
	private Message message;

	public mRefreshListView(Context context) {
		super(context);
		initHeaderView();
		initFooterView();
	}

	public mRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooterView();
		initHeaderView();
	}

	public mRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeaderView();
		initFooterView();
	}

	/**
	 * 初始化头部的view, 包括箭头、提示语以及加载中的进度条
	 */
	private void initHeaderView() {
		headerLayout = (LinearLayout) View.inflate(getContext(), R.layout.refresh_header, null);
		headerLayout.setClickable(false);
		headerContent = headerLayout.findViewById(R.id.header_container);
		arrowImage = (ImageView) headerLayout.findViewById(R.id.header_arrow);
		headerProgress = (ProgressBar) headerLayout.findViewById(R.id.header_progress);
		tipText = (TextView) headerLayout.findViewById(R.id.header_tip);
		lastUpdateText = (TextView) headerLayout.findViewById(R.id.header_last_update);

		lastUpdateText.setText("最后刷新时间:" + getCurrentTime());
		// 测量View的高宽
		headerContent.measure(0, 0);
		headerHeight = headerContent.getMeasuredHeight();
		// 把Padding设置成高度的负值，就能隐藏了
		headerContent.setPadding(0, -headerHeight, 0, 0);
		this.addHeaderView(headerLayout);
		initAnimations();
	}

	/**
	 * 初始化动画效果
	 */
	private void initAnimations() {
		// flipAnimation turns the arrow half a turn in 500 ms, and reverseFlipAnimation goes on
		// from -180 to -360, so the arrow ends where it began; fill-after keeps each final angle.
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setDuration(500);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, -360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setDuration(500);
		reverseFlipAnimation.setFillAfter(true);
	}

	/**
	 * 初始化底部布局的控件，需要显示和隐藏 一开始的时候需要隐藏，需要用的时候再显示出来
	 */
	private void initFooterView() {
		footerView = View.inflate(getContext(), R.layout.refresh_footer, null);
		footerView.setClickable(false);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		TextView textNoMoreData = (TextView) footerView.findViewById(R.id.footer_no_more_data);
		textNoMoreData.setVisibility(GONE);
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		// 最开始的时候需要隐藏底部控件,
		footerView.setPadding(0, -footerHeight, 0, 0);
		addFooterView(footerView);
		// The list listens to its own scroll state, both for load-more and for pausing images.
		setOnScrollListener(this);
	}

	/**
	 * 更新headerView的状态
	 */
	private void updateHeaderState() {
		// Each header state change clears hasNoMoreData, so a new pull lets load-more run again.
		hasNoMoreData = false;
		switch (state) {
		case STATE_NORMAL:
			arrowImage.startAnimation(reverseFlipAnimation);
			tipText.setText("下拉刷新");
			break;
		case STATE_RELEASED:
			arrowImage.startAnimation(flipAnimation);
			tipText.setText("释放刷新");
			break;
		case STATE_REFRESHING:
			arrowImage.clearAnimation();
			arrowImage.setVisibility(INVISIBLE);
			headerProgress.setVisibility(VISIBLE);
			tipText.setText("正在刷新中...");
			break;
		}
	}

	/**
	 * 获取当前时间，格式为 yyyy-MM-dd HH:mm:ss
	 * 
	 * @return 当前的时间字符串
	 */
	final String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	/**
	 * 隐藏刷新控件
	 * 
	 * @param delay
	 *            : 延时
	 */
	public void stopRefreshDelayed(int delay) {
		// Delay is in milliseconds; one message ends a running load-more if there is one,
		// otherwise the refresh.
		message = handler.obtainMessage();
		message.what = 77070;
		handler.sendMessageDelayed(message, delay);
	}

	/**
	 * 开始刷新
	 * 
	 * @param bitmapUtils
	 *            ： 图片加载框架, 主要用来在滑动时暂停图片加载，提高体验
	 */
	public void startRefresh(BitmapUtils bitmapUtils) {
		// Opens the header fully and refreshes without a drag, keeping bitmapUtils so image loads
		// can be paused while scrolling; before this call it is null, so nothing is paused.
		this.bitmapUtils = bitmapUtils;
		headerContent.setPadding(0, 0, 0, 0);
		state = STATE_REFRESHING;
		updateHeaderState();
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more is checked only when the list goes idle or flings, not during a touch scroll.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			// 如果乜有更多的数据了, 则点击更多数据将没有任何反应
			if (hasNoMoreData) {
				return;
			}
			// getCount includes the header and the footer, so the last position is the footer row,
			// which means the end is on screen; isLoading blocks repeats until RefreshHandler
			// clears it.
			if (getLastVisiblePosition() == getCount() - 1 && !isLoading) {
				// 到底部了
				LogUtils.log("加载更多", "滑到底部了");
				isLoading = true;
				footerView.setPadding(0, 0, 0, 0);
				// Scrolls to the end so the footer, now unpadded, comes into view.
				setSelection(getCount());
				if (refreshListener != null) {
					refreshListener.onLoadMore();
				}
			}

		}
		// 否则，滑动屏幕的时候不加载图片
		switch (scrollState) {
		case SCROLL_STATE_IDLE: {
			// 空闲状态
			// 恢复图片下载
			if (null != bitmapUtils) {
				bitmapUtils.resume();
			}
			break;
		}
		case SCROLL_STATE_TOUCH_SCROLL: {
			// 滚动时
			// 暂停图片下载
			if (null != bitmapUtils) {
				bitmapUtils.pause();
			}
			break;
		}
		case SCROLL_STATE_FLING: {
			// 飞滚状态
			// 暂停图片下载
			if (null != bitmapUtils) {
				bitmapUtils.pause();
			}
			break;
		}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY == -1) {
				startY = (int) ev.getY();
			}
			if (state != STATE_REFRESHING) {
				int tempY = (int) ev.getY();
				int space = tempY - startY;
				// Only a downward drag while the header row is the first visible one moves the
				// header.
				boolean b = space > 0 && getFirstVisiblePosition() == 0;
				if (b) {
					// With headerHeight 100, a 150 px drag gives topPadding 50, which is positive,
					// so the state becomes released; a 60 px drag gives -40, which returns it to
					// normal. updateHeaderState runs only on a change, so the arrow animation does
					// not restart on every move.
					int topPadding = space + (-headerHeight);
					if (topPadding > 0 && state != STATE_RELEASED) {
						state = STATE_RELEASED;
						updateHeaderState();
					} else if (topPadding < 0 && state != STATE_NORMAL) {
						state = STATE_NORMAL;
						updateHeaderState();
					}
					// Caps the stretch at twice the header height, for example 200 for a height of
					// 100.
					if (topPadding > (headerHeight * 2)) {
						topPadding = headerHeight * 2;
					}
					headerContent.setPadding(0, topPadding, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			startY = -1;
			// Let go before the threshold, so the header is hidden again.
			if (state == STATE_NORMAL) {
				headerContent.setPadding(0, -headerHeight, 0, 0);
			} else if (state == STATE_RELEASED) {
				headerContent.setPadding(0, 0, 0, 0);
				state = STATE_REFRESHING;
				updateHeaderState();
				if (null != refreshListener) {
					refreshListener.onRefresh();
				}
			}
			break;

		default:
			break;
		}
		// The event is passed on so that normal list scrolling still works.
		return super.onTouchEvent(ev);
	}

	/**
	 * While true, load-more is skipped until a header state change resets it.
	 */
	public void setHasNoMoreData(boolean hasNoMoreData) {
		this.hasNoMoreData = hasNoMoreData;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
}
