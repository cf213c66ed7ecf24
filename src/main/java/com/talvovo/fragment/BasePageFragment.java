/*
 * Base for pages hosted by ConfigDetailsActivity: onCreateView inflates a shared layout, binds its
 * header, body, bottom, title and subtitle views into protected fields, borrows the host's scroll
 * view, then calls the subclass's setup() to fill them. Page-analytics timing is started in
 * onResume and ended in onPause under one fixed page name, so each start is paired with an end.
 */
package com.talvovo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovo.activities.ConfigDetailsActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.view.NoScrollView;
import com.umeng.analytics.MobclickAgent;

public abstract class BasePageFragment extends Fragment {
	protected FrameLayout container;
	protected LinearLayout headerLayout;
	protected LinearLayout bodyLayout;
	protected LinearLayout bottomLayout;
	protected TextView titleView;
	protected TextView subtitleView;
	//取自ConfigDetailsActivity的ScrollView
	protected NoScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = View.inflate(getActivity(), R.layout.fragment_basepage,
				null);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
		bodyLayout = (LinearLayout) rootView.findViewById(R.id.body_layout);
		bottomLayout = (LinearLayout) rootView
				.findViewById(R.id.bottom_layout);
		this.container = (FrameLayout) rootView.findViewById(R.id.container);
		titleView = (TextView) rootView.findViewById(R.id.article_title);
		subtitleView = (TextView) rootView.findViewById(R.id.description);
		// The cast means the host activity must be a ConfigDetailsActivity; any other host throws
		// ClassCastException here.
		scrollView = ((ConfigDetailsActivity)getActivity()).viewPager;
		// Runs last, so subclasses see every view field already bound when they build their
		// content.
		this.setup();
		return rootView;
	}

	/**
	 * 为不同的子类设置
	 */
	public abstract void setup();

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}
	
}
