/*
 * Success screen after a bid. It decodes a JingJiaBean from the "jingjia_json" intent extra and
 * shows the goods name, the user name with a level icon, the price and a flow of tag chips. The
 * tag flow switches between a collapsed and an expanded list, and the grid below it holds 20
 * identical sample entries built from string resources. onCreate must parse the bean before
 * initViews, because initViews and addTagViews read it directly. The expand toggle chooses its
 * action from its own label text, so the two labels in onClick must match exactly.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.JingJiaBean;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;
import com.talvovo.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class TaoSuccessActivity extends MyBaseActivity implements View.OnClickListener {
	private MyGridView gridView;
	private Intent intent;
	private Resources resources;
	private String jsonData;
	private JingJiaBean jingJiaBean;
	// 返回按钮
	private TextView backView;
	private Button closeButton;
	private Button viewOrderButton;
	private TextView expandToggle;
	private TextView goodsNameView;
	private TextView userNameView;
	private TextView priceView;
	private ArrayList<HashMap<String, Object>> gridData;
	private FlowLayout flowLayout;// 标签的容器
	/**
	 * Recomputed at the start of each addTagViews call, using UiUtil.pxToSp applied to 14.
	 */
	private int tagTextSize;

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		backView = (TextView) findViewById(R.id.back);
		backView.setOnClickListener(this);

		closeButton = (Button) findViewById(R.id.go_back);
		closeButton.setOnClickListener(this);
		viewOrderButton = (Button) findViewById(R.id.view_order);
		viewOrderButton.setOnClickListener(this);

		goodsNameView = (TextView) findViewById(R.id.goods_title);
		flowLayout = (FlowLayout) this.findViewById(R.id.flow_layout);
		expandToggle = (TextView) findViewById(R.id.expand_flow_layout);
		expandToggle.setOnClickListener(this);

		userNameView = (TextView) findViewById(R.id.user_name);
		priceView = (TextView) findViewById(R.id.goods_price);

		gridView = (MyGridView) findViewById(R.id.success_gridview);
		gridView.setOnItemClickListener(new SuccessItemClickListener(this));

		// initViews dereferences data.member_goods_info and data.m_member_info without null
		// checks, so the JSON must contain both objects.
		goodsNameView.setText(jingJiaBean.data.member_goods_info.gname.toString());

		// Starts collapsed, which matches the "查看全部" label that onClick expects before the first
		// expand.
		addTagViews(false);
		// 只显示用户名中"@"之前的部分
		String userName = jingJiaBean.data.m_member_info.username.toString();
		int atIndex = userName.indexOf("@");
		userNameView.setText(atIndex >= 0 ? userName.substring(0, atIndex) : userName);
		Drawable drawable = getResources().getDrawable(R.drawable.le1);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

		Drawable drawable1 = getResources().getDrawable(R.drawable.le2);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

		Drawable drawable2 = getResources().getDrawable(R.drawable.le3);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

		Drawable drawable3 = getResources().getDrawable(R.drawable.le4);
		drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());

		Drawable drawable4 = getResources().getDrawable(R.drawable.le5);
		drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());

		// All five icons are loaded, but one is attached only when level is exactly "1" to "5";
		// any other value leaves the name without an icon.
		String level = jingJiaBean.data.m_member_info.level.toString();
		if (level.equals("1")) {
			userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
		else if (level.equals("2")) {
			userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
		}
		else if (level.equals("3")) {
			userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
		}
		else if (level.equals("4")) {
			userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
		}
		else if (level.equals("5")) {
			userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable4, null);
		}
		// Prefixes the price with the fullwidth currency sign U+FFE5.
		priceView.setText("\uffe5" + jingJiaBean.data.new_price.toString());

	}

	/**
	 * Only appends tags, so callers must clear flowLayout first. Every property tag is always
	 * added. pg_desc tags 0 to 3 are always added when present. Tags 4 and up are added only when
	 * expanded.
	 */
	private void addTagViews(boolean expand) {
		tagTextSize = UiUtil.pxToSp(this, 14);

		// Property tags come first in the flow, followed by the pg_desc tags, so chip order
		// follows list order.
		if (jingJiaBean.data.member_goods_info.property_list != null) {
			for (int i = 0; i < jingJiaBean.data.member_goods_info.property_list.size(); i++) {
				TextView textView = new TextView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

				// Each chip has a 10dp left margin, 5dp top and bottom margins and no right
				// margin. Its padding is 10dp horizontal and 2dp vertical.
				layoutParams.setMargins(com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 5), 0, com.talvovo.util.UiUtil.dpToPx(this, 5));
				textView.setTextSize(tagTextSize);
				textView.setLayoutParams(layoutParams);
				textView.setTextColor(getResources().getColor(R.color.shaixuan94));
				textView.setBackgroundResource(R.drawable.tag_bg);
				textView.setPadding(com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 2), com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 2));
				textView.setText(jingJiaBean.data.member_goods_info.property_list.get(i).name);
				flowLayout.addView(textView);
			}
		}

		if (jingJiaBean.data.member_goods_info.pg_desc_list != null) {
			// At most the first 4 entries are shown while collapsed.
			for (int j = 0; j < 4 && j < jingJiaBean.data.member_goods_info.pg_desc_list.size(); j++) {
				// The j < 4 bound caps this loop, so a list of 2 entries adds 2 chips and a list
				// of 7 adds 4.
				TextView textView1 = new TextView(this);
				LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

				layoutParams1.setMargins(com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 5), 0, com.talvovo.util.UiUtil.dpToPx(this, 5));
				textView1.setTextSize(tagTextSize);
				textView1.setLayoutParams(layoutParams1);
				textView1.setTextColor(getResources().getColor(R.color.shaixuan94));
				textView1.setBackgroundResource(R.drawable.tag_bg);
				textView1.setPadding(com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 2), com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 2));
				textView1.setText(jingJiaBean.data.member_goods_info.pg_desc_list.get(j).name);
				flowLayout.addView(textView1);
			}
		}

		if (expand && jingJiaBean.data.member_goods_info.pg_desc_list != null) {
			// Continues from index 4, where the capped loop stopped, so each entry appears once.
			// With 7 entries, the expanded view adds indices 4 to 6 after 0 to 3.
			for (int k = 4; k < jingJiaBean.data.member_goods_info.pg_desc_list.size(); k++) {
				TextView textView2 = new TextView(this);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

				layoutParams2.setMargins(com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 5), 0, com.talvovo.util.UiUtil.dpToPx(this, 5));
				textView2.setTextSize(tagTextSize);
				textView2.setLayoutParams(layoutParams2);
				textView2.setTextColor(getResources().getColor(R.color.shaixuan94));
				textView2.setBackgroundResource(R.drawable.tag_bg);
				textView2.setPadding(com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 2), com.talvovo.util.UiUtil.dpToPx(this, 10), com.talvovo.util.UiUtil.dpToPx(this, 2));
				textView2.setText(jingJiaBean.data.member_goods_info.pg_desc_list.get(k).name);
				flowLayout.addView(textView2);
			}
		}
	}

	private void fillGridData() {
		// Builds 20 identical maps whose keys match the from array of the SimpleAdapter in
		// onCreate.
		for (int i = 0; i < 20; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", R.drawable.test_img_01);// 图像资源的ID
			item.put("ItemText", resources.getString(R.string.test_goods_name));
			item.put("ItemTextPrice", resources.getString(R.string.test_goods_price));
			item.put("ItemTextMoney", resources.getString(R.string.test_goods_money));
			gridData.add(item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.go_back:
				finish();
				break;
			case R.id.view_order:
				// finish() after startActivity removes this screen, so pressing Back on the next
				// screen skips it.
				intent = new Intent(TaoSuccessActivity.this, BuyerActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.expand_flow_layout:
				// All chips are removed first because addTagViews only appends. If the label
				// matches neither string, the flow is left empty.
				flowLayout.removeAllViews();
				if ("查看全部".equals(expandToggle.getText().toString())) {
					addTagViews(true);
					// The spaces inside "收    起" are part of the label; the next click compares
					// against this exact text.
					expandToggle.setText("收    起");
				}
				else if ("收    起".equals(expandToggle.getText().toString())) {
					addTagViews(false);
					expandToggle.setText("查看全部");
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tao_jingjia_success);
		resources = getResources();

		jsonData = getIntent().getStringExtra("jingjia_json");
		// With no extra, Gson returns null for a null string, and initViews then fails on its
		// first read of the bean.
		jingJiaBean = new Gson().fromJson(jsonData, JingJiaBean.class);

		initViews();

		// 宫格视图初始化
		gridData = new ArrayList<HashMap<String, Object>>();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// fillGridData appends to gridData, so the list must be created first, as in the line
		// above. The adapter then maps the four keys to the four view ids in order.
		fillGridData();

		// 创建数据适配器
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, gridData, 
				R.layout.main_mimuji_item,
				new String[] { "ItemImage", "ItemText", "ItemTextPrice", "ItemTextMoney" }, 
				new int[] { R.id.ItemImage, 
						R.id.ItemText, 
						R.id.ItemTextPrice,
						R.id.ItemTextMoney 
						});
		// 和GRIDVIEW绑定适配器
		gridView.setAdapter(mSimpleAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends the analytics event "CHUJIE_SUCCES" on every resume, not just the first.
		MobclickAgent.onEvent(this, "CHUJIE_SUCCES");
	}

}
