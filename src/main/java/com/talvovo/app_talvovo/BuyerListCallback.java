/*
 * Refreshes one entry of BuyerActivity's release list from a page request: the item at the
 * position is replaced, its load time and loaded flag are recorded, and the countdown clock
 * restarts from that item's remaining time and price.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MyReleaseBean;

class BuyerListCallback extends RequestCallBack<String> {
    final BuyerActivity activity;
    private final int position;
    private final int page;

    BuyerListCallback(BuyerActivity activity, int position, int page) {
        this.activity = activity;
        this.position = position;
        this.page = page;
    }


    @Override
    public void onFailure(HttpException arg0, String arg1) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        BaseBean base = activity.gson.fromJson(arg0.result, BaseBean.class);
        if ("100".equals(base.code)) {
            MyReleaseBean releaseBean = activity.gson.fromJson(arg0.result, MyReleaseBean.class);
            // pages hold 6 items each
            activity.releaseList.set(position, releaseBean.data.list_info.get(position - (page - 1) * 6));
            activity.pageTimes.put(position, System.currentTimeMillis());
            activity.pageLoaded.put(position, true);
            activity.countdownClock.setVisibility(View.VISIBLE);
            // cha_time is multiplied by 1000 and added to the current millisecond time, so
            // cha_time 30 sets the end 30000 ms ahead.
            activity.countdownClock.setCountdownTime(System.currentTimeMillis()
                    + releaseBean.data.list_info.get(position - (page - 1) * 6).depreciate_info.cha_time * 1000,
                    releaseBean.data.list_info.get(position - (page - 1) * 6).depreciate_price);
            activity.releaseAdapter.notifyDataSetChanged();
        }
    }
}
