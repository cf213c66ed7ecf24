/*
 * Handles a price-refresh request for one row of OrderListAdapter. On code "100" it reparses the
 * body as a JiShouBidingBean, replaces the row's entry in bidingList, records that the row was
 * refreshed and when, restarts the adapter's clock and redraws the list. Failures and other codes
 * change nothing.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.JiShouBidingBean;
import com.talvovo.util.LogUtils;

class PriceRefreshCallback extends RequestCallBack<String> {

    final OrderListAdapter owner;
    /**
     * position indexes the whole bidingList across pages; page is the 1-based page that the
     * response holds.
     */
    private final int position;
    private final int page;

    PriceRefreshCallback(OrderListAdapter adapter, int pos, int pg) {
        owner = adapter;
        position = pos;
        page = pg;
    }

    public void onFailure(HttpException httpexception, String s) {
    }

    public void onSuccess(ResponseInfo<String> responseinfo) {
        BaseBean baseBean = owner.activity.gson.fromJson(responseinfo.result, com.talvovo.javabean.BaseBean.class);
        if ("100".equals(baseBean.code)) {
            LogUtils.log("\u5237\u65b0\u4ef7\u683c\u6210\u529f", "!!!!!!!!!!!");
            // The response carries one page of six items, so the in-page index is position minus
            // (page - 1) * 6; position 14 on page 3 gives 14 - 12 = 2.
            JiShouBidingBean jiShouBidingBean = owner.activity.gson.fromJson(responseinfo.result, com.talvovo.javabean.JiShouBidingBean.class);

            // 每页 6 条，换算成本页内的下标
            owner.activity.bidingList.set(
                position,
                jiShouBidingBean.data.list.get(position - (page - 1) * 6)
            );

            owner.activity.timeMap.put(position, System.currentTimeMillis());
            owner.activity.stateMap.put(position, true);

            owner.clock.setVisibility(View.VISIBLE);
            com.talvovo.javabean.JiShouBidingBean.MyList item =
                jiShouBidingBean.data.list.get(position - (page - 1) * 6);

            // cha_time is multiplied by 1000 and added to the current time, so it is read as
            // seconds left; a value of 120 ends the countdown two minutes from now.
            owner.clock.setCountdownTime(
                System.currentTimeMillis() + item.depreciate_info.cha_time * 1000,
                item.depreciate_price
            );

            owner.activity.adapter.notifyDataSetChanged();
        }
    }
}
