/*
 * Lists goods for one category, given by the PCID extra, shows its TITLE in the header and pages
 * through more goods as the list scrolls. Each request is a GET to a URL that RequestSigner signs
 * from the currentpage and pcid values in requestParams. The first page goes through
 * AdvLoadCallback and later pages through AdvRequestCallback. parseActivityData builds the adapter
 * over goodsList, parseMoreData appends later pages to that same list, and onItemClick indexes it
 * to open TaoDetailActivity.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.DutchAutionBean;
import com.talvovo.javabean.DutchAutionBean.Member_goods_list;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

public class AdvActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, LoadMoreListener {

	private ImageButton backButton2;

	private ImageView imageViews[];

	// 商品ID
	private String goodsId;
	private String pageUrl;

	private RequestQueue requestQueue;
	private String title;

	int[] iconIds = { R.drawable.qicheyongpin_icon,
			R.drawable.junshibijiben_icon, R.drawable.shejiaoluyoufeisu,
			R.drawable.juhuageling_icon, R.drawable.jinshuceti_icon, };
	private TextView titleView;
	// 映射关系
	HashMap<String, String> requestParams;
	HashMap<Integer, String> titles;

	HashMap<Integer, Integer> positionTypes;

	// 加载请求
	HttpUtils httpUtils;
	BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	Gson gson;
	private String listUrl;
	String imgServerName;
	private DutchAutionBean response;
	RefreshListView listView;
	private ImageCache bitmapCache;
	ImageLoader imageLoader;
	LruCache<String, Bitmap> memoryCache;

	// 数据列表
	List<Member_goods_list> goodsList;

	AdvGoodsAdapter adapter;

	private int currentPage = 1;

	// 分类ID
	String categoryId;
	private Intent detailIntent;
	long lastUpdateTime;
	HashMap<Integer, Boolean> loadedFlags;
	HashMap<Integer, Long> loadedTimes;
	String stopStartNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView = (TextView) findViewById(R.id.adlist_title);
		backButton2 = (ImageButton) findViewById(R.id.adlist_back_btn);
		backButton2.setOnClickListener(this);
		titles = new HashMap<Integer, String>();
		positionTypes = new HashMap<Integer, Integer>();
		imageViews = new ImageView[20];
		requestParams = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		// A cache expiry of 0 keeps xUtils from answering a repeated GET from its HTTP cache, so
		// every page request reaches the server.
		httpUtils.configCurrentHttpCacheExpiry(0);
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configThreadPoolSize(1);
		displayConfig = new BitmapDisplayConfig();
		gson = new Gson();
		displayConfig.setBitmapConfig(Bitmap.Config.ALPHA_8);
		// Bitmaps decoded by BitmapUtils are capped at 70dp in each direction, converted to pixels
		// for this screen.
		bitmapUtils.configDefaultBitmapMaxSize(UiUtil.dpToPx(this, 70.0F),
				UiUtil.dpToPx(this, 70.0F));
		requestQueue = Volley.newRequestQueue(this);
		// 缓存大小为20
		memoryCache = new LruCache<String, Bitmap>(20);
		bitmapCache = new AdvImageCache(this);
		imageLoader = new ImageLoader(requestQueue, bitmapCache);
		listView = (RefreshListView) findViewById(R.id.advlist_listview);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		loadedFlags = new HashMap<Integer, Boolean>();
		loadedTimes = new HashMap<Integer, Long>();

		// Without extras, categoryId and title stay null, and pcid is still put into the request
		// with that value.
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			categoryId = (String) extras.get("PCID");
			title = (String) extras.get("TITLE");
			titleView.setText(title);
		}

		currentPage = 1;
		requestParams.put("currentpage",
				new StringBuilder(String.valueOf(currentPage)).toString());
		requestParams.put("pcid", categoryId);
		listUrl = this.buildListUrl();
		loadActivity();

	}

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_adv, null);
	}

	private void loadActivity() {
		LogUtils.log("活动!!!!", listUrl);
		httpUtils.send(HttpMethod.GET, listUrl, new AdvLoadCallback(this));
	}

	private String buildListUrl() {
		final String tempUrl = "https://www.shop.example/app/helan_goods.html";
		return RequestSigner.signUrl(this, requestParams, tempUrl, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adlist_back_btn:
			finish();
			break;
		default:
			break;
		}

	}

	protected void parseActivityData(String response) {
		BaseBean baseBean = gson.fromJson(response, BaseBean.class);
		// The response is parsed twice: first as BaseBean to read code, and only code 100 is
		// decoded in full; any other code leaves the list untouched.
		if ("100".equals(baseBean.code)) {
			this.response = gson.fromJson(response, DutchAutionBean.class);
			imgServerName = this.response.data.img_server_name;
			goodsList = this.response.data.member_goods_list;
			// A null list only shows a toast, so no adapter is set and goodsList stays null.
			if (goodsList == null) {
				UiUtil.showToast(this, "暂无相关产品");
			} else {
				// lastUpdateTime marks when this page arrived, and stopStartNotice is a sentence
				// built from the server's stop_time and start_time hours about when price cuts
				// pause.
				lastUpdateTime = System.currentTimeMillis();
				stopStartNotice = "凌晨" + this.response.data.show_stop_start.stop_time
						+ "点降价暂停，上午"
						+ this.response.data.show_stop_start.start_time
						+ "点后恢复降价（降价暂停时商品可以正常购买）";
				adapter = new AdvGoodsAdapter(this);
				listView.setAdapter(adapter);
			}

		}
	}

	@Override
	public void onLoadMore() {
		// This uses the size of the whole loaded list. With fewer than 5 goods, say 3, the first
		// page is taken as the last, the footer is closed and no request is made.
		if (goodsList.size() < 5) {
			listView.onLoadMoreComplete();
			listView.setHasNoMoreData(true);
		} else {
			currentPage++;
			// Clearing and refilling keeps only the two keys the signature is built from, with
			// currentpage now one higher, for example 2 after the first load.
			requestParams.clear();
			requestParams.put("currentpage",
					new StringBuilder(String.valueOf(currentPage)).toString());
			requestParams.put("pcid", categoryId);
			pageUrl = this.buildListUrl();
			httpUtils.send(HttpMethod.GET, pageUrl, new AdvRequestCallback(this));
		}

	}

	protected void parseMoreData(String response) {
		BaseBean baseBean = gson.fromJson(response, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			this.response = gson.fromJson(response, DutchAutionBean.class);
			// A null or empty page marks the end and shows a toast; any non-null page, even an
			// empty one, is appended and the adapter is refreshed.
			if (this.response.data.member_goods_list == null
					|| this.response.data.member_goods_list.size() < 1) {
				listView.setHasNoMoreData(true);
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			if (this.response.data.member_goods_list != null) {
				goodsList.addAll(this.response.data.member_goods_list);
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		detailIntent = new Intent(this, TaoDetailActivity.class);
		// position is used directly as the index into goodsList.
		goodsId = goodsList.get(position).id;
		detailIntent.putExtra("id", goodsId);
		this.startActivity(detailIntent);

	}
}
