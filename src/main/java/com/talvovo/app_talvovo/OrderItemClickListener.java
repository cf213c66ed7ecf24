/*
 * Click listener for an order row's progress button. It takes the row position from the view tag
 * and copies that order's method_name and id into the activity's statusText and orderUrl. It then
 * opens CurrentStateActivity with both values as extras.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

import com.talvovo.activities.CurrentStateActivity;
import com.talvovo.util.LogUtils;

/**
 * 查看进度按钮监听
 */
class OrderItemClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    OrderItemClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 获取设置的Tag(需要查看的position)
        Integer position = (Integer) v.getTag();
        // This only logs whether itemClickListener is null; it has no effect on the click.
        LogUtils.log("myItemClick", String.valueOf(adapter.activity.itemClickListener == null));
        // 获取点击条目的方法名
        adapter.activity.statusText = adapter.activity.orderList.get(position).act_status_info.method_name;
        // 获取订单id
        adapter.activity.orderUrl = adapter.activity.orderList.get(position).id;
        LogUtils.log("!!!!method_name", adapter.activity.statusText);
        // 打开当前状态页面
        adapter.activity.intent = new Intent(adapter.activity, CurrentStateActivity.class);
        adapter.activity.intent.putExtra("method_name", adapter.activity.statusText);
        adapter.activity.intent.putExtra("id", adapter.activity.orderUrl);
        adapter.activity.startActivity(adapter.activity.intent);
    }
}
