/*
 * Builds a phone configuration picker from JSON kept in preferences, and records one chosen option
 * per category into maps on the hosting ConfigDetailsActivity. setup reads the stored JSON and
 * parseProductJson decodes it and creates the lookup maps. startAddViews then inflates one section
 * for each fixed list present in pro_list, followed by one section per desc_list entry, and builds
 * a table saying which section to reveal next. addOptionViews fills each section with clickable
 * option chips. Category numbers are the shared key across all maps: 0 to 4 for the fixed lists
 * and 5 upward for desc entries. onClick handles chip selection, clearing a selection via a
 * section title, revealing the next section, and submit.
 */
package com.talvovo.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvovo.R;
import com.talvovo.activities.ConfigDetailsActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.ConfigPhoneDetailBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.TabFlowAnimator;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * One listener instance serves the submit button, every section's option_text view and every chip;
 * onClick tells them apart by view id and then by instanceof TextView.
 */
public class PhoneConfigFragment extends BasePageFragment implements
		OnClickListener{
	/**
	 * sectionContainer receives every inflated section in order; sectionBody only holds the body
	 * of the section most recently set up, and each body is also kept in sectionBodies.
	 */
	private LinearLayout sectionContainer, sectionBody;
	/**
	 * Reassigned for each section; the lasting references live in titleViewsByCategory.
	 */
	private TextView titleView3;
	/**
	 * Iterator over duiyingMap, used once in startAddViews to collect the fixed category numbers.
	 */
	private Iterator<Entry<Integer, Integer>> myRule;
	/**
	 * Maps a category to the category whose section is revealed after an option in it is chosen.
	 * With fixed categories 0, 1 and 3 and two desc sections, it holds 0→1, 1→3, 3→5 and 5→6.
	 */
	private HashMap<Integer, Integer> duiyingMapRule;
	/**
	 * The fixed category numbers that are present, sorted ascending before use.
	 */
	private ArrayList<Integer> duiyingArriyList;
	/**
	 * duiyingKeyList holds the sorted numbers and duiyingValueList holds the same numbers shifted
	 * by one; they are paired by index to fill duiyingMapRule.
	 */
	private ArrayList<Integer> duiyingKeyList, duiyingValueList;
	private Button submitButton;
	/**
	 * Decoded response; every section title and chip is built from its data.
	 */
	private ConfigPhoneDetailBean configBean;

	/**
	 * Inflated sections for the fixed categories; each stays null when its list is absent from
	 * pro_list.
	 */
	private View versionSection, memorySection, colorSection,
			warrantySection, networkSection;
	/**
	 * Titles of the fixed sections, for categories 0 to 4 in this order: version, RAM, warranty,
	 * color, network.
	 */
	private String versionType = "版本", RAMType = "内存", warrantyType = "保修期",
			colorType = "颜色", wifiType = "网络连接";
	private FrameLayout sectionFrame;
	/**
	 * FlowLayout that addOptionViews appends chips to; setupSection2 and setupSection3 must assign
	 * it before calling addOptionViews.
	 */
	private FlowLayout currentFlow;
	private Gson gson;
	private ConfigDetailsActivity activity;
	private View rootView, sectionView, probeView;
	/**
	 * sectionCount is the number of desc_list entries, and so the number of desc sections.
	 * optionCount is overwritten for each category. animDuration is in milliseconds.
	 */
	private int sectionCount, optionCount, animDuration = 400;
	/**
	 * Chip arrays for fixed categories 0 to 4, each in list order.
	 */
	private TextView[] versionViews, memoryViews, warrantyViews, colorViews,
			networkViews;

	/**
	 * Recreated on each addOptionViews call and shared by every chip that call creates.
	 */
	private LinearLayout.LayoutParams chipParams;
	private HashMap<String, TextView> tvs_map;
	/**
	 * Category to collapsible section body; onClick looks up the next category's body here to
	 * reveal it.
	 */
	private HashMap<Integer, LinearLayout> sectionBodies;
	/**
	 * Category to frame; it is passed with the same category's flow to TabFlowAnimator.collapse
	 * and expand.
	 */
	private HashMap<Integer, FrameLayout> sectionFrames;
	private HashMap<Integer, FlowLayout> flowsByCategory;
	/**
	 * Category to its chips in list order; selectTab and resetTabs receive the whole array.
	 */
	private HashMap<Integer, TextView[]> optionViewsByCategory;
	/**
	 * Option id to an int[2] that receives the screen location of its category's second chip when
	 * that option is clicked.
	 */
	private HashMap<String, int[]> optionPositions;
	/**
	 * Option id to an int[2] that receives the screen location of its category's first chip when
	 * that option is clicked.
	 */
	private HashMap<String, int[]> optionPositionsAlt;
	private int[] locationA, locationB;
	/**
	 * Option id to category number; this joins a chip's tag back to every category-keyed map.
	 */
	private HashMap<String, Integer> keyCategory;
	/**
	 * Category to its section's option_text view, passed to selectTab for the chosen category.
	 */
	private HashMap<Integer, TextView> titleViewsByCategory;
	private ArrayList<Boolean> flagList;
	/**
	 * Records the current value of expanded for each fixed category as its section is built.
	 */
	private HashMap<Integer, Boolean> expandedFlags;
	private boolean expanded;
	/**
	 * Running index to fixed category number, filled in the order the lists are found: index 0
	 * gets the first present list.
	 */
	private HashMap<Integer, Integer> duiyingMap;
	// 有几个大行
	int sectionCounter = -1;
	/**
	 * Counts the fixed categories found, starting at -1 so the first one gets index 0.
	 */
	int categoryCounter = -1;
	/**
	 * Comma-joined option ids built on submit for the desc and fixed selections respectively.
	 */
	private String baseInfoText, propertyInfoText;

	/**
	 * Setup order matters: activity must be set before parseProductJson, which inflates with it
	 * and may toast and finish it. sectionContainer must be found before startAddViews adds
	 * sections to it.
	 */
	@Override
	public void setup() {
		rootView = View.inflate(getActivity(), R.layout.fragment_four, null);
		activity = (ConfigDetailsActivity) getActivity();
		titleView.setVisibility(View.VISIBLE);
		probeView = View.inflate(activity, R.layout.gridview_text_item, null);
		sectionContainer = (LinearLayout) rootView
				.findViewById(R.id.sections_container);
		submitButton = (Button) rootView
				.findViewById(R.id.ttfoursbmit_component);
		titleView.setVisibility(View.VISIBLE);
		tvs_map = new HashMap<String, TextView>();
		flagList = new ArrayList<Boolean>();
		expandedFlags = new HashMap<Integer, Boolean>();
		String nativeData = PreferenceStore.getString(activity,
				"NATIVE_PHONE_JSON");
		parseProductJson(nativeData);
		// Attached only after parsing, so rootView already holds every section when it is added.
		container.addView(rootView);
		submitButton.setOnClickListener(this);
	}

	/**
	 * descViews0 to descViews7 hold the chips of desc categories 5 to 12, which are desc_list
	 * entries 0 to 7.
	 */
	private TextView[] descViews0;
	private TextView[] descViews1;
	private TextView[] descViews2;
	private TextView[] descViews3;
	private TextView[] descViews4;
	private TextView[] descViews5;
	private TextView[] descViews6;
	private TextView[] descViews7;

	/**
	 * 按分类序号(0,1,2...)创建选项标签
	 */
	private void addOptionViews(int mycategoryCounter) {
		// 设置小标签属性
		chipParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each chip gets a 10dp left and 5dp top margin and no right or bottom margin, converted
		// to pixels with UiUtil.dpToPx.
		int leftUnit = UiUtil.dpToPx(activity, 10.0F);
		int tpo = UiUtil.dpToPx(activity, 5.0F);
		chipParams.setMargins(leftUnit, tpo, 0, 0);
		// Categories 0 to 4 read the fixed pro_list lists, and categories 5 to 12 read
		// one_list.get(category - 5).child. Any other number reaches default and adds nothing, so
		// a ninth or later desc entry gets a section title but no chips. Every case runs the same
		// steps for each option.
		switch (mycategoryCounter) {
		case 0:
			// 版本的后台数据的个数
			optionCount = configBean.data.pro_list.version_list.size();
			versionViews = new TextView[optionCount];
			// Each option gets two fresh int[2] buffers keyed by its id. An id repeated in the
			// data replaces the earlier entry in all three id-keyed maps.
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt
						.put(configBean.data.pro_list.version_list.get(product).id,
								locationB);
				locationA = new int[2];
				optionPositions
						.put(configBean.data.pro_list.version_list.get(product).id,
								locationA);
				versionViews[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				// The view id is the option's index within its category (0, 1, 2 and so on), not a
				// resource id.
				versionViews[product].setId(product);
				versionViews[product].setLayoutParams(chipParams);
				// The tag is the option id. onClick uses it as the key into optionPositions,
				// optionPositionsAlt and keyCategory, and it is also the value stored as the
				// selection.
				versionViews[product]
						.setTag(configBean.data.pro_list.version_list.get(product).id);
				keyCategory
						.put(configBean.data.pro_list.version_list.get(product).id,
								mycategoryCounter);
				versionViews[product]
						.setText(configBean.data.pro_list.version_list.get(product).name);
				versionViews[product].setOnClickListener(this);
				currentFlow.addView(versionViews[product]);
			}
			// Stored only after the loop, so the array is complete when onClick reads it.
			optionViewsByCategory.put(mycategoryCounter, versionViews);
			break;

		case 1:
			// 内存的后台数据的个数
			optionCount = configBean.data.pro_list.memory_list.size();
			memoryViews = new TextView[optionCount];

			for (int memoryall = 0; memoryall < optionCount; ++memoryall) {
				locationB = new int[2];
				optionPositionsAlt
						.put(configBean.data.pro_list.memory_list.get(memoryall).id,
								locationB);
				locationA = new int[2];
				optionPositions
						.put(configBean.data.pro_list.memory_list.get(memoryall).id,
								locationA);
				memoryViews[memoryall] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				memoryViews[memoryall].setId(memoryall);
				memoryViews[memoryall].setLayoutParams(chipParams);
				memoryViews[memoryall]
						.setTag(configBean.data.pro_list.memory_list.get(memoryall).id);
				keyCategory.put(
						configBean.data.pro_list.memory_list.get(memoryall).id,
						mycategoryCounter);
				memoryViews[memoryall].setText(configBean.data.pro_list.memory_list
						.get(memoryall).name);
				memoryViews[memoryall].setOnClickListener(this);
				currentFlow.addView(memoryViews[memoryall]);
			}
			optionViewsByCategory.put(mycategoryCounter, memoryViews);
			break;

		case 2:
			// Same steps as case 0, over warranty_list.
			optionCount = configBean.data.pro_list.warranty_list.size();
			warrantyViews = new TextView[optionCount];
			for (int screen = 0; screen < optionCount; ++screen) {
				locationB = new int[2];
				optionPositionsAlt
						.put(configBean.data.pro_list.warranty_list.get(screen).id,
								locationB);
				locationA = new int[2];
				optionPositions
						.put(configBean.data.pro_list.warranty_list.get(screen).id,
								locationA);
				warrantyViews[screen] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				warrantyViews[screen].setId(screen);
				warrantyViews[screen].setLayoutParams(chipParams);
				warrantyViews[screen]
						.setTag(configBean.data.pro_list.warranty_list.get(screen).id);
				keyCategory.put(
						configBean.data.pro_list.warranty_list.get(screen).id,
						mycategoryCounter);
				warrantyViews[screen]
						.setText(configBean.data.pro_list.warranty_list.get(screen).name);
				warrantyViews[screen].setOnClickListener(this);
				currentFlow.addView(warrantyViews[screen]);
			}
			optionViewsByCategory.put(mycategoryCounter, warrantyViews);
			break;

		case 3:
			// Same steps as case 0, over color_list; the debug log fires once per color option.
			optionCount = configBean.data.pro_list.color_list.size();
			colorViews = new TextView[optionCount];
			for (int kernal = 0; kernal < optionCount; ++kernal) {
				LogUtils.debug("颜色选项！！！！！！！！！！！！！！！！", "执行了~~~~~~~~~~~~");
				locationB = new int[2];
				optionPositionsAlt
						.put(configBean.data.pro_list.color_list.get(kernal).id,
								locationB);
				locationA = new int[2];
				optionPositions
						.put(configBean.data.pro_list.color_list.get(kernal).id,
								locationA);
				colorViews[kernal] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				colorViews[kernal].setId(kernal);
				colorViews[kernal].setLayoutParams(chipParams);
				colorViews[kernal]
						.setTag(configBean.data.pro_list.color_list.get(kernal).id);
				keyCategory.put(
						configBean.data.pro_list.color_list.get(kernal).id,
						mycategoryCounter);
				colorViews[kernal]
						.setText(configBean.data.pro_list.color_list.get(kernal).name);
				colorViews[kernal].setOnClickListener(this);
				currentFlow.addView(colorViews[kernal]);
			}
			optionViewsByCategory.put(mycategoryCounter, colorViews);
			break;

		case 4:
			// Same steps as case 0, over wifi_list; here the listener is set before the text,
			// which has no effect on the result.
			optionCount = configBean.data.pro_list.wifi_list.size();
			networkViews = new TextView[optionCount];
			for (int marsh = 0; marsh < optionCount; ++marsh) {
				locationB = new int[2];
				optionPositionsAlt
						.put(configBean.data.pro_list.wifi_list.get(marsh).id,
								locationB);
				locationA = new int[2];
				optionPositions
						.put(configBean.data.pro_list.wifi_list.get(marsh).id,
								locationA);
				networkViews[marsh] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				networkViews[marsh].setId(marsh);
				networkViews[marsh].setLayoutParams(chipParams);
				networkViews[marsh]
						.setTag(configBean.data.pro_list.wifi_list.get(marsh).id);
				keyCategory.put(
						configBean.data.pro_list.wifi_list.get(marsh).id,
						mycategoryCounter);
				networkViews[marsh].setOnClickListener(this);
				networkViews[marsh]
						.setText(configBean.data.pro_list.wifi_list.get(marsh).name);
				currentFlow.addView(networkViews[marsh]);
			}
			optionViewsByCategory.put(mycategoryCounter, networkViews);
			break;

		case 5:
			// Desc entry 0 becomes category 5. This offset of 5 matches the m + 5 in setupSection3
			// and the l + 5 chain in startAddViews.
			optionCount = configBean.data.desc_list.one_list.get(0).child
					.size();
			descViews0 = new TextView[optionCount];
			for (int photo = 0; photo < optionCount; ++photo) {
				locationB = new int[2];
				optionPositionsAlt.put(
						configBean.data.desc_list.one_list.get(0).child.get(photo).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(
						configBean.data.desc_list.one_list.get(0).child.get(photo).id,
						locationA);
				descViews0[photo] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews0[photo].setId(photo);
				descViews0[photo].setLayoutParams(chipParams);
				descViews0[photo]
						.setTag(configBean.data.desc_list.one_list.get(0).child.get(photo).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(0).child
								.get(photo).id, mycategoryCounter);

				descViews0[photo]
						.setText(configBean.data.desc_list.one_list.get(0).child.get(photo).name);
				descViews0[photo].setOnClickListener(this);
				currentFlow.addView(descViews0[photo]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews0);
			break;

		case 6:
			// Desc entry 1, category 6.
			optionCount = configBean.data.desc_list.one_list.get(1).child
					.size();
			descViews1 = new TextView[optionCount];
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt.put(
						configBean.data.desc_list.one_list.get(1).child.get(product).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(
						configBean.data.desc_list.one_list.get(1).child.get(product).id,
						locationA);
				descViews1[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews1[product].setId(product);
				descViews1[product].setLayoutParams(chipParams);
				descViews1[product]
						.setTag(configBean.data.desc_list.one_list.get(1).child
								.get(product).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(1).child
								.get(product).id, mycategoryCounter);

				descViews1[product]
						.setText(configBean.data.desc_list.one_list.get(1).child
								.get(product).name);
				descViews1[product].setOnClickListener(this);
				currentFlow.addView(descViews1[product]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews1);
			break;

		case 7:

			// Desc entry 2, category 7.
			optionCount = configBean.data.desc_list.one_list.get(2).child
					.size();
			descViews2 = new TextView[optionCount];
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt.put(
						configBean.data.desc_list.one_list.get(2).child.get(product).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(
						configBean.data.desc_list.one_list.get(2).child.get(product).id,
						locationA);
				descViews2[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews2[product].setId(product);
				descViews2[product].setLayoutParams(chipParams);
				descViews2[product]
						.setTag(configBean.data.desc_list.one_list.get(2).child
								.get(product).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(2).child
								.get(product).id, mycategoryCounter);

				descViews2[product]
						.setText(configBean.data.desc_list.one_list.get(2).child
								.get(product).name);
				descViews2[product].setOnClickListener(this);
				currentFlow.addView(descViews2[product]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews2);

			break;

		case 8:
			// Desc entry 3, category 8.
			optionCount = configBean.data.desc_list.one_list.get(3).child
					.size();
			descViews3 = new TextView[optionCount];
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt.put(
						configBean.data.desc_list.one_list.get(3).child.get(product).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(
						configBean.data.desc_list.one_list.get(3).child.get(product).id,
						locationA);
				descViews3[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews3[product].setId(product);
				descViews3[product].setLayoutParams(chipParams);
				descViews3[product]
						.setTag(configBean.data.desc_list.one_list.get(3).child
								.get(product).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(3).child
								.get(product).id, mycategoryCounter);

				descViews3[product]
						.setText(configBean.data.desc_list.one_list.get(3).child
								.get(product).name);
				descViews3[product].setOnClickListener(this);
				currentFlow.addView(descViews3[product]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews3);
			break;

		case 9:
			// Desc entry 4, category 9.
			optionCount = configBean.data.desc_list.one_list.get(4).child
					.size();
			descViews4 = new TextView[optionCount];
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt.put(
						configBean.data.desc_list.one_list.get(4).child.get(product).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(
						configBean.data.desc_list.one_list.get(4).child.get(product).id,
						locationA);
				descViews4[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews4[product].setId(product);
				descViews4[product].setLayoutParams(chipParams);
				descViews4[product]
						.setTag(configBean.data.desc_list.one_list.get(4).child
								.get(product).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(4).child
								.get(product).id, mycategoryCounter);
				descViews4[product]
						.setText(configBean.data.desc_list.one_list.get(4).child
								.get(product).name);
				descViews4[product].setOnClickListener(this);
				currentFlow.addView(descViews4[product]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews4);
			break;

		case 10:
			// Desc entry 5, category 10.
			optionCount = configBean.data.desc_list.one_list.get(5).child
					.size();
			descViews5 = new TextView[optionCount];
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt.put(
						configBean.data.desc_list.one_list.get(5).child.get(product).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(
						configBean.data.desc_list.one_list.get(5).child.get(product).id,
						locationA);
				descViews5[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews5[product].setId(product);
				descViews5[product].setLayoutParams(chipParams);
				descViews5[product]
						.setTag(configBean.data.desc_list.one_list.get(5).child
								.get(product).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(5).child
								.get(product).id, mycategoryCounter);

				descViews5[product]
						.setText(configBean.data.desc_list.one_list.get(5).child
								.get(product).name);
				descViews5[product].setOnClickListener(this);
				currentFlow.addView(descViews5[product]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews5);
			break;

		case 11:
			// Desc entry 6, category 11.
			optionCount = configBean.data.desc_list.one_list.get(6).child
					.size();
			descViews6 = new TextView[optionCount];
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt.put(
						configBean.data.desc_list.one_list.get(6).child.get(product).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(
						configBean.data.desc_list.one_list.get(6).child.get(product).id,
						locationA);
				descViews6[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews6[product].setId(product);
				descViews6[product].setLayoutParams(chipParams);
				descViews6[product]
						.setTag(configBean.data.desc_list.one_list.get(6).child
								.get(product).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(6).child
								.get(product).id, mycategoryCounter);
				descViews6[product]
						.setText(configBean.data.desc_list.one_list.get(6).child
								.get(product).name);
				descViews6[product].setOnClickListener(this);
				currentFlow.addView(descViews6[product]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews6);
			break;

		case 12:
			// Desc entry 7, category 12, the highest category that gets chips.
			optionCount = configBean.data.desc_list.one_list.get(7).child.size();
			descViews7 = new TextView[optionCount];
			for (int product = 0; product < optionCount; ++product) {
				locationB = new int[2];
				optionPositionsAlt.put(configBean.data.desc_list.one_list.get(7).child.get(product).id,
						locationB);
				locationA = new int[2];
				optionPositions.put(configBean.data.desc_list.one_list.get(7).child.get(product).id,
						locationA);
				descViews7[product] = (TextView) View.inflate(activity,
						R.layout.gridview_text_item, null);
				descViews7[product].setId(product);
				descViews7[product].setLayoutParams(chipParams);
				descViews7[product]
						.setTag(configBean.data.desc_list.one_list.get(7).child.get(product).id);
				keyCategory.put(
						configBean.data.desc_list.one_list.get(7).child
								.get(product).id, mycategoryCounter);
				descViews7[product]
						.setText(configBean.data.desc_list.one_list.get(7).child
								.get(product).name);
				descViews7[product].setOnClickListener(this);
				currentFlow.addView(descViews7[product]);
			}
			optionViewsByCategory.put(mycategoryCounter, descViews7);
			break;

		// Category numbers above 12 create no chips and store no array in optionViewsByCategory.
		default:
			break;
		}
	}

	/**
	 * Option id picked by showOptionPopup. Because it is a field, it keeps the previous call's id
	 * (null at first) when no entry matches.
	 */
	private String mk;

	// 选项弹回动画
	private void showOptionPopup(View v) {
		// v is a section's option_text view whose tag is its category. The loop takes the first
		// option id in keyCategory's iteration order whose category equals that tag.
		Set<Entry<String, Integer>> entries = keyCategory.entrySet();
		for (Iterator<Entry<String, Integer>> iter = entries.iterator(); iter
				.hasNext();) {
			Entry<String, Integer> entry = iter.next();
			Integer category = entry.getValue();
			String key = entry.getKey();
			if (category == v.getTag()) {
				mk = key;
				break;
			}
		}
		Integer tag = (Integer) v.getTag();
		// The category's flow is collapsed into its frame before the chips are animated back.
		TabFlowAnimator.collapse(activity, flowsByCategory.get(tag),
				sectionFrames.get(tag));
		LogUtils.debug("MKEY", mk + "");
		LogUtils.debug("v.getTag()", v.getTag() + "");
		LogUtils.debug("tvs_opptions_map.get(v.getTag())",
				optionViewsByCategory.size() + "");
		LogUtils.debug("int_map.get(MKEY)", optionPositions.size() + "");
		// resetTabs receives the whole chip array of the category plus the position buffer of the
		// option found above.
		TabFlowAnimator.resetTabs(activity, v,
				optionViewsByCategory.get(v.getTag()), optionPositions.get(mk),
				animDuration);
	}

	/**
	 * 其他大标题
	 * 
	 * @param sectionView
	 * @param sectionTitle
	 * @param m
	 */
	private void setupSection3(View sectionView, String sectionTitle, int m) {
		// 标题
		TextView sectionTitleView = (TextView) sectionView
				.findViewById(R.id.section_title);
		// 选项集合标题
		titleView3 = (TextView) sectionView.findViewById(R.id.option_text);
		// Desc entry m becomes category m + 5. Example: entry 0 gets 5, entry 2 gets 7. This keeps
		// desc categories clear of the fixed range 0 to 4.
		int plus = m + 5;
		// onClick reads this tag: a value of 5 or more makes a title click remove the selection
		// from pageDataOne rather than pageDataFour.
		titleView3.setTag(plus);
		titleView3.setOnClickListener(this);
		titleViewsByCategory.put(plus, titleView3);
		sectionBody = (LinearLayout) sectionView
				.findViewById(R.id.section_body);
		sectionBody.setTag(true);
		// sectionCounter is still -1 only when no fixed section was built. In that case the first
		// desc section starts visible; every other desc section stays hidden until the previous
		// section's selection reveals it.
		if (sectionCounter == -1 && m == 0) {
			sectionBody.setVisibility(View.VISIBLE);
		} else {
			sectionBody.setVisibility(View.GONE);
		}
		sectionBodies.put(plus, sectionBody);
		sectionFrame = (FrameLayout) sectionView
				.findViewById(R.id.section_frame);
		sectionFrames.put(plus, sectionFrame);
		currentFlow = (FlowLayout) sectionView
				.findViewById(R.id.options_container);
		flowsByCategory.put(plus, currentFlow);
		sectionTitleView.setText(sectionTitle);
		// Must stay last, because addOptionViews adds chips to the currentFlow assigned just
		// above.
		addOptionViews(plus);
	}

	/**
	 * 解析JSON
	 * 
	 * @param json
	 */
	private void parseProductJson(String json) {
		gson = new Gson();
		// The JSON is decoded first as BaseBean only to read code and message, and again below as
		// the full bean on success.
		BaseBean baseBean = gson.fromJson(json, BaseBean.class);
		// Any code other than "100" shows the message and finishes the activity, so no section is
		// built.
		if ("100".equals(baseBean.code)) {
			configBean = gson.fromJson(json, ConfigPhoneDetailBean.class);
			if (configBean != null) {
				subtitleView.setText(configBean.data.goods_name);
				// 有几个大行
				if (configBean.data.desc_list.one_list != null) {
					sectionCount = configBean.data.desc_list.one_list.size();
				}
				// These maps must exist before startAddViews, because setupSection2, setupSection3
				// and addOptionViews all write into them.
				sectionBodies = new HashMap<Integer, LinearLayout>();
				sectionFrames = new HashMap<Integer, FrameLayout>();
				flowsByCategory = new HashMap<Integer, FlowLayout>();
				optionViewsByCategory = new HashMap<Integer, TextView[]>();
				optionPositions = new HashMap<String, int[]>();
				optionPositionsAlt = new HashMap<String, int[]>();
				keyCategory = new HashMap<String, Integer>();
				titleViewsByCategory = new HashMap<Integer, TextView>();
				startAddViews();
			}
		} else {
			UiUtil.showToast(activity, baseBean.message);
			activity.finish();
		}
	}

	/**
	 * 建立分类之间的对应哈希表并添加各个大标题
	 */
	private void startAddViews() {
		duiyingMapRule = new HashMap<Integer, Integer>();
		duiyingMap = new HashMap<Integer, Integer>();
		duiyingKeyList = new ArrayList<Integer>();
		duiyingValueList = new ArrayList<Integer>();
		duiyingArriyList = new ArrayList<Integer>();
		// 版本信息
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.version_list != null)) {
			// Each present fixed list takes the next running index. With version, memory and color
			// present, duiyingMap is {0:0, 1:1, 2:3}.
			categoryCounter++;
			duiyingMap.put(categoryCounter, 0);
		}
		// 内存信息
		if (configBean.data.pro_list != null
				&& configBean.data.pro_list.memory_list != null) {
			categoryCounter++;
			duiyingMap.put(categoryCounter, 1);
		}
		// 保修期
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.warranty_list != null)) {
			categoryCounter++;
			duiyingMap.put(categoryCounter, 2);
		}
		// 颜色信息
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.color_list != null)) {
			categoryCounter++;
			duiyingMap.put(categoryCounter, 3);
		}
		// 网络信息
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.wifi_list != null)) {
			categoryCounter++;
			duiyingMap.put(categoryCounter, 4);
		}
		// 找出哈希表中个数不为-1的进行排序
		myRule = duiyingMap.entrySet().iterator();
		while (myRule.hasNext()) {
			Entry<Integer, Integer> mEntry = myRule.next();
			if (mEntry.getKey() != -1) {
				duiyingArriyList.add(mEntry.getValue());
			}
		}
		// 正序排列，升序
		Collections.sort(duiyingArriyList);
		// With sorted values [0, 1, 3], the key list is [0, 1, 3] and the value list is [1, 3];
		// the last number has no successor.
		for (int i = 0; i < duiyingArriyList.size(); i++) {
			duiyingKeyList.add(duiyingArriyList.get(i));
			if (i + 1 < duiyingArriyList.size()) {
				duiyingValueList.add(duiyingArriyList.get(i + 1));
			}
		}
		// Pairs each category with the next present one: 0→1 and 1→3. The last fixed category gets
		// its successor from the loop below.
		for (int i = 0; i < duiyingArriyList.size() - 1; i++) {
			duiyingMapRule.put(duiyingKeyList.get(i), duiyingValueList.get(i));
			LogUtils.debug("duiyingKeyList" + i, duiyingKeyList.get(i) + "");
			LogUtils.debug("duiyingValueList" + i, duiyingValueList.get(i) + "");
		}
		for (int i = 0; i < duiyingKeyList.size(); i++) {
			LogUtils.debug("duiyingKeyList的值", duiyingKeyList.get(i) + "");
		}
		// The last present fixed category, or 5 when there is none.
		int myPerIndex = 5;
		if (duiyingKeyList.size() > 0) {
			myPerIndex = duiyingKeyList.get(duiyingKeyList.size() - 1);
			LogUtils.debug("要执行", "要执行");
			LogUtils.debug("duiyingKeyList的长度", duiyingKeyList.size() + "");
			LogUtils.debug("duiyingKeyList.get(duiyingKeyList.size()-1)",
					duiyingKeyList.get(duiyingKeyList.size() - 1) + "");
		}
		LogUtils.debug("myPerIndex~~~~~~~~~~~", myPerIndex + "");
		// 遍历大标题，建立先后顺序
		for (int l = 0; l < sectionCount; l++) {
			if (l == 0) {
				duiyingMapRule.put(myPerIndex, l + 5);
			} else {
				duiyingMapRule.put(l + 4, l + 5);
			}
		}
		// 版本信息
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.version_list != null)) {
			// Incremented before setupSection2, so the first fixed section sees 0 and stays
			// visible while later ones are hidden. Afterwards sectionCounter equals the number of
			// fixed sections minus one, which the submit check relies on.
			sectionCounter++;
			versionSection = View.inflate(activity, R.layout.index_scrollview2,
					null);
			// Fixed sections are added in category order 0 to 4, and desc sections after them,
			// matching the reveal chain in duiyingMapRule.
			sectionContainer.addView(versionSection);
			LogUtils.debug("versionView", (versionSection == null) + "");
			LogUtils.debug("版本信息!!!!!!", "版本信息要执行");
			setupSection2(versionSection, versionType, 0);
		}

		// 内存信息
		if (configBean.data.pro_list != null
				&& configBean.data.pro_list.memory_list != null) {
			sectionCounter++;
			memorySection = View.inflate(activity, R.layout.index_scrollview2,
					null);
			sectionContainer.addView(memorySection);
			setupSection2(memorySection, RAMType, 1);
		}
		// 保修期
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.warranty_list != null)) {
			sectionCounter++;
			warrantySection = View.inflate(activity,
					R.layout.index_scrollview2, null);
			sectionContainer.addView(warrantySection);
			setupSection2(warrantySection, warrantyType, 2);
		}
		// 颜色信息
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.color_list != null)) {
			sectionCounter++;
			colorSection = View
					.inflate(activity, R.layout.index_scrollview2, null);
			sectionContainer.addView(colorSection);
			setupSection2(colorSection, colorType, 3);
		}
		// 网络信息
		if (configBean.data.pro_list != null
				&& (configBean.data.pro_list.wifi_list != null)) {
			sectionCounter++;
			networkSection = View.inflate(activity, R.layout.index_scrollview2,
					null);
			sectionContainer.addView(networkSection);
			setupSection2(networkSection, wifiType, 4);
		}

		// One section per desc entry, titled with that entry's name.
		for (int j = 0; j < sectionCount; j++) {
			sectionView = View.inflate(activity, R.layout.index_scrollview2,
					null);
			sectionContainer.addView(sectionView);
			setupSection3(sectionView, configBean.data.desc_list.one_list
					.get(j).name, j);
		}
	}

	/**
	 * 手机版本信息的大标题
	 * 
	 * @param sectionView
	 * @param sectionTitle
	 * @param l
	 */
	private void setupSection2(View sectionView, String sectionTitle, int l) {
		// 标题
		TextView sectionTitleView = (TextView) sectionView
				.findViewById(R.id.section_title);
		// For fixed sections the option_text tag is the category l itself, 0 to 4.
		titleView3 = (TextView) sectionView.findViewById(R.id.option_text);
		titleView3.setTag(l);
		titleViewsByCategory.put(l, titleView3);
		sectionBody = (LinearLayout) sectionView
				.findViewById(R.id.section_body);
		sectionBody.setTag(true);
		// This only hides later sections; the first fixed section keeps whatever visibility the
		// layout gives it.
		if (sectionCounter != 0) {
			sectionBody.setVisibility(View.GONE);
		}
		// expanded is never assigned in this class, so each fixed category records its default
		// value.
		expandedFlags.put(l, expanded);
		sectionBodies.put(l, sectionBody);
		sectionFrame = (FrameLayout) sectionView
				.findViewById(R.id.section_frame);
		sectionFrames.put(l, sectionFrame);
		currentFlow = (FlowLayout) sectionView
				.findViewById(R.id.options_container);
		flowsByCategory.put(l, currentFlow);
		sectionTitleView.setText(sectionTitle);
		// A click on this title clears the category's selection through showOptionPopup.
		titleView3.setOnClickListener(this);
		// Must stay last, because addOptionViews fills the currentFlow assigned above.
		addOptionViews(l);
	}

	/**
	 * Branches on view id first; chips are matched afterwards by instanceof TextView, since their
	 * ids are their indexes.
	 */
	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.ttfoursbmit_component) {
			// The activity maps are keyed by category, so they hold at most one entry per
			// category. The required total is the fixed sections (sectionCounter + 1) plus
			// sectionCount. Example: 3 fixed and 2 desc sections give sectionCounter 2 and require
			// at least 5 selections. When isLoading is true, the count check is skipped.
			if (activity.isLoading == true
					|| (activity.pageDataFour.size() + activity.pageDataOne.size()) >= (sectionCounter
							+ sectionCount + 1)) {
				LogUtils.debug("baseinfo_map!!!!!!!!!!",
						activity.pageDataOne.size() + "");
				new HashMap<String, String>();
				Set<Entry<String, String>> entries = activity.pageDataOne
						.entrySet();
				Iterator<Entry<String, String>> iterator = entries.iterator();
				Entry<String, String> mye;
				baseInfoText = "";
				// Builds a leading-comma string: values "12" and "15" give ",12,15", which the
				// next steps turn into "12,15".
				while (iterator.hasNext()) {
					mye = iterator.next();
					String baseString = mye.getValue();
					baseInfoText += "," + baseString;
				}
				SpannableStringBuilder builder = new SpannableStringBuilder(
						baseInfoText);
				// Strips only the leading comma. An empty string is left as is, and a lone ","
				// (one empty value) is kept because its length is 1.
				if (builder.length() > 1) {
					builder.replace(0, 1, "");
				}
				// Desc selections (categories 5 and up) go to tabTitleOne.
				activity.tabTitleOne = builder.toString();
				LogUtils.debug("onelist", activity.tabTitleOne);

				LogUtils.debug("baseinfo_map_property_ids!!!!!!!!!!",
						activity.pageDataFour.size() + "");
				new HashMap<String, String>();
				Set<Entry<String, String>> entries1 = activity.pageDataFour
						.entrySet();
				Iterator<Entry<String, String>> iterator2 = entries1.iterator();
				Entry<String, String> mye2;
				propertyInfoText = "";
				while (iterator2.hasNext()) {
					mye2 = iterator2.next();
					String propString = mye2.getValue();
					propertyInfoText += "," + propString;
				}
				SpannableStringBuilder builder2 = new SpannableStringBuilder(
						propertyInfoText);
				if (builder2.length() > 1) {
					builder2.replace(0, 1, "");
				}
				// Fixed selections (categories 0 to 4) go to tabTitleThree.
				activity.tabTitleThree = builder2.toString();
				LogUtils.debug("myProperlist", activity.tabTitleThree);
				// Moves to page index 1 without a smooth scroll.
				activity.getViewPager().setCurrentItem(1, false);
			} else {
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(activity, "请选择参数", 0).show();
			}
		} else if (v.getId() != R.id.ttfoursbmit_component) {
			// 点击添加后填写参数的弹回动画部分
			LogUtils.debug("baseinfo_map!!!!!!!!!!",
					activity.pageDataOne.size() + "");
			// 所选信息的弹回
			if (v.getId() == R.id.option_text) {
				// The chips are animated back first, then the category's selection is removed. The
				// key is the category as a string: pageDataFour holds categories below 5 and
				// pageDataOne holds the rest.
				this.showOptionPopup(v);
				if ((Integer) v.getTag() < 5) {
					activity.pageDataFour.remove(v.getTag() + "");
				} else {
					activity.pageDataOne.remove(v.getTag() + "");
				}
			}

			else if (v instanceof TextView) {
				// The chip's tag, its option id, gives its category, and from that the category's
				// chip array; the tag also gives the option's own two position buffers.
				TextView[] tvs_opptions = optionViewsByCategory.get(keyCategory
						.get(v.getTag()));
				int[] int_map = optionPositions.get(v.getTag());
				int[] Location_copy = optionPositionsAlt.get(v.getTag());
				LogUtils.debug("is", int_map.length + "");
				try {
					// Writes the second chip's screen position into this option's buffer. A
					// category with only one chip throws an index exception, which is caught, and
					// the buffer keeps its previous contents (zeros on first use).
					tvs_opptions[1].getLocationOnScreen(int_map);
				} catch (Exception e) {
					// 只有一个选项时没有第二个标签
				}
				// Index 0 always exists, because the clicked chip itself is in the array.
				tvs_opptions[0].getLocationOnScreen(Location_copy);
				// Stores category to option id. Choosing another option in the same category
				// overwrites the previous choice, so each category counts once toward the submit
				// total.
				if (keyCategory.get(v.getTag()) < 5) {
					activity.pageDataFour.put(keyCategory.get(v.getTag())
							+ "", v.getTag() + "");
				} else {
					activity.pageDataOne.put(keyCategory.get(v.getTag()) + "",
							v.getTag() + "");
				}
				// selectTab reads the buffers filled just above, so the two getLocationOnScreen
				// calls must come before it.
				TabFlowAnimator.selectTab(activity, v, tvs_opptions,
						titleViewsByCategory.get(keyCategory.get(v.getTag())),
						animDuration, optionPositions.get(v.getTag()),
						optionPositionsAlt.get(v.getTag()));
				TabFlowAnimator.expand(activity,
						flowsByCategory.get(keyCategory.get(v.getTag())),
						sectionFrames.get(keyCategory.get(v.getTag())));
				LogUtils.debug("点击",
						keyCategory.get(v.getTag()) + "~~~~~~~~~~~~~~~~~~");
				Integer dui;
				// Next category to reveal. This is null for the last section;
				// sectionBodies.get(null) then returns null and nothing happens.
				dui = duiyingMapRule.get(keyCategory.get(v.getTag()));
				LogUtils.debug("点击完后打开的下一个", dui + "~~~~~~~~~~~~~~~~~~");
				// isShown is false when the body or any ancestor is not visible, so a body that is
				// already showing is not animated again.
				if (sectionBodies.get(dui) != null
						&& !sectionBodies.get(dui).isShown()) {
					// Pivot at the top-left, so scaleY grows the body downward from its top edge
					// over animDuration milliseconds.
					ViewHelper.setPivotX(sectionBodies.get(dui), 0.0f);
					ViewHelper.setPivotY(sectionBodies.get(dui), 0.0f);
					ObjectAnimator ani2 = ObjectAnimator.ofFloat(
							sectionBodies.get(dui), "scaleY", 0, 1).setDuration(
							animDuration);
					ani2.start();
					// Made visible right after the animation starts, so it appears at scale 0 and
					// grows.
					sectionBodies.get(dui).setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
