/*
 * Runs a goods search screen. On create it reads an optional keyword and first-level category from
 * the intent, signs a search URL with RequestSigner and sends it through xUtils HttpUtils.
 * parseGoodsList then fills the goods grid and the sort, price and colour option lists from the
 * JSON reply. After the first reply it fetches advanced-filter data, and parseAdvancedFilter
 * builds per-category brand adapters and preselects the passed category. Three dropdown panels
 * toggle so that opening one hides the other two, and each arrow icon's Boolean tag records
 * whether it is flipped. Searches, spec filtering and retries all share the queryParams map and
 * the url field, so onRetry resends whichever URL was built last.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.AdvancedFiterBean;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.SearchResultBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for every view registered in onCreate and receives scroll events for the colour
 * list only; the goods grid gets a separate PauseOnScrollListener.
 */
public class TaoErShouActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	// 内容容器
	private FrameLayout contentFrame;

	// 搜索商品
	private HttpUtils http;
	/**
	 * Last signed search URL. loadSearchGoods, applySearch and refreshGoods overwrite it, and
	 * onRetry resends it unchanged.
	 */
	private String url;
	private GridView goodsGrid;
	BitmapUtils bitmapUtils;//图片加载工具
	/**
	 * Stays true until the first search reply is parsed; that reply starts the single
	 * advanced-filter request.
	 */
	private boolean firstLoad = true;

	// 高级筛选
	private String advancedUrl;
	private TextView closeAllLabel;
	private ListView orderbyList;
	private LinearLayout filterPanel;
	private RelativeLayout filterButton;
	private RelativeLayout priceButton;
	private RelativeLayout colourButton;
	private RelativeLayout typeButton;
	private RelativeLayout brandButton;// 品牌分类块
	private ListView typeList;// 类型列表
	private ListView brandList;// 品牌列表
	RelativeLayout netButton;// 网络
	private ListView netList;// 网络选择列表
	private TextView panelCloseLabel;// 关闭按钮
	private TextView netText;
	private TextView selectedTypeLabel;// 所选的分类
	LinearLayout secondaryPanel;// 突出的面板
	TextView typeText;// 选择商品分类块
	private TextView brandText;// 品牌选择块
	private TextView standardText;// 商品规格选择块

	private ImageView filterArrow;// 筛选图标
	private ImageView priceArrow;// 排序图标
	private ImageView colourArrow;// 颜色选择图标

	/**
	 * Both rotations have zero duration and fill after, so an arrow snaps between 0 and -180
	 * degrees; -360 looks the same as 0.
	 */
	private RotateAnimation rotateUpAnimation;// 旋转向上动画
	private RotateAnimation rotateDownAnimation;// 旋转向下动画

	/**
	 * Scratch copies of the arrow tags, read inside onClick; the tags, not these fields, hold the
	 * real state.
	 */
	private boolean filterOpen;// 筛选栏是否打开
	private boolean priceOpen;// 排序栏打开
	private boolean colourOpen;// 颜色选择是否打开

	// 筛选面板
	TextView filterLabel;
	private ListView priceList;
	private TextView priceText;
	private LinearLayout pricePanel;
	TextView sortLabel;
	private ListView colourList;
	private TextView colourText;
	private LinearLayout colourPanel;
	TextView standardLabel;

	/**
	 * Shared by every signed request. loadSearchGoods and loadAdvancedFilter add to it without
	 * clearing it, while applySearch and refreshGoods clear it first.
	 */
	private HashMap<String, String> queryParams;
	private Bundle intentExtras;

	// 商品列表
	private GoodsListAdapter goodsAdapter;
	private View loadingView4;

	// 搜索
	private ImageButton backButton17;
	private EditText searchInput;
	private Button searchButton;
	private RelativeLayout emptyView;

	// 高级筛选
	Dialog loadingDialog7;
	private TextView standardCloseButton;
	private TextView standardButton;
	private TextView standardCancelButton;
	private TextView confirmButton;
	private TextView backLabel;
	LinearLayout standardPanel;// 商品规格选择项
	/**
	 * Comma-joined values of selectedStandards, built in applySearch.
	 */
	private String standardIds;// 筛选规格id
	HashMap<Integer, TextView> standardViews;// 规格视图合集
	/**
	 * Values are the ids joined into the standard parameter; selectedStandardNames holds the
	 * matching labels that showLoadingDialog displays.
	 */
	HashMap<Integer, String> selectedStandards;// 选中的规格
	HashMap<Integer, String> selectedStandardNames;// 选中的规格名称
	private TextView standardDoneButton;

	/**
	 * Replaced by the intent's name extra, which may be null; every use goes through
	 * TextUtils.isEmpty, which accepts null.
	 */
	private String keyword = "";// 搜索条件
	/**
	 * These four filters default to the literal all, and refreshGoods always sends them.
	 */
	private String standardFilter = "all";// 规格筛选
	String colourFilter = "all";// 颜色筛选
	String priceFilter = "all";// 价格筛选
	String orderbyFilter = "all";// 排序筛选
	/**
	 * Page that refreshGoods sends unless resetPage forces 1.
	 */
	int currentPage = 1;
	boolean loadingMore = false;
	String categoryId = "";
	/**
	 * One-shot flag: refreshGoods sends page 1 and clears it.
	 */
	boolean resetPage = false;

	/**
	 * Second-level category id, set by selectTypeItem and sent only by applySearch.
	 */
	private String pcid = "all";// 高级筛选的二级分类
	/**
	 * Category key chosen by parseAdvancedFilter: apple, phone, camera, console, notebook, tablet
	 * or all.
	 */
	String selectedType;// 空的让adapter用


	/**
	 * 隐藏视图
	 */
	private void hideView(LinearLayout view) {
		view.setVisibility(View.GONE);
	}

	/**
	 * 显示视图
	 */
	private void showView(LinearLayout view) {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 商品列表
	 */
	private SortOptionAdapter orderbyAdapter;
	private SortOptionAdapter priceAdapter;
	private SortOptionAdapter colourAdapter;
	private SortOptionClickListener orderbyClickListener;
	private SortOptionClickListener priceClickListener;
	private SortOptionClickListener colourClickListener;
	private List<SearchResultBean.Standard> standards;
	List<SearchResultBean.Member_goods_list> goodsList;
	List<SearchResultBean.Colour> colours;
	List<SearchResultBean.Orderby> orderbys;
	List<SearchResultBean.Price_value> priceValues;
	private SearchResultBean.Get_where whereInfo;// 筛选条件

	/**
	 * 发送高级筛选请求
	 */
	private void requestAdvancedFilter(String url) {
		// The reply is handled by a TaoErShouCallback built with this activity.
		http.send(HttpMethod.GET, url, new TaoErShouCallback(this));
	}

	/**
	 * 发送搜索请求
	 */
	private void requestGoodsList(String url) {
		// The reply is handled by a TaoErShouSearchCallback built with this activity.
		http.send(HttpMethod.GET, url, new TaoErShouSearchCallback(this));
	}

	/**
	 * 启动加载高级列表
	 */
	private void loadAdvancedFilter() {
		// 关键字
		if (!TextUtils.isEmpty(keyword)) {
			// The map is not cleared here, so name and pid from loadSearchGoods are already
			// present; putting them again only overwrites them if keyword or categoryId has
			// changed.
			queryParams.put("name", keyword);
		}
		// 一级分类
		if (!TextUtils.isEmpty(categoryId) && categoryId != null) {
			queryParams.put("pid", categoryId);
		}

		advancedUrl = RequestSigner.signUrl(this, queryParams,
				"http://api.example/app/member_goods/senior_where_show.html",
				true);
		LogUtils.log("!!!!!!!!!!advance_filter_url", advancedUrl);
		// Spaces left in the signed URL become '+', so a keyword such as 'red phone' is sent as
		// 'red+phone'.
		advancedUrl = advancedUrl.replace(" ", "+");
		requestAdvancedFilter(advancedUrl);
	}

	/**
	 * 启动加载搜索商品
	 */
	private void loadSearchGoods() {
		// 关键字
		if (!TextUtils.isEmpty(keyword)) {
			queryParams.put("name", keyword);
		}
		// 一级分类
		if (!TextUtils.isEmpty(categoryId) && categoryId != null) {
			queryParams.put("pid", categoryId);
		}

		url = RequestSigner
				.signUrl(
						this,
						queryParams,
						"http://api.example/app/helan_goods/show_search_goods.html",
						true);
		LogUtils.log("!!!!!!!!!!url", url);
		// Same space-to-plus step as the advanced-filter URL.
		url = url.replace(" ", "+");
		requestGoodsList(url);
	}

	/**
	 * A new GoodsListAdapter is made only when the reply carried a list. The sort, price and
	 * colour adapters are rebuilt on every call, empty results included.
	 */
	private void setupGoodsGrid() {
		if (goodsList != null) {
			goodsAdapter = new GoodsListAdapter(this);
			goodsGrid.setAdapter(goodsAdapter);
			goodsGrid
					.setOnItemClickListener(new GoodsItemClickListener(this));
		}
		initAdapters();
	}

	/**
	 * 普通的筛选列表初始化
	 */
	private void initAdapters() {
		// Each option list gets an adapter and a click listener built with paired key strings:
		// orderby with orderby_id, price_value, and colour_value.
		orderbyAdapter = new SortOptionAdapter(TaoErShouActivity.this,
				"orderby");
		orderbyClickListener = new SortOptionClickListener(this, "orderby_id");
		orderbyList.setAdapter(orderbyAdapter);
		orderbyList.setOnItemClickListener(orderbyClickListener);

		priceAdapter = new SortOptionAdapter(TaoErShouActivity.this,
				"price_value");
		priceClickListener = new SortOptionClickListener(this, "price_value");
		priceList.setAdapter(priceAdapter);
		priceList.setOnItemClickListener(priceClickListener);

		priceAdapter = new SortOptionAdapter(TaoErShouActivity.this,
				"price_value");
		priceClickListener = new SortOptionClickListener(this, "price_value");
		priceList.setAdapter(priceAdapter);
		priceList.setOnItemClickListener(priceClickListener);

		colourAdapter = new SortOptionAdapter(TaoErShouActivity.this,
				"colour_value");
		colourClickListener = new SortOptionClickListener(this, "colour_value");
		colourList.setAdapter(colourAdapter);
		colourList.setOnItemClickListener(colourClickListener);
		// This is the only list that reports scrolls to the activity; see onScrollStateChanged.
		colourList.setOnScrollListener(this);
	}

	/**
	 * 应用筛选条件
	 */
	private void applySearch() {
		// A new non-cancelable loading dialog appears before the request, and the empty view is
		// hidden so an earlier no-result state does not linger.
		showLoadingDialog7();
		emptyView.setVisibility(View.GONE);

		// With nothing selected, standardIds is empty and no "standard" key is sent.
		standardIds = "";
		if (selectedStandards.size() > 0) {
			// HashMap iteration order is unspecified, so ids can come out in any order. Every id
			// gets a comma prefix: ids 3 and 7 give ',3,7'.
			Iterator iterator = selectedStandards.entrySet().iterator();
			standardIds = "";

			while (iterator.hasNext()) {
				Map.Entry pairs = (Map.Entry) iterator.next();
				String id = (String) pairs.getValue();

				standardIds = standardIds + "," + id;

			}

			// 去掉开头的逗号
			SpannableStringBuilder builder = new SpannableStringBuilder(
					standardIds);
			// Drops the leading comma: ',3,7' becomes '3,7' and ',5' becomes '5'.
			if (builder.length() > 1) {
				builder.replace(0, 1, "");
			}
			standardIds = builder.toString();
			LogUtils.log("standard_ids", standardIds);
		}

		// Clearing drops name and the sort, price and colour filters from this request, so only
		// standard, page 1, pcid and pid are sent.
		queryParams.clear();

		// 筛选
		if (!TextUtils.isEmpty(standardIds)) {
			queryParams.put("standard", standardIds);
		}
		queryParams.put("currentpage", "1");
		queryParams.put("pcid", pcid);
		// 一级分类
		if (!TextUtils.isEmpty(categoryId)) {
			queryParams.put("pid", categoryId);
		}

		// Unlike the other builders, this URL is sent without the space-to-plus replacement.
		url = RequestSigner
				.signUrl(
						this,
						queryParams,
						"http://api.example/app/helan_goods/show_search_goods.html",
						true);

		currentPage = 1;
		// keyword is taken from the brand label after the URL is signed. It does not change this
		// request, only later ones that read keyword.
		keyword = brandText.getText().toString();
		requestGoodsList(url);
	}

	/**
	 * Closes all three dropdown panels and flips back any arrow whose tag says it is raised.
	 */
	final void hideAllPanels() {
		filterPanel.setVisibility(View.GONE);
		pricePanel.setVisibility(View.GONE);
		colourPanel.setVisibility(View.GONE);
		resetArrowStates();
	}

	private void resetArrowStates() {
		// The tags must already hold Booleans; onCreate sets them to false before any listener is
		// attached, since a null tag would fail the unboxing cast.
		if ((Boolean) priceArrow.getTag()) {
			priceArrow.startAnimation(rotateDownAnimation);
			priceArrow.setTag(false);
		}
		if ((Boolean) filterArrow.getTag()) {
			filterArrow.startAnimation(rotateDownAnimation);
			filterArrow.setTag(false);
		}
		if ((Boolean) colourArrow.getTag()) {
			colourArrow.startAnimation(rotateDownAnimation);
			colourArrow.setTag(false);
		}
	}

	private void showLoadingDialog7() {
		// Each call builds and shows a fresh dialog and replaces the field, so a dialog from an
		// earlier call is no longer referenced here.
		loadingDialog7 = new Dialog(this, R.style.MyDialogStyle);
		loadingView4 = View.inflate(this, R.layout.dlg_my_loading, null);
		((TextView) loadingView4.findViewById(R.id.tv_loading_dlg)).setText("正在玩命加载中...");
		loadingDialog7.setContentView(loadingView4);
		// Because it is not cancelable, the back key does not close it; it stays until code
		// dismisses it.
		loadingDialog7.setCancelable(false);
		loadingDialog7.show();
	}

	private void initRotateAnimations() {
		// Pivots at the view's centre (0.5 of width and height). Up turns 0 to -180, and down
		// continues -180 to -360, which shows the original orientation.
		rotateUpAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setDuration(0);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180, -360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setDuration(0);
		rotateDownAnimation.setFillAfter(true);
	}

	@Override
	public View createContentView() {
		// Returns a new inflation of activity_taoershou on each call.
		return View.inflate(this, R.layout.activity_taoershou, null);
	}

	private Gson gson;
	private TaoErShouAdapter typeAdapter;// 分类适配器

	/**
	 * Uses the gson field created by parseGoodsList. That method always runs first, because the
	 * advanced-filter request is only sent from it.
	 */
	protected void parseAdvancedFilter(String result) {
		BaseBean bean = gson.fromJson(result, BaseBean.class);
		// Only code 100 is handled; any other reply leaves the type, brand and net adapters unset.
		if ("100".equals(bean.code)) {
			advancedFilter = gson.fromJson(result, AdvancedFiterBean.class);

			goodsType = advancedFilter.data.search_info.goods_type;

			typeAdapter = new TaoErShouAdapter(this, "type_adapter");

			// bean2 only supplies the outer instance needed to create the inner-class entries.
			// Each entry copies name, pcid and pid from goods_type.all.
			AdvancedFiterBean bean2 = new AdvancedFiterBean();
			AdvancedFiterBean.Apple apple = bean2.new Apple();
			apple.setName(goodsType.all.name);
			apple.setPcid(goodsType.all.pcid);
			apple.setPid(goodsType.all.pid);
			// appleList is the same list object the bean holds, so inserting at index 0 also
			// changes advancedFilter's list, which selectTypeItem later indexes.
			appleList = goodsType.list.apple;
			appleList.add(0, apple);
			appleAdapter = new TaoErShouAdapter(this, "apple_adapter");

			AdvancedFiterBean.Phone phone = bean2.new Phone();
			phone.setName(goodsType.all.name);
			phone.setPcid(goodsType.all.pcid);
			phone.setPid(goodsType.all.pid);
			phoneList = goodsType.list.phone;
			phoneList.add(0, phone);
			phoneAdapter = new TaoErShouAdapter(this, "phone_adapter");

			AdvancedFiterBean.Camera camera = bean2.new Camera();
			camera.setName(goodsType.all.name);
			camera.setPcid(goodsType.all.pcid);
			camera.setPid(goodsType.all.pid);
			cameraList = goodsType.list.camera;
			cameraList.add(0, camera);
			cameraAdapter = new TaoErShouAdapter(this, "camera_adapter");

			AdvancedFiterBean.Console console = bean2.new Console();
			console.setName(goodsType.all.name);
			console.setPcid(goodsType.all.pcid);
			console.setPid(goodsType.all.pid);
			consoleList = goodsType.list.console;
			consoleList.add(0, console);
			consoleAdapter = new TaoErShouAdapter(this, "console_adapter");

			AdvancedFiterBean.Notebook notebook = bean2.new Notebook();
			notebook.setName(goodsType.all.name);
			notebook.setPcid(goodsType.all.pcid);
			notebook.setPid(goodsType.all.pid);
			notebookList = goodsType.list.notebook;
			notebookList.add(0, notebook);
			notebookAdapter = new TaoErShouAdapter(this, "notebook_adapter");

			AdvancedFiterBean.Tablet tablet = bean2.new Tablet();
			tablet.setName(goodsType.all.name);
			tablet.setPcid(goodsType.all.pcid);
			tablet.setPid(goodsType.all.pid);
			tabletList = goodsType.list.tablet;
			tabletList.add(0, tablet);
			tabletAdapter = new TaoErShouAdapter(this, "tablet_adapter");

			netAdapter = new TaoErShouAdapter(this, "net_adapter");

			// The all list gets no inserted entry, unlike the six category lists.
			allList = goodsType.list.all;
			allAdapter = new TaoErShouAdapter(this, "all");

			typeList.setAdapter(typeAdapter);
			netList.setAdapter(netAdapter);

			// 传入过来的是否有分类
			if (!TextUtils.isEmpty(categoryId)) {
				// Index 1 is the first server entry, because index 0 now holds the inserted all
				// entry; each list needs at least one server entry or get(1) throws. If categoryId
				// matches none of the six, typeText and selectedType keep their previous values.
				if (categoryId.equals(goodsType.list.apple.get(1).pid)) {
					setBrandAdapter("apple");
					typeText.setText("苹果专区");
					selectedType = "apple";
				} else if (categoryId.equals(goodsType.list.phone.get(1).pid)) {
					setBrandAdapter("phone");
					typeText.setText("手机");
					selectedType = "phone";

				} else if (categoryId.equals(goodsType.list.camera.get(1).pid)) {
					setBrandAdapter("camera");
					typeText.setText("相机");
					selectedType = "camera";

				} else if (categoryId.equals(goodsType.list.console.get(1).pid)) {
					setBrandAdapter("console");
					typeText.setText("游戏机");
					selectedType = "console";

				} else if (categoryId
						.equals(goodsType.list.notebook.get(1).pid)) {
					setBrandAdapter("notebook");
					typeText.setText("笔记本");
					selectedType = "notebook";

				} else if (categoryId.equals(goodsType.list.tablet.get(1).pid)) {
					setBrandAdapter("tablet");
					typeText.setText("平板电脑");
					selectedType = "tablet";

				}
				// 非手机隐藏网络选择
				if (typeText.getText().toString().equals("手机")) {
					netButton.setVisibility(View.VISIBLE);
				} else {
					netButton.setVisibility(View.GONE);
				}
				
			} else {
				// Without a passed category, the brand list uses the all adapter and nothing is
				// preselected beyond the label 不限.
				setBrandAdapter("all");
				typeText.setText("不限");
				selectedType = "all";
			}
			// One listener handles taps on the type list and one on the brand list, told apart by
			// their key strings.
			TaoErShouItemClickListener clickListener1 = new TaoErShouItemClickListener(
					this, "type_adapter");
			TaoErShouItemClickListener clickListener2 = new TaoErShouItemClickListener(
					this, "brand_adapter");
			typeList.setOnItemClickListener(clickListener1);
			brandList.setOnItemClickListener(clickListener2);
		}
	}

	/**
	 * 获得被选中的三级分类
	 * 
	 * @param type
	 * @param position
	 */

	public void selectTypeItem(String type, int position) {
		// position counts the inserted all entry at index 0, so position 0 picks that entry's name
		// and pcid. Type all has no branch and leaves brandText and pcid unchanged. Requires
		// advancedFilter to have been parsed.
		if (type.equals("apple")) {
			brandText.setText(advancedFilter.data.search_info.goods_type.list.apple
					.get(position).name);
			pcid = advancedFilter.data.search_info.goods_type.list.apple
					.get(position).pcid;
		} else if (type.equals("camera")) {
			brandText.setText(advancedFilter.data.search_info.goods_type.list.camera
					.get(position).name);
			pcid = advancedFilter.data.search_info.goods_type.list.camera
					.get(position).pcid;
		} else if (type.equals("console")) {
			brandText.setText(advancedFilter.data.search_info.goods_type.list.console
					.get(position).name);
			pcid = advancedFilter.data.search_info.goods_type.list.console
					.get(position).pcid;
		} else if (type.equals("notebook")) {
			brandText.setText(advancedFilter.data.search_info.goods_type.list.notebook
					.get(position).name);
			pcid = advancedFilter.data.search_info.goods_type.list.notebook
					.get(position).pcid;
		} else if (type.equals("phone")) {
			brandText.setText(advancedFilter.data.search_info.goods_type.list.phone
					.get(position).name);
			pcid = advancedFilter.data.search_info.goods_type.list.phone.get(
					position).pcid;
		} else if (type.equals("tablet")) {
			brandText.setText(advancedFilter.data.search_info.goods_type.list.tablet
					.get(position).name);
			pcid = advancedFilter.data.search_info.goods_type.list.tablet.get(
					position).pcid;
		}

	}

	/**
	 * 重新加载
	 */
	@Override
	public void onRetry() {
		// Resends the last built URL as it is, without rebuilding any parameters.
		requestGoodsList(url);
	}

	/**
	 * 解析搜索结果
	 * 
	 * @param result
	 */
	protected void parseGoodsList(String result) {

		// A new Gson is assigned on every reply; parseAdvancedFilter reuses this field.
		gson = new Gson();
		BaseBean bean = gson.fromJson(result, BaseBean.class);
		// Only code 100 updates data; other replies fall through to the firstLoad check.
		if ((bean.code != null) && "100".equals(bean.code)) {
			SearchResultBean bean2 = gson.fromJson(result,
					SearchResultBean.class);

			colours = bean2.data.colour;
			orderbys = bean2.data.orderby;
			priceValues = bean2.data.price_value;
			standards = bean2.data.standard;
			whereInfo = bean2.data.goods_info.get_where;
			// A reply without img_server_name keeps the previous server name.
			if (bean2.data.img_server_name != null) {
				imgServerName = bean2.data.img_server_name;
			}

			// In load-more mode the page is appended to the existing list and the method returns
			// early, which also skips the firstLoad check below.
			if (loadingMore) {
				// 加载更多
				if (bean2.data.goods_info.member_goods_list != null
						&& bean2.data.goods_info.member_goods_list.size() >= 1) {
					goodsList.addAll(bean2.data.goods_info.member_goods_list);
					LogUtils.log("加载更多啊", "!!!!!!!!!!!!!!!!!!!!!!!!");
					goodsAdapter.notifyDataSetChanged();

				} else {
					// 已经是所有数据
					if (goodsList.size() > 8) {
						Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT)
								.show();
					}

				}

				loadingMore = false;
				return;
			} else {
				// A fresh search replaces the list instead of appending. A null or empty list
				// shows the empty view and a toast.
				goodsList = bean2.data.goods_info.member_goods_list;
				setupGoodsGrid();
				if (bean2.data.goods_info.member_goods_list == null
						|| bean2.data.goods_info.member_goods_list.size() < 1) {
					emptyView.setVisibility(View.VISIBLE);
					UiUtil.showToast(this, "暂无此商品");
				}

			}

		}

		// Runs whether or not the reply had code 100, so the advanced-filter request goes out once
		// after the first reply of any kind.
		if (firstLoad == true) {
			// 准备加载高级筛选
			loadAdvancedFilter();
			firstLoad = false;
		}

	}

	/**
	 * 显示所选规格
	 */
	public void showLoadingDialog() {
		// Joins the selected spec names with commas and no leading comma. For example, Red and 64G
		// give 'Red,64G' in HashMap order, and an empty selection clears the label.
		String standardName = "";

		Iterator iterator = selectedStandardNames.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry pairs = (Map.Entry) iterator.next();
			String name = (String) pairs.getValue();
			if (TextUtils.isEmpty(standardName)) {
				standardName = name;
			} else {
				standardName = standardName + "," + name;
			}

		}

		standardText.setText(standardName);

	}

	public void setBrandAdapter(String type) {
		// Any other type string leaves the brand list's adapter unchanged. The adapters are null
		// until parseAdvancedFilter runs.
		if (type.equals("apple")) {
			brandList.setAdapter(appleAdapter);
		} else if (type.equals("camera")) {
			brandList.setAdapter(cameraAdapter);
		} else if (type.equals("console")) {
			brandList.setAdapter(consoleAdapter);
		} else if (type.equals("notebook")) {
			brandList.setAdapter(notebookAdapter);
		} else if (type.equals("phone")) {
			brandList.setAdapter(phoneAdapter);
		} else if (type.equals("tablet")) {
			brandList.setAdapter(tabletAdapter);
		} else if (type.equals("all")) {
			brandList.setAdapter(allAdapter);
		}
	}

	/**
	 * 重新加载商品
	 */
	public void refreshGoods() {
		emptyView.setVisibility(View.GONE);
		// Clears leftover parameters, then always sends the four filters, which default to all.
		queryParams.clear();

		queryParams.put("standard", standardFilter);
		queryParams.put("colour", colourFilter);
		queryParams.put("price_value", priceFilter);
		queryParams.put("orderby", orderbyFilter);

		// resetPage is consumed here, so the next call uses currentPage again.
		if (resetPage == true) {
			queryParams.put("currentpage", "1");
			resetPage = false;
		} else {
			queryParams.put("currentpage", currentPage + "");
		}

		// 搜索关键字
		if (!TextUtils.isEmpty(keyword) && keyword != null) {
			// The map gets the keyword before its spaces are stripped. This request keeps them (as
			// '+' in the URL below), while later requests use the stripped keyword.
			queryParams.put("name", keyword);
			// 商品关键字若带有空格，去掉空格
			if (keyword.contains(" ")) {
				keyword = keyword.replace(" ", "");
			}
		}
		// 一级分类
		if (!TextUtils.isEmpty(categoryId) && categoryId != null) {
			queryParams.put("pid", categoryId);
		}

		url = RequestSigner
				.signUrl(this, queryParams,
						"http://api.example/app/helan_goods/show_search_goods.html",
						true);

		LogUtils.log("更新后的地址", url);
		url = url.replace(" ", "+");
		requestGoodsList(url);
	}

	@Override
	public void onClick(View view) {
		// The spec-panel cases only change visibility, except done, which runs applySearch, and
		// confirm, which refreshes the spec label.
		switch (view.getId()) {

		// 摒弃面板
		case R.id.standard_panel_close_button:
			standardPanel.setVisibility(View.GONE);
			break;

		// 商品规格块
		case R.id.standard_select_button:
			// Opening the spec panel first closes the three dropdowns and resets their arrows.
			hideAllPanels();
			standardPanel.setVisibility(View.VISIBLE);
			break;

		// 完成商品规格筛选
		case R.id.standard_done_button:
			standardPanel.setVisibility(View.GONE);
			applySearch();
			break;

		// 取消商品规格筛选
		case R.id.standard_cancel_button:
			standardPanel.setVisibility(View.GONE);
			break;

		// 商品分类按钮
		case R.id.loading_type_select_button:
			// The header copies the current category label before the type list is shown in the
			// secondary panel.
			selectedTypeLabel.setText(typeText.getText().toString());
			secondaryPanel.setVisibility(View.VISIBLE);
			// Each of the type, brand and net buttons shows its own list in the secondary panel
			// and hides the other two.
			brandList.setVisibility(View.GONE);
			netList.setVisibility(View.GONE);
			typeList.setVisibility(View.VISIBLE);
			break;

		// 品牌筛选按钮
		case R.id.loading_brand_select_button:
			standardPanel.setVisibility(View.GONE);
			secondaryPanel.setVisibility(View.VISIBLE);
			typeList.setVisibility(View.GONE);
			netList.setVisibility(View.GONE);
			brandList.setVisibility(View.VISIBLE);
			break;

		// 网络筛选按钮
		case R.id.net_select_button:
			standardPanel.setVisibility(View.GONE);
			secondaryPanel.setVisibility(View.VISIBLE);
			brandList.setVisibility(View.GONE);
			typeList.setVisibility(View.GONE);
			netList.setVisibility(View.VISIBLE);
			break;

		// 退格
		case R.id.back_button4:
			secondaryPanel.setVisibility(View.GONE);
			standardPanel.setVisibility(View.VISIBLE);
			break;

		// 退格
		case R.id.panel_close_label:
			secondaryPanel.setVisibility(View.GONE);
			standardPanel.setVisibility(View.VISIBLE);
			break;

		// 选择商品
		case R.id.loading_confirm_button:
			secondaryPanel.setVisibility(View.GONE);
			standardPanel.setVisibility(View.VISIBLE);
			// Confirm returns to the spec panel and rebuilds its label from the selected spec
			// names.
			showLoadingDialog();
			break;

		// 列表操作
		// 关闭排序面板
		case R.id.price_close_label:
			hideAllPanels();
			break;

		// 关闭颜色面板
		case R.id.colour_close_label:
			hideAllPanels();
			break;

		// 关闭全部
		case R.id.close_all_label:
			hideAllPanels();
			break;

		// 筛选
		case R.id.filter_button:
			pricePanel.setVisibility(View.GONE);
			colourPanel.setVisibility(View.GONE);
			// isShown also needs every ancestor to be visible. A hidden panel opens with its arrow
			// flipped up, and the other two arrows are flipped down if their tags say raised.
			if (filterPanel.isShown()) {
				hideView(filterPanel);
				filterArrow.startAnimation(rotateDownAnimation);
				filterArrow.setTag(false);
			} else {
				showView(filterPanel);
				filterArrow.startAnimation(rotateUpAnimation);
				filterArrow.setTag(true);
			}
			// 设定排序动画
			priceOpen = (Boolean) priceArrow.getTag();
			if (priceOpen) {
				priceArrow.startAnimation(rotateDownAnimation);
				priceArrow.setTag(false);
			}
			// 设定颜色动画
			colourOpen = (Boolean) colourArrow.getTag();
			if (colourOpen) {
				colourArrow.startAnimation(rotateDownAnimation);
				colourArrow.setTag(false);
			}
			break;

		// 排序
		case R.id.sort_button:
			filterPanel.setVisibility(View.GONE);
			colourPanel.setVisibility(View.GONE);
			// Same toggle as the filter case, applied to the sort panel.
			if (pricePanel.isShown()) {
				hideView(pricePanel);
				priceArrow.startAnimation(rotateDownAnimation);
				priceArrow.setTag(false);
			} else {
				showView(pricePanel);
				priceArrow.startAnimation(rotateUpAnimation);
				priceArrow.setTag(true);
			}
			// 设定筛选动画
			filterOpen = (Boolean) filterArrow.getTag();
			if (filterOpen) {
				filterArrow.startAnimation(rotateDownAnimation);
				filterArrow.setTag(false);
			}
			// 颜色动画
			colourOpen = (Boolean) colourArrow.getTag();
			if (colourOpen) {
				colourArrow.startAnimation(rotateDownAnimation);
				colourArrow.setTag(false);
			}
			break;

		// 颜色
		case R.id.colour_select_button:
			pricePanel.setVisibility(View.GONE);
			filterPanel.setVisibility(View.GONE);
			// Same toggle as the filter case, applied to the colour panel.
			if (colourPanel.isShown()) {
				hideView(colourPanel);
				colourArrow.startAnimation(rotateDownAnimation);
				colourArrow.setTag(false);
			} else {
				showView(colourPanel);
				colourArrow.startAnimation(rotateUpAnimation);
				colourArrow.setTag(true);
			}
			// 设定排序动画
			priceOpen = (Boolean) priceArrow.getTag();
			if (priceOpen) {
				priceArrow.startAnimation(rotateDownAnimation);
				priceArrow.setTag(false);
			}
			// 设定筛选动画
			filterOpen = (Boolean) filterArrow.getTag();
			if (filterOpen) {
				filterArrow.startAnimation(rotateDownAnimation);
				filterArrow.setTag(false);
			}
			break;
		case R.id.backbutton_loading:
			finish();
			break;
		case R.id.search_button:
			// 对搜索关键字判空
			if (TextUtils.isEmpty(searchInput.getText().toString())) {
				UiUtil.showToast(this, "搜索内容不能为空");
				return;
			}
			keyword = searchInput.getText().toString();
			// The page is reset before refreshGoods; with resetPage false, refreshGoods sends this
			// value, 1.
			currentPage = 1;
			UiUtil.flashKeyboard(this, searchInput);

			refreshGoods();

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up only after super.onCreate returns.
		super.onCreate(savedInstanceState);

		// 内容容器
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);

		// 获取控件
		goodsGrid = (GridView) findViewById(R.id.goods_grid);
		filterButton = (RelativeLayout) findViewById(R.id.filter_button);
		priceButton = (RelativeLayout) findViewById(R.id.sort_button);
		colourButton = (RelativeLayout) findViewById(R.id.colour_select_button);
		filterLabel = (TextView) findViewById(R.id.filter_sort_label);
		sortLabel = (TextView) findViewById(R.id.price_sort_label);
		standardLabel = (TextView) findViewById(R.id.colour_sort_label);
		backButton17 = (ImageButton) findViewById(R.id.backbutton_loading);
		searchButton = (Button) findViewById(R.id.search_button);
		searchInput = (EditText) findViewById(R.id.search_loading_et);
		// 高级筛选
		secondaryPanel = (LinearLayout) findViewById(R.id.secondary_panel);
		standardPanel = (LinearLayout) findViewById(R.id.standard_select_panel);
		panelCloseLabel = (TextView) findViewById(R.id.panel_close_label);
		standardCloseButton = (TextView) findViewById(R.id.standard_panel_close_button);
		backLabel = (TextView) findViewById(R.id.back_button4);
		standardButton = (TextView) findViewById(R.id.standard_select_button);
		standardCancelButton = (TextView) findViewById(R.id.standard_cancel_button);
		standardDoneButton = (TextView) findViewById(R.id.standard_done_button);
		typeButton = (RelativeLayout) findViewById(R.id.loading_type_select_button);
		brandButton = (RelativeLayout) findViewById(R.id.loading_brand_select_button);
		netButton = (RelativeLayout) findViewById(R.id.net_select_button);
		emptyView = (RelativeLayout) findViewById(R.id.item_blank);

		// 商品列表
		orderbyList = (ListView) findViewById(R.id.filter_sort_list);
		filterPanel = (LinearLayout) findViewById(R.id.filter_sort_panel);
		closeAllLabel = (TextView) findViewById(R.id.close_all_label);
		priceList = (ListView) findViewById(R.id.price_sort_list);
		pricePanel = (LinearLayout) findViewById(R.id.price_sort_panel);
		priceText = (TextView) findViewById(R.id.price_close_label);

		filterArrow = (ImageView) findViewById(R.id.filter_sort_arrow);
		priceArrow = (ImageView) findViewById(R.id.price_sort_arrow);
		colourArrow = (ImageView) findViewById(R.id.colour_sort_arrow);

		// Tags are seeded with false before any listener can read them, because resetArrowStates
		// and onClick cast them to Boolean.
		filterArrow.setTag(false);
		priceArrow.setTag(false);
		colourArrow.setTag(false);

		colourList = (ListView) findViewById(R.id.colour_sort_list);
		colourPanel = (LinearLayout) findViewById(R.id.colour_sort_panel);
		colourText = (TextView) findViewById(R.id.colour_close_label);
		typeText = (TextView) findViewById(R.id.loading_type_select_label);
		brandText = (TextView) findViewById(R.id.loading_brand_select_label);
		standardText = (TextView) findViewById(R.id.loading_spec_label);
		selectedTypeLabel = (TextView) findViewById(R.id.selected_type_label);
		netText = (TextView) findViewById(R.id.net_select_label);
		confirmButton = (TextView) findViewById(R.id.loading_confirm_button);
		typeList = (ListView) findViewById(R.id.loading_type_listview);
		brandList = (ListView) findViewById(R.id.loading_brand_listview);
		netList = (ListView) findViewById(R.id.net_type_listview);

		// 获取意图参数
		intentExtras = this.getIntent().getExtras();
		// Without extras, keyword stays an empty string and categoryId stays empty. Extras lacking
		// these keys give null, which the isEmpty checks accept.
		if (intentExtras != null) {
			keyword = intentExtras.getString("name");
			categoryId = intentExtras.getString("pid");
		}

		// 初始化参数和数据
		queryParams = new HashMap<String, String>();
		// The maps and the HTTP client are created before any listener is attached or any request
		// is sent.
		bitmapUtils = new BitmapUtils(this);
		standardViews = new HashMap<Integer, TextView>();
		http = new HttpUtils();
		selectedStandards = new HashMap<Integer, String>();
		selectedStandardNames = new HashMap<Integer, String>();

		// 绑定监听器
		standardPanel.setOnClickListener(this);
		standardDoneButton.setOnClickListener(this);
		netText.setOnClickListener(this);
		panelCloseLabel.setOnClickListener(this);
		standardButton.setOnClickListener(this);
		standardCloseButton.setOnClickListener(this);
		backLabel.setOnClickListener(this);
		colourButton.setOnClickListener(this);
		priceButton.setOnClickListener(this);
		backButton17.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		closeAllLabel.setOnClickListener(this);
		priceText.setOnClickListener(this);
		colourText.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		brandButton.setOnClickListener(this);
		netButton.setOnClickListener(this);
		standardCancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// 搜索按钮
		searchButton.setOnClickListener(this);

		// The two flags are pauseOnScroll false and pauseOnFling true, so grid images pause only
		// during flings.
		goodsGrid.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));

		// 设置排序和筛选界面控件状态
		filterPanel.setVisibility(View.GONE);
		pricePanel.setVisibility(View.GONE);
		colourPanel.setVisibility(View.GONE);

		// 初始化动画
		initRotateAnimations();

		// 宣布准备完毕之后再启动加载
		loadSearchGoods();
	}

	/**
	 * Kept from the latest reply that carried one.
	 */
	String imgServerName;// 用于子列表获取服务器名字

	/**
	 * Built by parseAdvancedFilter and null until then.
	 */
	private TaoErShouAdapter phoneAdapter;// 手机适配器
	private TaoErShouAdapter appleAdapter;// 苹果适配器
	private TaoErShouAdapter cameraAdapter;
	private TaoErShouAdapter consoleAdapter;
	private TaoErShouAdapter notebookAdapter;
	private TaoErShouAdapter tabletAdapter;
	private TaoErShouAdapter netAdapter;// 网络制式
	private TaoErShouAdapter allAdapter;// 全品类

	/**
	 * These lists share storage with advancedFilter and include the inserted all entry at index 0.
	 */
	List<AdvancedFiterBean.Phone> phoneList;// 手机列表
	List<AdvancedFiterBean.Apple> appleList;// 苹果列表
	List<AdvancedFiterBean.Camera> cameraList;
	List<AdvancedFiterBean.Console> consoleList;
	List<AdvancedFiterBean.Notebook> notebookList;
	List<AdvancedFiterBean.Tablet> tabletList;
	List<AdvancedFiterBean.MyAll> allList;

	AdvancedFiterBean advancedFilter;
	private AdvancedFiterBean.Goods_type goodsType;

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// The activity is registered only on the colour list, so this runs for colour-list
		// scrolls. It requests the keyboard for the search field and then hides it from that
		// window, leaving it closed.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Image loading resumes when scrolling stops and pauses during touch scrolling and
			// flings.
			if (bitmapUtils != null) {
				bitmapUtils.resume();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (bitmapUtils != null) {
				bitmapUtils.pause();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			if (bitmapUtils != null) {
				bitmapUtils.pause();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * No per-frame work is done for the colour list here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
