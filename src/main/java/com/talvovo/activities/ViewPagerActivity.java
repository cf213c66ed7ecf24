/*
 * Two-tab pager screen whose pages and titles depend on two boolean extras. IS_SALER gives release
 * and sold-goods pages, IS_CONSULATION gives Q&A pages, and neither gives bid-record and bought
 * pages. onCreate reads the flags, sizes the tab cursor, then builds the adapter. The cursor width
 * and the Q&A page list both test for an empty app_key, so a missing key yields one full-width
 * tab. Tab clicks move the pager to page 0 or 1.
 */
package com.talvovo.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyFragmentActivity;
import com.talvovo.adapter.BidRecordFragment;
import com.talvovo.adapter.HasBoughtFragment;
import com.talvovo.adapter.HotQaFragment;
import com.talvovo.adapter.MyAnswerFragment;
import com.talvovo.adapter.MyReleaseFragment;
import com.talvovo.adapter.SoldGoodsFragment;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends MyFragmentActivity implements
		OnClickListener {
	private boolean isSaler = false, isConsultation = false;

	private ViewPager viewPager;
	private PagerFragmentAdapter pagerAdapter;
	private RelativeLayout tab1Layout, tab2Layout;
	TextView tab1Title, tab2Title;
	public TextView tab1Text, tab2Text;
	ImageView cursorImage;
	int itemWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);

		TextView titleText = (TextView) findViewById(R.id.title_text11);
		tab1Layout = (RelativeLayout) findViewById(R.id.tab_layout1);
		tab2Layout = (RelativeLayout) findViewById(R.id.tab_layout2);
		tab1Title = (TextView) findViewById(R.id.tab1_title);
		tab2Title = (TextView) findViewById(R.id.tab2_title);
		tab1Text = (TextView) findViewById(R.id.tab1_text);
		tab2Text = (TextView) findViewById(R.id.tab2_text);
		findViewById(R.id.back_btn2).setOnClickListener(
				new BackClickListener(ViewPagerActivity.this));
		cursorImage = (ImageView) findViewById(R.id.iv_cursor);
		viewPager = (ViewPager) findViewById(R.id.friends_viewpager);

		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);

		Bundle bundle = this.getIntent().getExtras();

		if (bundle != null) {
			// getBoolean returns false for a missing key, so absent flags leave both fields false.
			if (Boolean.valueOf(bundle.getBoolean("IS_SALER")) != null) {
				isSaler = bundle.getBoolean("IS_SALER");
			}
			if (Boolean.valueOf(bundle.getBoolean("IS_CONSULATION")) != null) {
				isConsultation = bundle.getBoolean("IS_CONSULATION");
			}
		}

		// Both calls read isConsultation, so they must follow the extras parsing above.
		initCursorWidth();
		setupViewPager();

		if (isSaler) {
			titleText.setText("我是卖家");
			tab1Title.setText("我发布的闲置");
			tab2Title.setText("已卖出");
		}

		// Applied after the seller titles, so if both flags are set the titles read as
		// consultation while setupViewPager still picks the seller pages.
		if (isConsultation) {
			titleText.setText("在线问答");
			tab1Title.setText("热门解答");
			tab2Title.setText("我的提问");
		}
	}

	private void addFragments(List<Fragment> list) {

		String appKey = PreferenceStore.getString(this, "app_key");
		// With no stored app_key, only the hot Q&A page is added and the second tab is hidden,
		// leaving a single page.
		if (TextUtils.isEmpty(appKey)) {
			tab2Layout.setVisibility(View.GONE);
			list.add(new HotQaFragment());
		} else {
			list.add(new HotQaFragment());
			list.add(new MyAnswerFragment());
		}

	}

	private void setupViewPager() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// isSaler is checked first and wins over isConsultation.
		if (isSaler) {
			fragments.add(new MyReleaseFragment());
			fragments.add(new SoldGoodsFragment());
		} else {
			if (isConsultation) {
				addFragments(fragments);
			} else {
				fragments.add(new BidRecordFragment());
				fragments.add(new HasBoughtFragment());
			}
		}

		pagerAdapter = new PagerFragmentAdapter(this, getSupportFragmentManager(),
				fragments);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	private void initCursorWidth() {
		Display currentDisplay = getWindow().getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		currentDisplay.getMetrics(dm);
		// This repeats the empty app_key test in addFragments: a single tab takes the full width,
		// otherwise each tab takes half, e.g. a 1080 px screen gives itemWidth 540.
		if (isConsultation
				&& TextUtils.isEmpty(PreferenceStore.getString(this, "app_key"))) {
			itemWidth = dm.widthPixels;
		} else {
			itemWidth = dm.widthPixels / 2;
		}

		// The cast assumes the cursor's parent is a LinearLayout. The cursor is inset 16 dp on the
		// left and made 32 dp narrower than one tab, e.g. 540 px minus the pixel value of 32 dp.
		LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
		parmas.leftMargin = UiUtil.dpToPx(this, 16.0F);

		parmas.width = itemWidth - UiUtil.dpToPx(this, 32.0F);
		cursorImage.setLayoutParams(parmas);
	}

	protected void resetTabColors() {
		tab1Title.setTextColor(Color.parseColor("#999999"));
		tab2Title.setTextColor(Color.parseColor("#999999"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_layout1:
			// Index 1 is reachable only when the second tab is visible, which is exactly when two
			// pages exist.
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.tab_layout2:
			viewPager.setCurrentItem(1, true);
			break;
		default:
			break;
		}

	}
}
