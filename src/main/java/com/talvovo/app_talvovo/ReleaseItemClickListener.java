/*
 * Handles a tap on one row of the buyer's release list. The view's tag holds the row's position in
 * buyerActivity.releaseList, and that item's audit state and type decide between a toast and one
 * of two detail screens, which is opened with the item id.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

import com.talvovo.javabean.MyReleaseBean.List_info;
import com.talvovo.util.UiUtil;

class ReleaseItemClickListener implements View.OnClickListener {
    final BuyerOrderAdapter fragment;

    ReleaseItemClickListener(BuyerOrderAdapter buyOrderFragment) {
        this.fragment = buyOrderFragment;
    }

    public void onClick(View v) {
        // is_audit is parsed as an int; values under 4 show "商品" plus the item's status_tip and
        // stop here. A non-numeric value throws NumberFormatException.
        if (Integer.parseInt(((List_info) this.fragment.buyerActivity.releaseList.get(((Integer) v.getTag()).intValue())).is_audit) < 4) {
        	UiUtil.showToast(this.fragment.buyerActivity, "商品" + ((List_info) this.fragment.buyerActivity.releaseList.get(((Integer) v.getTag()).intValue())).status_tip);
            return;
        }
        // Type "3" opens TaoDetailActivity; any other type, including null, opens
        // OldTaoDetailActivity.
        if ("3".equals(((List_info) this.fragment.buyerActivity.releaseList.get(((Integer) v.getTag()).intValue())).type)) {
            this.fragment.buyerActivity.intent = new Intent(this.fragment.buyerActivity, TaoDetailActivity.class);
        } else {
            this.fragment.buyerActivity.intent = new Intent(this.fragment.buyerActivity, OldTaoDetailActivity.class);
        }
        this.fragment.buyerActivity.intent.putExtra("id", ((List_info) this.fragment.buyerActivity.releaseList.get(((Integer) v.getTag()).intValue())).id);
        this.fragment.buyerActivity.startActivity(this.fragment.buyerActivity.intent);
    }
}
