/*
 * Handles the answer to a collect request from TaoDetailActivity. Code "100" animates the collect
 * button, saves IS_COLLECTED and swaps the button's image, and "800" opens the login screen. Any
 * other code, or a network failure, shows a toast.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.UiUtil;
import com.nineoldandroids.animation.ObjectAnimator;

class CollectCallback2 extends RequestCallBack<String> {
    final TaoDetailActivity activity;

    CollectCallback2(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        LogUtils.log("收藏访问失败", "是的!!!!!!!!");
        LogUtils.log("访问失败报的错", arg1.toString());
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        LogUtils.log("收藏的json", arg0.result);
        BaseBean collectBean = activity.gson.fromJson(arg0.result, BaseBean.class);
        if ("100".equals(collectBean.code)) {
            // Both scale animations start together, growing the button to 1.5 times its size and
            // back within 400 ms.
            ObjectAnimator.ofFloat(activity.collectButton, "scaleX", 1, 1.5f, 1).setDuration(400).start();
            ObjectAnimator.ofFloat(activity.collectButton, "scaleY", 1, 1.5f, 1).setDuration(400).start();
            UiUtil.showToast(activity, "关注成功，每次降价都会提醒哦~");
            // The flag goes under the fixed key IS_COLLECTED, with no item id in it.
            PreferenceStore.putBoolean(activity, "IS_COLLECTED", true);
            activity.collectButton.setBackgroundResource(R.drawable.detail_tab_collect_box_p);
        } else if ("800".equals(collectBean.code)) {
            // not logged in
            Intent needLoginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(needLoginIntent);
            // The custom transition resources are applied right after startActivity, as
            // overridePendingTransition requires.
            activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.nothing);
            UiUtil.showToast(activity, collectBean.message);
        } else {
            UiUtil.showToast(activity, collectBean.message);
        }
    }
}
