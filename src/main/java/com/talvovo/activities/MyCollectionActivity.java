/*
 * Shows the member's saved goods as a paged list, with a manage mode for removing several at once.
 * onCreate signs the URL for page 1, and loadCollections sends it. handleResponse either replaces
 * the list and adapter or, when loadingMore is set, adds a later page to the end.
 * showLoadingDialog shows no dialog: it re-signs the list URL for currentPage and fetches again.
 * Manage mode switches to a selectable adapter, and delete joins the chosen ids and POSTs them. A
 * long press asks for confirmation through the dialog listeners.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.OldTaoDetailActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.CollectionBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends BaseActivity implements OnClickListener, OnItemClickListener, OnItemLongClickListener {
	private ListView listView;
	private ImageButton backButton11;
	private String appKey;
	private HashMap<String, String> params;
	private String requestUrl;
	private HttpUtils httpUtils;
	Gson gson;
	private CollectionBean collectionBean;
	List<CollectionBean.Member_goods_list> collectionItems;
	/**
	 * This page number goes into the signed "currentpage" parameter, starting at 1.
	 */
	int currentPage = 1;
	/**
	 * Chooses append (true) or replace (false) in handleResponse; nothing in this class sets it to
	 * true.
	 */
	boolean loadingMore = false;
	boolean noMoreData = false;
	String imgServerName;
	private CollectionAdapter adapter;
	private Intent intent;
	BitmapUtils bitmapUtils;
	private Button manageButton;
	private Button deleteButton;
	private int selectedPosition;
	private String selectedId;
	/**
	 * Its values are the collect ids that get joined into a delete request. It is cleared every
	 * time manage mode is switched on or off.
	 */
	HashMap<String, String> selectedItems;
	private String selectedIdsText;

	/**
	 * This sends the current requestUrl unchanged, so a caller must sign it first, as onCreate and
	 * showLoadingDialog do.
	 */
	final void loadCollections() {
		httpUtils.send(HttpMethod.GET, requestUrl, new CollectionLoadCallback(this));
	}

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_collection, null);
	}

	protected void handleResponse(String result) {
		// This is reset on every response, so only the latest page decides whether the end has
		// been reached.
		noMoreData = false;
		BaseBean bean = gson.fromJson(result, BaseBean.class);
		if ("100".equals(bean.code)) {
			collectionBean = gson.fromJson(result, CollectionBean.class);
			if (loadingMore) {
				LogUtils.log("加载更多解析数据~~~~~~", "!!!!!!!!!!!");
				LogUtils.log("collectionBean.data.member_goods_list", (collectionBean.data.member_goods_list == null) + "");
				// A null or empty page marks the end and returns early. The adapter and listeners
				// are left untouched.
				if (collectionBean.data.member_goods_list == null) {
					noMoreData = true;
					return;
				}
				if (collectionBean.data.member_goods_list.size() < 1) {
					noMoreData = true;
					return;
				}
				collectionItems.addAll(collectionBean.data.member_goods_list);
				adapter.notifyDataSetChanged();
			} else {
				// A first load replaces both the item list and the adapter, and keeps the image
				// server name from the same response.
				imgServerName = collectionBean.data.img_server_name;
				collectionItems = collectionBean.data.member_goods_list;
				adapter = new CollectionAdapter(this, false);
				listView.setAdapter(adapter);
			}
			// The listeners are set again after every successful load, because manage mode clears
			// them.
			listView.setOnItemClickListener(this);
			listView.setOnItemLongClickListener(this);
		} else {
			UiUtil.showToast(this, bean.message);
		}
	}

	@Override
	public void onRetry() {
		loadCollections();
	}

	public void showLoadingDialog() {
		LogUtils.log("shopapp", "currentpage=" + currentPage);
		// Clearing keeps the signature over just these two keys. For page 2, "currentpage" is "2".
		params.clear();
		params.put("currentpage", currentPage + "");
		params.put("app_key", appKey);
		requestUrl = RequestSigner
				.signUrl(this, params, "http://www.shop.example/app/member/member_collect/show_collect.html", true);
		LogUtils.log("加载更多地址", requestUrl);
		loadCollections();
	}

	/**
	 * The URL is signed with false, and the same three values go into the POST body. selectedId
	 * holds either one id or a comma-joined list.
	 */
	protected void deleteCollection() {
		params.clear();
		params.put("app_key", appKey);
		LogUtils.log("SHOP_ID", selectedId);
		params.put("collect_id", selectedId);
		String url = RequestSigner.signUrl(this, params, "http://www.shop.example/app/member/member_collect/del_collect.html",
				false);
		LogUtils.log("del_url", url);
		LogUtils.log("app_key", appKey);
		LogUtils.log("sign", RequestSigner.lastSign);
		RequestParams rprams = new RequestParams();
		// The body's sign is taken from RequestSigner.lastSign right after signUrl runs on these
		// same params.
		rprams.addBodyParameter("sign", RequestSigner.lastSign);
		rprams.addBodyParameter("app_key", appKey);
		rprams.addBodyParameter("collect_id", selectedId);
		httpUtils.send(HttpMethod.POST, url, rprams, new CollectionDeleteCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			finish();
			break;
		case R.id.my_collection_manager_bitton:
			// Manage does nothing until at least one item has loaded.
			if (collectionItems == null || collectionItems.size() < 1) {
				break;
			}
			selectedItems.clear();
			// The tag is true in normal mode. onCreate sets it before the first click, because
			// unboxing a null tag would throw.
			if ((Boolean) manageButton.getTag()) {
				deleteButton.setVisibility(View.VISIBLE);
				adapter = new CollectionAdapter(this, true);
				manageButton.setTag(false);
				manageButton.setText("完成");
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(null);
				listView.setOnItemLongClickListener(null);
			} else {
				deleteButton.setVisibility(View.GONE);
				manageButton.setTag(true);
				manageButton.setText("收藏管理");
				adapter = new CollectionAdapter(this, false);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(this);
				listView.setOnItemLongClickListener(this);
			}
			break;
		case R.id.my_collection_delete_bitton:
			Iterator<Map.Entry<String, String>> it = selectedItems.entrySet().iterator();
			selectedIdsText = "";
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String value = entry.getValue();
				selectedIdsText += "," + value;
			}
			SpannableStringBuilder ssb = new SpannableStringBuilder(selectedIdsText);
			// The loop builds a string that starts with a comma, and that comma is cut off here.
			// For ids 12 and 15, ",12,15" becomes "12,15". With no selection the string stays "".
			if (ssb.length() > 1) {
				ssb.replace(0, 1, "");
			}
			selectedId = ssb.toString();
			LogUtils.log("SHOP_ID", selectedId);
			deleteCollection();
			// The screen goes back to normal mode as soon as the request is sent. The local list
			// is not changed here.
			deleteButton.setVisibility(View.GONE);
			manageButton.setTag(true);
			manageButton.setText("收藏管理");
			adapter = new CollectionAdapter(this, false);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			listView.setOnItemLongClickListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.my_collection_listview);
		backButton11 = (ImageButton) findViewById(R.id.button2);
		manageButton = (Button) findViewById(R.id.my_collection_manager_bitton);
		deleteButton = (Button) findViewById(R.id.my_collection_delete_bitton);

		currentPage = 1;
		params = new HashMap<String, String>();
		selectedItems = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		bitmapUtils = new BitmapUtils(this);
		gson = new Gson();
		httpUtils.configCurrentHttpCacheExpiry(0);
		appKey = PreferenceStore.getString(this, "app_key");
		params.put("currentpage", currentPage + "");
		params.put("app_key", appKey);
		requestUrl = RequestSigner
				.signUrl(this, params, "http://www.shop.example/app/member/member_collect/show_collect.html", true);
		LogUtils.log("收藏地址", requestUrl);

		backButton11.setOnClickListener(this);
		manageButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		manageButton.setTag(true);
		loadCollections();

	}

	/*
	 * 商品详情
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Type "3" opens TaoDetailActivity and any other type opens OldTaoDetailActivity; both get
		// the item's mgid as "id".
		if ("3".equals(collectionItems.get(position).type)) {
			intent = new Intent(MyCollectionActivity.this, TaoDetailActivity.class);
		} else {
			intent = new Intent(MyCollectionActivity.this, OldTaoDetailActivity.class);
		}

		String mgid = collectionItems.get(position).mgid;
		intent.putExtra("id", mgid);
		startActivity(intent);

	}

	/*
	 * 删除收藏
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android
	 * .widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		selectedPosition = position;
		// The row's id is stored for deleteCollection. The dialog cannot be cancelled, so the user
		// has to pick confirm or cancel.
		selectedId = collectionItems.get(selectedPosition).id;
		LogUtils.log("del_position", selectedPosition + "");
		builder.setMessage("删除收藏？").setCancelable(false).setPositiveButton("确定", new CollectionDialogConfirmListener(this))
				.setNegativeButton("取消", new CollectionDialogCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();

		return true;
	}
}
