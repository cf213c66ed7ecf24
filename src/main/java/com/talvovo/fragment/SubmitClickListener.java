/*
 * Handles the submit click on ConfigPhoneFragment: it checks that enough page-three choices exist,
 * builds gid, property_ids and desc_ids parameters plus a pj_ids list, passes the parameters to
 * RequestSigner.signUrl for the request URL, and opens ConfirmConfigDetailsActivity with these as
 * extras before finishing the details activity.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import com.talvovo.activities.ConfirmConfigDetailsActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class SubmitClickListener implements android.view.View.OnClickListener {

	final ConfigPhoneFragment owner;
	private HashMap<String, String> selectedOptions;

	SubmitClickListener(ConfigPhoneFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Once isDataReady is true the checks are skipped on later clicks; only the child-panel
		// branch sets it.
		if (!owner.detailsActivity.isDataReady) {
			if (owner.childPanel != null && owner.childPanel.isShown()) {
				// With the child panel shown, every thr_list entry and every child_desc_list entry
				// needs a choice, e.g. 3 plus 2 entries need 5 in pageDataThree.
				if (owner.detailsActivity.pageDataThree.size() < owner.detailBean.data.desc_list.thr_list
						.size()
						+ owner.detailBean.data.child_desc_list.size()) {
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(owner.detailsActivity, "请选择参数", 0).show();
					return;
				} else {
					owner.detailsActivity.isDataReady = true;
				}
			} else {
				if (owner.detailsActivity.pageDataThree.size() < owner.detailBean.data.desc_list.thr_list
						.size()) {

					Toast.makeText(owner.detailsActivity, "请选择参数", 0).show();
					return;
				}
			}
		}

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("gid", owner.detailBean.data.gid);
		String property = owner.detailsActivity.tabTitleThree;
		LogUtils.log("property_ids", property);
		paramsMap.put("property_ids", property);
		String oneList = owner.detailsActivity.tabTitleOne;
		LogUtils.log("one_list", oneList);
		String functionList = owner.detailsActivity.tabTitleTwo;
		LogUtils.log("function_list", functionList);
		selectedOptions = new HashMap<String, String>();
		LogUtils.log("activity.appear_map", owner.detailsActivity.pageDataThree.size()
				+ "");
		// This refers to the activity's map itself, so the HashMap made just above is dropped.
		selectedOptions = owner.detailsActivity.pageDataThree;
		String appearIdList = "";
		for (Map.Entry<String, String> entry : selectedOptions.entrySet()) {
			String value = entry.getValue();
			appearIdList += "," + value;
		}
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				appearIdList);
		// Removes the leading comma left by the join; an empty map gives an empty string.
		if (spannableStringBuilder.length() > 1) {
			spannableStringBuilder.replace(0, 1, "");
		}
		appearIdList = spannableStringBuilder.toString();
		LogUtils.log("appear_list", appearIdList);
		String pjIds = "";
		// pj_ids stays empty when no extra option is toggled on; otherwise it is the comma-joined
		// extraSelections values.
		if (owner.extraSelections.size() > 0) {
			for (Iterator<Map.Entry<String, String>> iterator = owner.extraSelections
					.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, String> entry = iterator.next();
				String value = entry.getValue();
				pjIds += "," + value;
			}
			spannableStringBuilder = new SpannableStringBuilder(pjIds);
			if (spannableStringBuilder.length() > 1) {
				spannableStringBuilder.replace(0, 1, "");
			}
			pjIds = spannableStringBuilder.toString();
			LogUtils.log("pj_ids", pjIds);
		}
		// E.g. one list "1,2", function list "11,20" and appear list "31" give "1,2,11,20,31"; an
		// empty part leaves an empty segment such as "1,,31".
		String descIds = oneList + "," + functionList + "," + appearIdList;
		LogUtils.log("desc_ids", descIds);
		paramsMap.put("desc_ids", descIds);
		// 算出最低和最高价格
		String url = RequestSigner
				.signUrl(
						owner.detailsActivity,
						paramsMap,
						"http://api.example/app/goods/get_goods_min_max_price.html",
						true);
		Intent intent = new Intent(owner.getActivity(),
				ConfirmConfigDetailsActivity.class);
		LogUtils.log("详情确认url", url);
		LogUtils.log("property_ids", property);
		LogUtils.log("desc_ids", descIds);
		LogUtils.log("pj_ids", pjIds);
		intent.putExtra("url", url);
		intent.putExtra("gid", owner.detailBean.data.gid);
		intent.putExtra("property_ids", property);
		intent.putExtra("desc_ids", descIds);
		intent.putExtra("pj_ids", pjIds);
		intent.putExtra("NATIVE", owner.detailsActivity.isNative);
		owner.startActivity(intent);
		// The details activity finishes after the confirm screen starts, so back does not return
		// to it.
		owner.detailsActivity.finish();
	}
}
