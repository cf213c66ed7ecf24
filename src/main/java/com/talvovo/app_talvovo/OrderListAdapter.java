/*
 * List adapter for the recycle-order screen; it draws each entry of the activity's orderList and
 * drives the cancel flow. A cancel click goes through CancelClickListener to showConfirmDialog,
 * which stores the row in pendingPosition. ConfirmCancelListener then fills pendingList and calls
 * cancelSelectedOrders, which posts one signed request per item id with a CancelGoodsCallback. The
 * adapter keeps no rows of its own: the data, request objects, statusText and the load-more flag
 * all live on the activity.
 */
package com.talvovo.app_talvovo;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;

/**
 * 订单列表Adapter
 * 
 */
public class OrderListAdapter extends BaseAdapter {

    final OfficRecycyleOrderActivity activity;
    /**
     * 记录待取消的position
     */
    Integer pendingPosition;
    /**
     * 当前取消订单的索引
     */
    int currentIndex;

    public OrderListAdapter(OfficRecycyleOrderActivity activity) {
        this.activity = activity;
    }

    /** 取消订单操作 */
    protected void cancelSelectedOrders() {
        // The activity's requestParams map is cleared on each pass so that only this item's id and
        // app_key are passed to signUrl.
        for (int i = 0; i < activity.pendingList.size(); i++) {
            // CancelGoodsCallback compares this field with the last index of pendingList.
            currentIndex = i;
            // 计算签名使用的参数map
            activity.requestParams.clear();
            activity.requestParams.put("id", activity.pendingList.get(i));
            activity.requestParams.put("app_key", activity.appKey);
            String url = RequestSigner.signUrl(activity, activity.requestParams,
                    "https://www.mall.example/app/member/order/sub_order_cancel_goods.html", false);
            // send请求时同步参数
            final RequestParams requestParams = new RequestParams();
            // The POST body repeats the signed id and app_key, plus the sign that RequestSigner
            // holds after the signUrl call just above.
            requestParams.addBodyParameter("id", activity.pendingList.get(i));
            requestParams.addBodyParameter("app_key", activity.appKey);
            requestParams.addBodyParameter("sign", RequestSigner.lastSign);
            // Requests are sent one after another without waiting for replies. With an empty
            // pendingList nothing is sent, so no callback runs and the page is not restarted.
            activity.http.send(HttpMethod.POST, url, requestParams,
                    new CancelGoodsCallback(this));
        }
    }

    /**
     * 展示取消确认对话框
     * 
     * @param position
     */
    protected void showConfirmDialog(String content, Integer position) {
        // The position is stored before the dialog appears so that ConfirmCancelListener knows
        // which order to cancel.
        pendingPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) stops back or an outside tap from closing the dialog, so the user
        // must pick one of the two buttons.
        builder.setMessage(content).setCancelable(false)
                // 设置确认按钮监听
                .setPositiveButton("确定", new ConfirmCancelListener(this))
                // 设置取消按钮监听
                .setNegativeButton("取消", new DialogCancelListener2(this));
        // 创建并显示对话框
        builder.create().show();
    }

    @Override
    public int getCount() {
        return activity.orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed; every row reads orderList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        // A new row inflates order_item and caches its views in an OrderViewHolder kept as the
        // view's tag. A recycled row gets the holder back from that tag.
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = View.inflate(activity, R.layout.order_item, null);
            holder.orderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.orderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.orderPrice = (TextView) convertView.findViewById(R.id.tv_order_price);
            holder.orderCount = (TextView) convertView.findViewById(R.id.tv_order_count);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_tao_up);
            holder.statusIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_sub_orders);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // act_wuliu 或 act_pingjia 为 y 时隐藏两个按钮
        if ("y".equals(activity.orderList.get(position).act_status_info.act_wuliu)) {
            holder.orderCount.setVisibility(View.GONE);
            holder.orderPrice.setVisibility(View.GONE);
        } else if ("y".equals(activity.orderList.get(position).act_status_info.act_pingjia)) {
            holder.orderCount.setVisibility(View.GONE);
            holder.orderPrice.setVisibility(View.GONE);
        }

        // 取出方法名
        activity.statusText = activity.orderList.get(position).act_status_info.method_name;
        // 方法名不是 get_order_fahuo_con 时隐藏按钮
        if (activity.statusText != null && !"get_order_fahuo_con".equals(activity.statusText)) {
            holder.orderCount.setVisibility(View.GONE); // 查看进度
            holder.orderPrice.setVisibility(View.GONE); // 取消订单
        } else {
            // 注意要同时显示！
            holder.orderCount.setVisibility(View.VISIBLE);
            holder.orderCount.setTag(position); // 查看进度
            holder.orderPrice.setVisibility(View.VISIBLE);
            holder.orderPrice.setTag(position); // 取消订单
        }
        // 设置点击事件监听器
        holder.orderCount.setOnClickListener(new OrderItemClickListener(this));
        // 设置点击事件监听器
        holder.orderPrice.setOnClickListener(new CancelClickListener(this));

        holder.orderNo.setText(activity.orderList.get(position).act_status_info.status_str);

        // A recycled row still holds the sub-item views of its previous order, so they must be
        // removed first.
        holder.itemLayout.removeAllViews();
        // Item 0 fills the row's own name, price and image. Each further item gets an inflated
        // order_sub_item with only a price and an image. An order with three items, for example,
        // shows item 0 in the row and two sub rows.
        for (int i = 0; i < activity.orderList.get(position).item_list.size(); i++) {
            if (i == 0) {
                holder.orderStatus.setText(activity.orderList.get(position).item_list.get(i).goods_name);
                holder.orderTime.setText(activity.orderList.get(position).item_list.get(i).pg_price);
                // The image address is goodsImageUrl, then a slash, then goods_img.
                activity.bitmapUtils.display(holder.statusIcon, activity.goodsImageUrl + "/"
                        + activity.orderList.get(position).item_list.get(i).goods_img);
            }

            if (i > 0) {
                View itemView = View.inflate(activity, R.layout.order_sub_item, null);
                ImageView subImage = (ImageView) itemView.findViewById(R.id.img_tao_up);
                TextView priceView = (TextView) itemView.findViewById(R.id.tv_order_time);
                priceView.setText(activity.orderList.get(position).item_list.get(i).pg_price);
                activity.bitmapUtils.display(subImage, activity.goodsImageUrl + "/"
                        + activity.orderList.get(position).item_list.get(i).goods_img);
                holder.itemLayout.addView(itemView);
            }
        }

        /**
         * 显示到列表最后一个item且条目数大于3时，加载更多
         */
        if (position == getCount() - 1 && getCount() > 3) {
            // With five orders, drawing position 4 sets loadedFlag and shows the loading dialog.
            // Lists of three or fewer orders never reach this.
            LogUtils.log("加载更多", "执行了");
            activity.loadedFlag = true;
            activity.showLoadingDialog();
        }

        return convertView;
    }

}
