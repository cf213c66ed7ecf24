/*
 * Handles taps on a bid row's action button. The tapped view's id is used as an index into the
 * owning adapter's bidList, and that entry's action.check_do value picks which activity opens.
 * Each Intent is kept in the adapter's shared intent field before it is started.
 */
package com.talvovo.adapter;

import android.content.Intent;
import android.view.View;

import com.talvovo.app_talvovo.ChooseBusinessWayActivity;
import com.talvovo.app_talvovo.TaoDetailActivity;

class BidActionClickListener implements View.OnClickListener {

    final TaoOrderListAdapter owner;

    BidActionClickListener(TaoOrderListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        if ("zaichujia".equals(owner.bidList.get(v.getId()).action.check_do)) {
            owner.intent = new Intent(owner.context, TaoDetailActivity.class);
            owner.intent.putExtra("id", owner.bidList.get(v.getId()).id);
            owner.context.startActivity(owner.intent);
        }

        if ("qufukuan".equals(owner.bidList.get(v.getId()).action.check_do)) {
            owner.intent = new Intent(owner.context, ChooseBusinessWayActivity.class);
            // The two ids are joined with an underscore: id 7 and mgaid 3 give "7_3".
            String urlParameter = owner.bidList.get(v.getId()).id + "_" + owner.bidList.get(v.getId()).mgaid;
            owner.intent.putExtra("url_parameter", urlParameter);
            owner.context.startActivity(owner.intent);
        }
    }
}
