/*
 * Handles the HTTP reply to a save-address request for AddNewAddressActivity. Either outcome
 * dismisses that activity's loading dialog, and a reply whose code is "100" closes the activity.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;

class SaveAddressCallback extends RequestCallBack<String> {

	final AddNewAddressActivity activity;

	SaveAddressCallback(AddNewAddressActivity addNewAddressActivity) {
		activity = addNewAddressActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "保存地址失败", 0).show();

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		BaseBean bb = gson.fromJson(responseInfo.result, BaseBean.class);

		activity.loadingDialog.dismiss();

		if ("100".equals(bb.code)) {
			Toast.makeText(activity, "保存地址成功", 0).show();
			// ManagerAddressActivity opens, with addressId as the "id" extra, only when noAddress
			// is true; otherwise finish alone closes the form.
			if (activity.noAddress) {
				activity.siteIntent = new Intent(
						activity, ManagerAddressActivity.class);
				activity.siteIntent.putExtra("id", activity.addressId);
				activity.startActivity(activity.siteIntent);
			}
			activity.finish();
		} else {
			// Any other code leaves the activity open and shows the server's message.
			Toast.makeText(activity, bb.message, 0).show();
		}
	}

}
