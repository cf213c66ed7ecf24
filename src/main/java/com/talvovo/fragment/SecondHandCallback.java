/*
 * Loads the main goods list. On success it hides the footer, saves the raw JSON under
 * "TAOERSHOU_JSON" before parsing, and passes it to parseListResponse. The footer reappears on a
 * network failure or if parsing throws, and the saved body is kept even when it fails to parse.
 */
package com.talvovo.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.PreferenceStore;

class SecondHandCallback extends RequestCallBack<String> {
	
	final TaoErShouFragment fragment;
	
	SecondHandCallback(final TaoErShouFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.footerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.footerLayout.setVisibility(View.GONE);
		PreferenceStore.putString(fragment.mainActivity, "TAOERSHOU_JSON", responseInfo.result);
		
		try {
			fragment.parseListResponse(responseInfo.result);
		} catch (Exception e) {
			fragment.footerLayout.setVisibility(View.VISIBLE);
		}
	}
}
