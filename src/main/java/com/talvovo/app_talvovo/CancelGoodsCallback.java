/*
 * Handles the response to one cancel-goods request sent by OrderListAdapter.cancelSelectedOrders.
 * The body is parsed into a BaseBean with the activity's Gson. Code "100" counts as success, and
 * any other code shows the bean's message. A transport failure shows the default network error
 * string.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;

/**
 * 取消子订单商品的请求回调
 * 
 */
class CancelGoodsCallback extends RequestCallBack<String> {

    final OrderListAdapter adapter;

    CancelGoodsCallback(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.log("json", responseInfo.result);
        BaseBean bean = adapter.activity.gson.fromJson(responseInfo.result, BaseBean.class);

        // 请求成功
        if ("100".equals(bean.code)) {
            // On success the order page is restarted only when the adapter's currentIndex equals
            // the last index of pendingList. For example, with three pending items that is index
            // 2.
            if (adapter.currentIndex == adapter.activity.pendingList.size() - 1) {
                adapter.activity.intent = new Intent(adapter.activity, OfficRecycyleOrderActivity.class);
                adapter.activity.startActivity(adapter.activity.intent);
                adapter.activity.finish();
            }
        }
        // 操作失败
        else {
            Toast.makeText(adapter.activity, bean.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(adapter.activity, TextUtil.getStringRes(adapter.activity,
                R.string.network_error_default), Toast.LENGTH_SHORT).show();
    }
}
