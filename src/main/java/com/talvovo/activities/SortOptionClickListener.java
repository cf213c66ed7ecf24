/*
 * Applies a picked filter option. The chosen val goes into the activity's matching filter field
 * and its name into the matching label. Then the panels are hidden, resetPage is set and the goods
 * list is reloaded.
 */
package com.talvovo.activities;

import android.view.View;
import android.widget.AdapterView;

/** 排序选项列表的点击监听 */
class SortOptionClickListener implements AdapterView.OnItemClickListener {

	final TaoErShouActivity activity;

	/**
	 * 筛选类型：orderby_id、price_value 或 colour_value
	 */
	private String sortType;

	public SortOptionClickListener(
			TaoErShouActivity activity, String sortType) {
		this.activity = activity;
		this.sortType = sortType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The checks are separate ifs on distinct strings, so at most one branch runs; an
		// unmatched sortType still hides the panels and reloads with the filters unchanged.
		if (sortType.equals("orderby_id")) {
			activity.orderbyFilter = activity.orderbys
					.get(position).val;
			activity.filterLabel
					.setText(activity.orderbys.get(position).name);
		}
		if (sortType.equals("price_value")) {
			activity.priceFilter = activity.priceValues
					.get(position).val;
			activity.sortLabel
					.setText(activity.priceValues.get(position).name);
		}
		if (sortType.equals("colour_value")) {
			activity.colourFilter = activity.colours
					.get(position).val;
			activity.standardLabel
					.setText(activity.colours.get(position).name);
		}
		activity.hideAllPanels();
		activity.resetPage = true;
		activity.refreshGoods();
	}

}
