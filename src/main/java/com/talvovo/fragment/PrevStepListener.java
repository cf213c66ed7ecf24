/*
 * Saves the second page's choices and returns to pager item 0: it rebuilds the activity's
 * pageDataTwo with one entry per group, the chosen option or else the group default, and stores
 * their values comma-joined in tabTitleTwo.
 */
package com.talvovo.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.talvovo.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class PrevStepListener implements
		android.view.View.OnClickListener {

	final PhoneConfigFragment2 owner;
	private String valueList;

	PrevStepListener(PhoneConfigFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.pageDataTwo.clear();
		Iterator<Map.Entry<String, String>> iterator = owner.selectedMap
				.entrySet().iterator();
		owner.selectedValues = new ArrayList<String>();
		owner.collectSelected(iterator);
//是否还有默认的
			for (int i = 0; i < owner.selectedValues.size(); i++) {
				String key = owner.selectedValues.get(i);
				// Dropping groups that already have a pick is permanent on the fragment's
				// defaultMap until renderSpecs rebuilds it.
				owner.defaultMap.remove(key);
			}

			iterator = owner.defaultMap.entrySet().iterator();
			owner.collectSelected(iterator);
			
			HashMap<String, String> finalMap = new HashMap<String, String>();
			iterator = owner.activity.pageDataTwo.entrySet().iterator();
			valueList = "";
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
						.next();
				String value = entry.getValue();
				valueList += "," + value;
			}
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
					valueList);
			// Strips the leading comma; e.g. selectedMap {11:10} and defaultMap {10:10, 20:20}
			// give ",11,20" then "11,20", ordered by HashMap iteration.
			if (spannableStringBuilder.length() > 1) {
				spannableStringBuilder.replace(0, 1, "");
			}
			valueList = spannableStringBuilder.toString();

			owner.activity.tabTitleTwo = valueList;
			LogUtils.log("sec_list", owner.activity.tabTitleTwo);

		owner.activity.getViewPager().setCurrentItem(0, false);
	}
}
