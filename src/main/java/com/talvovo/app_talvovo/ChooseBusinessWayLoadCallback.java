/*
 * Callback for the order data request of ChooseBusinessWayActivity. Either outcome closes the
 * loading dialog. On failure the root container from BaseActivity is shown; on success it is
 * hidden and the raw JSON goes to onOrderLoaded.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class ChooseBusinessWayLoadCallback extends RequestCallBack<String> {
    final ChooseBusinessWayActivity activity;
    @SuppressWarnings("unused")
    ChooseBusinessWayLoadCallback(ChooseBusinessWayActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
      activity.loadingDialog.dismiss(); // 关闭加载符
      BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
      return;
    
    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      // Hidden before the order is parsed, so the container is already gone even if onOrderLoaded
      // throws.
      BaseActivity.getRootContainer().setVisibility(View.GONE);
      activity.loadingDialog.dismiss();
      // Parsing and UI updates are left to the activity; this callback only passes the result
      // string on.
      activity.onOrderLoaded(responseInfo.result);
    }
  }
