/*
 * Handles the member-center request for MemberCenterFragment. A failure shows the error tip layout
 * and closes the loading dialogs; success hides the tip and, unless the owner is logged out, hands
 * the JSON to onIndexResponse.
 */
package com.talvovo.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class PersonalCenterCallback extends RequestCallBack<String> {
	final MemberCenterFragment owner;

	PersonalCenterCallback(MemberCenterFragment memberCenterFragment) {
		owner = memberCenterFragment;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		LogUtils.log("访问失败！！！！！！！！", "擦擦擦擦擦擦擦擦擦擦");
		owner.tipLayout.setVisibility(View.VISIBLE);
		if (owner.mainActivity.loadingDialog != null) {
			owner.mainActivity.loadingDialog.dismiss();
		}
		if (owner.loggedOut) {
			owner.loadingDialog2.dismiss();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.log("个人中心json！！！！！！", arg0.result);
		owner.tipLayout.setVisibility(View.GONE);
		// When loggedOut is set, the response body is ignored and only loadingDialog2 is closed.
		if (owner.loggedOut) {
			if (owner.loadingDialog2 != null) {
				owner.loadingDialog2.dismiss();
			}
		} else {
			if (owner.mainActivity.loadingDialog != null) {
				owner.mainActivity.loadingDialog.dismiss();
			}
			// Any exception from onIndexResponse is caught here and shows the error tip again
			// instead of propagating.
			try {
				owner.onIndexResponse(arg0.result);
			} catch (Exception e) {
				LogUtils.log("！！！！！！！！！！", "擦擦擦擦擦擦擦擦擦擦");
				owner.tipLayout.setVisibility(View.VISIBLE);
			}
		}

	}
}
