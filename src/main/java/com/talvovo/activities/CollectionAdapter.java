/*
 * Binds MyCollectionActivity's collectionItems to list rows, showing image, name, keywords and
 * prices, plus a tappable select area per row in editable mode. Taps on that area go to
 * CollectionSelectClickListener, which records chosen ids in the activity's selectedItems. Binding
 * the last row of a list longer than seven items also advances the activity's paging state, so the
 * adapter both renders rows and drives load-more.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.util.LogUtils;

public class CollectionAdapter extends BaseAdapter {

    final MyCollectionActivity activity;
    /**
     * Set at construction; decides whether rows show the select checkbox and accept taps on the
     * select area.
     */
    boolean editable;

    public CollectionAdapter(MyCollectionActivity activity, boolean editable) {
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return activity.collectionItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CollectionItemHolder holder;

        // Row views are inflated once and their children cached in a CollectionItemHolder tag, so
        // recycled rows reuse them.
        if (convertView == null) {

            holder = new CollectionItemHolder();

            convertView = View.inflate(activity, R.layout.listitem_collection, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.keywordsText = (TextView) convertView.findViewById(R.id.txt_keywords);
            holder.pgPriceText = (TextView) convertView.findViewById(R.id.txt_device_pg);
            holder.jpPriceText = (TextView) convertView.findViewById(R.id.txt_device_jp);
            holder.pgPriceLabel = (TextView) convertView.findViewById(R.id.label_pg);

            holder.checkBox = (ImageView) convertView.findViewById(R.id.btn_select);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_device);
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_select);

            convertView.setTag(holder);

        } else {
            holder = (CollectionItemHolder) convertView.getTag();
        }

        // The image URL is imgServerName with the item's img path appended directly, so any
        // separator must already be part of one of them.
        activity.bitmapUtils.display(
                holder.imageView,
                activity.imgServerName + activity.collectionItems.get(position).img
        );

        /** ---------- checkbox 逻辑 ---------- */
        if (editable) {

            // The select layout's tag holds the row position and the checkbox tag starts as false;
            // these are the two values the click listener reads and flips.
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.selectLayout.setTag(position);
            holder.checkBox.setTag(false);

            holder.selectLayout.setOnClickListener(new CollectionSelectClickListener(CollectionAdapter.this));

        } else {
            // In read-only mode the select area ignores taps and the checkbox is hidden.
            holder.selectLayout.setClickable(false);
            holder.checkBox.setVisibility(View.GONE);
        }

        /** ---------- 文本信息 ---------- */
        holder.nameText.setText(activity.collectionItems.get(position).name);
        holder.keywordsText.setText(activity.collectionItems.get(position).keywords);

        // Items whose type is "3" show presen_price in the jp field and hide the pg label and
        // value. All other items show jp_price and pg_price and make both pg views visible again,
        // since a recycled row may have hidden them.
        if ("3".equals(activity.collectionItems.get(position).type)) {
            holder.jpPriceText.setText(activity.collectionItems.get(position).presen_price);
            holder.pgPriceLabel.setVisibility(View.GONE);
            holder.pgPriceText.setVisibility(View.GONE);
        } else {
            holder.jpPriceText.setText(activity.collectionItems.get(position).jp_price);
            holder.pgPriceText.setText(activity.collectionItems.get(position).pg_price);
            holder.pgPriceLabel.setVisibility(View.VISIBLE);
            holder.pgPriceText.setVisibility(View.VISIBLE);
        }

        /** ---------- 自动加载更多 ---------- */
        if (position == getCount() - 1 && getCount() > 7 && !activity.noMoreData) {
            activity.noMoreData = true;

            LogUtils.log("加载更多", "执行了");

            activity.currentPage++;
            activity.loadingMore = true;
            activity.showLoadingDialog();
        }

        return convertView;
    }
}
