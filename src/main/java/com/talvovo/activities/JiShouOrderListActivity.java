/*
 * Lists a member's consignment orders of one kind, chosen by the "tag" extra (0 release, 1
 * bidding, 2 sold), one page at a time. onResume calls loadList, which signs a page request and
 * sends it. handleResponse passes replies with code "100" to parseListResponse, which replaces the
 * list on page 1 and appends later pages. When the "ANOTHER" extra is true, a URL and order_sn
 * taken from the intent replace the fixed list URLs. Only the bidding kind handles item clicks and
 * holds the data that confirmReceipt posts.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.JiShouBidingBean;
import com.talvovo.javabean.JiShouReleaseBean;
import com.talvovo.javabean.JishouHasSoldBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JiShouOrderListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	int clickedPosition;
	OrderListAdapter adapter;
	Intent intent;
	BitmapUtils bitmapUtils;
	HttpUtils httpUtils;
	RequestParams requestParams;
	Gson gson;
	long lastRefreshTime;
	HashMap<Integer, Long> timeMap;
	HashMap<Integer, Boolean> stateMap;
	private ImageButton backButton9;
	private TextView titleView;
	private RelativeLayout emptyLayout;
	private ListView listView;

	int page;
	String appKey;
	/**
	 * When true, the next loadList asks for the following page instead of page 1.
	 */
	boolean loadingMore = false;
	private String listUrl;
	HashMap<String, String> params;
	/**
	 * Values of the "tag" extra; they select which bean, list and URL are used.
	 */
	private final int typeRelease = 0;
	private final int typeBiding = 1;
	private final int typeHasSold = 2;
	List<JiShouReleaseBean.MyList> releaseList;
	List<JiShouBidingBean.MyList> bidingList;
	List<JishouHasSoldBean.MyList> hasSoldList;
	int listType;
	private JiShouBidingBean bidingBean;
	private JiShouReleaseBean releaseBean;
	private JishouHasSoldBean hasSoldBean;
	/**
	 * Filled by showConfirmDialog for the dialog listeners, which receive this activity.
	 */
	String pendingUrl;
	String pendingSn;
	String pendingCheckAction;
	private boolean fromOrder = false;
	private String orderSn;
	private String anotherUrl;

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.layout_order_list, null);
	}

	/**
	 * Page 1 replaces the list of the current kind and sets a new adapter. A null list becomes
	 * empty so that later size checks and appends work, and an empty list shows emptyLayout. Later
	 * pages append and notify the adapter, or show a "no more data" toast when the page is empty.
	 */
	private void parseListResponse(String response) {
		switch (listType) {
		case typeRelease:
			releaseBean = gson.fromJson(response, JiShouReleaseBean.class);
			if (page == 1) {
				releaseList = releaseBean.data.list;
				if (releaseList == null) {
					releaseList = new ArrayList<JiShouReleaseBean.MyList>();
				}
				if (releaseList.size() < 1) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.GONE);
				}
				adapter = new OrderListAdapter(this);
				listView.setAdapter(adapter);
			} else {
				if (releaseBean.data.list == null
						|| releaseBean.data.list.size() < 1) {
					UiUtil.showToast(this, "没有更多数据");
				} else {
					LogUtils.log("!!!!!!!!!!!!!!!jiShouReleaseBean.data.list",
							releaseBean.data.list.size() + "");
					releaseList.addAll(releaseBean.data.list);
					LogUtils.log("!!!!!!!!!!!!!!!releaseList",
							releaseList.size() + "");
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case typeBiding:
			bidingBean = gson.fromJson(response, JiShouBidingBean.class);
			if (page == 1) {
				bidingList = bidingBean.data.list;
				if (bidingList == null) {
					bidingList = new ArrayList<JiShouBidingBean.MyList>();
				}
				if (bidingList.size() < 1) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.GONE);
				}
				adapter = new OrderListAdapter(this);
				lastRefreshTime = System.currentTimeMillis();
				listView.setAdapter(adapter);
				// Item clicks are wired only in bidding mode, because onItemClick indexes
				// bidingList.
				listView.setOnItemClickListener(this);
			} else {
				if (bidingBean.data.list == null
						|| bidingBean.data.list.size() < 1) {
					UiUtil.showToast(this, "没有更多数据");
				} else {
					bidingList.addAll(bidingBean.data.list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case typeHasSold:
			hasSoldBean = gson.fromJson(response, JishouHasSoldBean.class);
			if (page == 1) {
				hasSoldList = hasSoldBean.data.list;
				if (hasSoldList == null) {
					hasSoldList = new ArrayList<JishouHasSoldBean.MyList>();
				}
				if (hasSoldList.size() < 1) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.GONE);
				}
				adapter = new OrderListAdapter(this);
				listView.setAdapter(adapter);
			} else {
				if (hasSoldBean.data.list == null
						|| hasSoldBean.data.list.size() < 1) {
					UiUtil.showToast(this, "没有更多数据");
				} else {
					hasSoldList.addAll(hasSoldBean.data.list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	/**
	 * Chooses the page number: loadingMore false gives 1, and true with page 2 gives 3. It then
	 * signs app_key and currentpage (plus order_sn in ANOTHER mode) into the URL for the list
	 * kind.
	 */
	final void loadList() {
		params.clear();
		if (loadingMore) {
			page++;
		} else {
			page = 1;
		}
		params.put("app_key", appKey);
		params.put("currentpage", page + "");
		if (fromOrder == true) {
			params.put("order_sn", orderSn);
		}
		if (fromOrder == true) {
			// In ANOTHER mode the intent's URL is used whatever listType is.
			listUrl = RequestSigner.signUrl(this, params, anotherUrl, true);
		} else {
			// A listType outside 0–2 leaves listUrl as it was.
			switch (listType) {
			case typeRelease:
				listUrl = RequestSigner.signUrl(this, params,
						"http://www.shop.example/app/member/consign/ajax_consign_order.html", true);
				break;
			case typeBiding:
				listUrl = RequestSigner.signUrl(this, params,
						"http://www.shop.example/app/member/consign/bidding_ajax.html", true);
				break;
			case typeHasSold:
				listUrl = RequestSigner.signUrl(this, params,
						"http://www.shop.example/app/member/consign/has_sold_ajax.html", true);
				break;
			}
		}
		LogUtils.log("url", listUrl);
		httpUtils.send(HttpMethod.GET, listUrl, new OrderListLoadCallback(this));
	}

	/**
	 * Signs magid, g_name and app_key against the item's confirm_url, then posts the same three
	 * fields plus RequestSigner.lastSign there. The position indexes bidingList.
	 */
	protected void confirmReceipt(int position) {
		params.clear();
		params.put("magid", bidingList.get(position).h_buyer_mga_id);
		params.put("g_name", bidingList.get(position).name);
		params.put("app_key", appKey);
		RequestSigner.signUrl(this, params, bidingList.get(position).confirm_url, false);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("magid",
				bidingList.get(position).h_buyer_mga_id);
		requestParams.addBodyParameter("g_name", bidingList.get(position).name);
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, bidingList.get(position).confirm_url,
				requestParams, new ConfirmOrderCallback(this));

	}

	/**
	 * Keeps the three strings in the pending fields before showing the dialog. The dialog cannot
	 * be cancelled, so the user must press one of its two buttons.
	 */
	public void showConfirmDialog(Context context, String message,
			String positiveLabel, String negativelabel, String first,
			String second, String third) {
		pendingUrl = first;
		pendingSn = second;
		pendingCheckAction = third;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(positiveLabel,
						new CancelOrderDialogListener(this))
				.setNegativeButton(negativelabel, new DismissDialogListener(this));
		builder.create().show();
	}

	protected void handleResponse(String response) {
		BaseBean baseBean = gson.fromJson(response, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			parseListResponse(response);
		}
	}

	public void showActionDialog(String message, String positiveLabel,
			String negativelabel, int position) {
		// Keeps the row index for the dialog listeners to read.
		clickedPosition = position;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(positiveLabel,
						new OrderListConfirmListener(this))
				.setNegativeButton(negativelabel,
						new OrderListCancelListener(this));

		builder.create().show();
	}

	@Override
	public void onRetry() {
		// Reloads using the current loadingMore setting, so a retry requests page 1 unless
		// loadingMore is true.
		loadList();
	}

	/**
	 * Shows no dialog itself; it only calls loadList.
	 */
	public void showLoadingDialog() {
		loadList();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button7:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backButton9 = (ImageButton) findViewById(R.id.back_button7);
		titleView = (TextView) findViewById(R.id.title_view7);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		listView = (ListView) findViewById(R.id.listview2);
		params = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);

		bitmapUtils = new BitmapUtils(this);
		gson = new Gson();

		timeMap = new HashMap<Integer, Long>();
		stateMap = new HashMap<Integer, Boolean>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String title = (String) bundle.get("title");
			titleView.setText(title);
			// The "tag" extra must be a numeric String, or parseInt throws. Without a bundle,
			// listType keeps its default 0 and the release list is shown.
			listType = Integer.parseInt((String) bundle.get("tag"));
			// getBoolean returns false when the extra is missing, which selects the fixed URLs.
			fromOrder = bundle.getBoolean("ANOTHER");
			LogUtils.log("tag", listType+"");
			LogUtils.log("ANOTHER", fromOrder+"");
			if (fromOrder == true) {
				orderSn = (String) bundle.get("order_sn");
				anotherUrl = (String) bundle.get("url");
			}
		}
		httpUtils.configCurrentHttpCacheExpiry(0);
		backButton9.setOnClickListener(this);
		// Read once here and used by every later list and confirm request.
		appKey = PreferenceStore.getString(this, "app_key");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.log("item点击", "!!!!!!!!!!!!!!!");
		intent = new Intent(this, TaoDetailActivity.class);
		intent.putExtra("id", bidingList.get(position).id);
		intent.putExtra("IS_JS", true);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the list every time the screen resumes, starting from page 1 unless loadingMore
		// was set.
		loadList();
	}
}
