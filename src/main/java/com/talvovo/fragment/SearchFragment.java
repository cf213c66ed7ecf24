/*
 * Search page of the side menu: onCreateView binds a search bar and six category labels, then
 * fetches the start data; SearchStartCallback hands the body to parseStartResponse, which fills
 * each label with a category name and keeps its pid as the view tag. A click toggles the host's
 * sliding menu first, then either opens the search activity or opens TaoErShouActivity with the
 * clicked label's pid. The host must be a MainActivity.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.SearchTaoershouActivity;
import com.talvovo.activities.TaoErShouActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.SearchStartBean;
import com.talvovo.util.LogUtils;
import com.talvovo.view.FlowLayout;

import java.util.HashMap;

public class SearchFragment extends Fragment implements OnClickListener {

	private MainActivity mainActivity;
	private View rootView;
	private RelativeLayout searchLayout;
	private TextView category1, category2, category3, category4, category5,
			category6;
	private FlowLayout tagLayout;
	private Intent intent;
	/**
	 * Last pid read from a clicked view's tag; the search bar has no tag set here, so clicking it
	 * leaves the previous value in place.
	 */
	private String selectedPid;
	private HttpUtils http;
	private HashMap<String, String> params;

	/**
	 * Copies the first six general_ledger entries by index, so a list shorter than six throws
	 * IndexOutOfBoundsException and extra entries are ignored.
	 */
	private void showCategories(SearchStartBean bean) {
		category1.setText(bean.data.general_ledger.get(0).name);
		category1.setTag(bean.data.general_ledger.get(0).pid);
		category2.setText(bean.data.general_ledger.get(1).name);
		category2.setTag(bean.data.general_ledger.get(1).pid);
		category3.setText(bean.data.general_ledger.get(2).name);
		category3.setTag(bean.data.general_ledger.get(2).pid);
		category4.setText(bean.data.general_ledger.get(3).name);
		category4.setTag(bean.data.general_ledger.get(3).pid);
		category5.setText(bean.data.general_ledger.get(4).name);
		category5.setTag(bean.data.general_ledger.get(4).pid);
		category6.setText(bean.data.general_ledger.get(5).name);
		category6.setTag(bean.data.general_ledger.get(5).pid);
	}

	private void requestUrl(String urlNum) {
		LogUtils.log("右边按钮url", urlNum);
		http.send(HttpMethod.GET, urlNum, new SearchStartCallback(this));
	}

	private void openTaoErShou(String pid) {
		intent = new Intent(getActivity(), TaoErShouActivity.class);
		intent.putExtra("pid", pid);
		startActivity(intent);
	}

	/**
	 * Parses twice: first only the shared BaseBean to read the status code, then the full
	 * SearchStartBean once the code is "100"; any other code leaves the labels as the layout set
	 * them.
	 */
	protected void parseStartResponse(String responseInfo) {
		Gson gson = new Gson();
		BaseBean baseBean = gson.fromJson(responseInfo, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			SearchStartBean bean = gson
					.fromJson(responseInfo, SearchStartBean.class);
			showCategories(bean);
		}
	}

	@Override
	public void onClick(View v) {
		// Runs for every click, so the menu toggles before the new screen starts.
		mainActivity.slidingMenu.toggle();
		if (v.getTag() != null) {
			selectedPid = (String) v.getTag();
		}
		switch (v.getId()) {
		case R.id.llt_search_tags:
			intent = new Intent(mainActivity, SearchTaoershouActivity.class);
			startActivity(intent);
			break;
		// Each category case opens the same activity; the labels are told apart only by the pid
		// read from their tags.
		case R.id.tv_category_1:
			openTaoErShou(selectedPid);
			break;
		case R.id.tv_category_2:
			openTaoErShou(selectedPid);
			break;
		case R.id.tv_category_3:
			openTaoErShou(selectedPid);
			break;
		case R.id.tv_category_4:
			openTaoErShou(selectedPid);
			break;
		case R.id.tv_category_5:
			openTaoErShou(selectedPid);
			break;
		case R.id.tv_category_6:
			openTaoErShou(selectedPid);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_search, null);
		mainActivity = (MainActivity) getActivity();
		searchLayout = (RelativeLayout) rootView
				.findViewById(R.id.llt_search_tags);
		category2 = (TextView) rootView.findViewById(R.id.tv_category_2);
		category3 = (TextView) rootView.findViewById(R.id.tv_category_3);
		category4 = (TextView) rootView.findViewById(R.id.tv_category_4);
		category5 = (TextView) rootView.findViewById(R.id.tv_category_5);
		category6 = (TextView) rootView.findViewById(R.id.tv_category_6);
		category1 = (TextView) rootView.findViewById(R.id.tv_category_1);
		tagLayout = (FlowLayout) rootView.findViewById(R.id.auto_wrap_layout);
		searchLayout.setOnClickListener(this);
		category1.setOnClickListener(this);
		category2.setOnClickListener(this);
		category3.setOnClickListener(this);
		category4.setOnClickListener(this);
		category5.setOnClickListener(this);
		category6.setOnClickListener(this);
		params = new HashMap<String, String>();
		http = new HttpUtils();
		// Cache expiry 0 keeps xUtils from serving a cached copy, so each view creation fetches
		// fresh categories.
		http.configCurrentHttpCacheExpiry(0);
		//请求搜索开始接口
		requestUrl("http://www.shop.example/app/member_goods/search_start.html");
		return rootView;
	}

}
