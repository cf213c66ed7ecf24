/*
 * Rebuilds a signed search URL from the edit box on every text change and asks SearchBrandActivity
 * to load the results; the before and after hooks do nothing.
 */
package com.talvovo.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;

class BrandSearchTextWatcher implements TextWatcher {
	private String searchUrl;
	final SearchBrandActivity activity;

	BrandSearchTextWatcher(SearchBrandActivity a) {
		this.activity = a;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any brandBean chosen earlier is dropped on each change of the text.
		activity.brandBean = null;
		String searchText = activity.searchEdit.getText().toString();

		// fromSearchMode picks the request: false sends bname to the brand search, true sends
		// gname and pcid to the goods search. paramMap is not cleared here, so keys put by earlier
		// calls stay in it.
		if (!activity.fromSearchMode) {
			activity.paramMap.put("bname", searchText);
			searchUrl = RequestSigner.signUrl(activity,
					activity.paramMap,
					"http://www.market.example/app/goods/search_goods_brand.html",
					true);
		}
		if (activity.fromSearchMode) {
			activity.paramMap.put("gname", searchText);
			activity.paramMap.put("pcid", activity.urlId);
			searchUrl = RequestSigner.signUrl(activity,
					activity.paramMap,
					"http://www.market.example/app/goods/search_goods.html", true);
			LogUtils.log("型号搜索url", searchUrl);
		}
		LogUtils.log("搜索url", searchUrl);
		activity.loadBrandList(searchUrl);
	}
}
