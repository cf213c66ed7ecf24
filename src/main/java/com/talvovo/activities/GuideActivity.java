/*
 * Shows a four-page swipe guide in a pager, with no window title bar. onCreate sets the layout and
 * calls setupPager. setupPager fills the pages list through initPages and only then creates the
 * adapter, which is given this activity. The last page's enter text gets GuideEnterClickListener,
 * and the page-change callbacks do nothing.
 */
package com.talvovo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvovo.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements
		OnPageChangeListener {

	List<View> pages ;
	

	/**
	 * initPages runs before the adapter is created, so the pages list is already filled when
	 * GuidePagerAdapter gets this activity.
	 */
	private void setupPager() {
		ViewPager pager = (ViewPager)findViewById(R.id.vp_guide);
		initPages();
		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(this);
	}
	
	private void initPages() {
		int[] pageViewResIds = { R.layout.guide1, R.layout.guide2,
				R.layout.guide3, R.layout.guide4 };
		// The last page is inflated on its own so its enter text can get the click listener before
		// it is added as the fourth page.
		View lastPageView = View.inflate(this, R.layout.guide4, null);
		((TextView) lastPageView.findViewById(R.id.tv_guide_enter))
				.setOnClickListener(new GuideEnterClickListener(this));
		pages = new ArrayList<View>();
		pages.add(View.inflate(this, R.layout.guide1, null));
		pages.add(View.inflate(this, R.layout.guide2, null));
		pages.add(View.inflate(this, R.layout.guide3, null));
		pages.add(lastPageView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android rejects window features
		// requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide);
		setupPager();
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

}
