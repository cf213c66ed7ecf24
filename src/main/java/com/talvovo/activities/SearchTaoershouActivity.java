/*
 * Shows the user's past searches and a server-provided list of hot goods as tappable tags, and
 * opens TaoErShouActivity with the chosen or typed name in the "name" extra. Past searches are
 * kept as one '#'-joined string under the SEARCH_RECORD preference; onCreate reads it, the search
 * button extends it and the clear button empties it. The hot list is fetched once in onCreate, and
 * only a "100" reply stores hotGoodsList and calls populateTags, which builds both tag groups.
 * Clicks are told apart by the view's tag: "RECORD" for history, the goods name for hot tags, and
 * none for the buttons.
 */
package com.talvovo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.HotSearchBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;

import java.util.List;

public class SearchTaoershouActivity extends Activity implements
		View.OnClickListener {

	private FlowLayout hotTagsLayout;
	private FlowLayout recordLayout;
	private ImageButton backButton;
	private Button searchButton;
	private String searchRecords;
	private EditText searchEdit;
	private List<HotSearchBean.Goods_hot_list> hotGoodsList;
	private HttpUtils httpUtils;
	private Intent intent;
	private TextView clearRecordsButton;

	// 填充搜索记录和热门标签：记录的tag为"RECORD"，热门的tag为商品名，id为其在列表中的索引
	private void populateTags() {
		// Record tags are created only here, and this runs only after a successful hot-search
		// reply, so the history stays hidden if that request fails.
		LinearLayout.LayoutParams param = UiUtil.createMarginParams(this);
		if (!TextUtils.isEmpty(searchRecords)) {
			// Splits on '#': "a#b" gives two record tags, in the order they were searched.
			String[] tagNames = searchRecords.split("#");
			for (int i = 0; i < tagNames.length; i++) {
				TextView child = (TextView) View.inflate(this,
						R.layout.layout_text, null);
				recordLayout.addView(child);
				child.setText(tagNames[i]);
				child.setTag("RECORD");		//因为点击记录的tag就是String（表明身份），根据此决定逻辑				
				child.setLayoutParams(param);
				child.setOnClickListener(this);
			}
		}
		for (int i = 0; i < hotGoodsList.size(); i++) {// 后台拉的商品名字
			TextView child = (TextView) View.inflate(this,
					R.layout.layout_text, null);
			hotTagsLayout.addView(child);
			// The list index is stored as the view id so onClick can look the item up in
			// hotGoodsList.
			child.setId(i);
			child.setText(hotGoodsList.get(i).name);
			child.setTag(hotGoodsList.get(i).name);//因为点击热门tag返回的都是字符串，很难判定，现根据此时的逻辑添加身份
			child.setLayoutParams(param);
			child.setOnClickListener(this);
		}
	}

	private void loadHotSearch(String url) {
		httpUtils.send(HttpMethod.GET, url, new SearchTaoershouCallback(this));
	}

	/**
	 * A null bean, or any code other than "100", leaves hotGoodsList unset and draws no tags.
	 */
	protected void onHotSearchLoaded(String json) {
		Gson gson = new Gson();
		BaseBean bean = gson.fromJson(json, BaseBean.class);
		if (bean != null && "100".equals(bean.code)) {
			HotSearchBean hotBean = gson.fromJson(json, HotSearchBean.class);
			hotGoodsList = hotBean.data.goods_hot_list;
			populateTags();
		}
	}

	@Override
	public void onClick(View v) {
		// A hot item whose name is exactly RECORD also takes this branch, which sends its text,
		// and that text is the same name.
		if (v.getTag() != null && v.getTag() instanceof String
				&& v instanceof TextView
				&& ((String) v.getTag()).equals("RECORD")) {
			TextView currentTag = (TextView) v;
			intent = new Intent(this, TaoErShouActivity.class);
			intent.putExtra("name", currentTag.getText().toString());
			startActivity(intent);
		}else{
			//热门标签的tag是商品名，其余按钮没有tag，走switch
			if (v.getTag()!=null&&v.getTag() instanceof String) {
				intent = new Intent(this, TaoErShouActivity.class);//用索引指向对应的名称，保证点击项与名字一致
				intent.putExtra("name", hotGoodsList.get(v.getId()).name);
				startActivity(intent);
			}
			// Hot tags also fall through to this switch; it acts only on the back, search and
			// clear ids.
			switch (v.getId()) {
			case R.id.back:
				finish();			
				break;
			case R.id.search_button:
				String searchString = searchEdit.getText().toString();
				if (!TextUtils.isEmpty(searchString)) {
					if (TextUtils.isEmpty(searchRecords)) {
						searchRecords = searchString;
					} else {
						// Wrapping both sides in '#' matches whole entries. With records
						// "apple#pear", searching "pea" is appended because "#pea#" is absent,
						// while "pear" is not added again. A query that itself contains '#' is
						// stored as typed and later splits into several tags.
						if (!("#" + searchRecords + "#").contains("#" + searchString + "#")) {		
							searchRecords = searchRecords + "#" + searchString;
						}
					}
					// The history is saved before navigating, whether or not the query was new;
					// the record tags on screen are not rebuilt here.
					PreferenceStore.putString(SearchTaoershouActivity.this,
							"SEARCH_RECORD", searchRecords);
					intent = new Intent(this, TaoErShouActivity.class);
					intent.putExtra("name", searchString);
					startActivity(intent);
				} else {
					Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.clear_record:
				// Clears the views, the field and the preference together, so the history stays
				// empty after a restart.
				recordLayout.removeAllViews();
				searchRecords = "";
				PreferenceStore.putString(SearchTaoershouActivity.this,
						"SEARCH_RECORD", "");
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivyt_search_taoershou);
		hotTagsLayout = (FlowLayout) findViewById(R.id.hot_tags_flowlayout);
		recordLayout = (FlowLayout) findViewById(R.id.record_flow_layout);
		backButton = (ImageButton) findViewById(R.id.back);
		searchButton = (Button) findViewById(R.id.search_button);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		clearRecordsButton = (TextView) findViewById(R.id.clear_record);

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearRecordsButton.setOnClickListener(this);
		// Loaded before the request so populateTags can draw the records once the hot data
		// arrives.
		searchRecords = PreferenceStore.getString(this, "SEARCH_RECORD");
		httpUtils = new HttpUtils();
		// A zero cache expiry makes each hot-search GET go to the server.
		httpUtils.configCurrentHttpCacheExpiry(0);
		String hot_url = "http://www.app-server.example/app/member_goods/m_goods_search.html";
		LogUtils.log("hot_url", hot_url);
		loadHotSearch(hot_url);
	}
}
