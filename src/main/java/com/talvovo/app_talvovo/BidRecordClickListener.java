/*
 * Opens a screen for one bid row of BuyerOrderAdapter's activity, chosen by the entry's
 * action.check_do value. Any other check_do value does nothing. The new Intent is stored in the
 * activity's shared intent field before it is started.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

class BidRecordClickListener implements View.OnClickListener{
	final BuyerOrderAdapter holder;

	BidRecordClickListener(BuyerOrderAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's id is used as the index into bidList. check_do "zaichujia" opens
		// the item detail.
		if("zaichujia".equals(holder.buyerActivity.bidList
				.get(v.getId()).action.check_do)){
			holder.buyerActivity.intent = new Intent(holder.buyerActivity,
					OldTaoDetailActivity.class);
			holder.buyerActivity.intent.putExtra("id",
					holder.buyerActivity.bidList.get(v.getId()).id);
			holder.buyerActivity.startActivity(holder.buyerActivity.intent);
		}
		
		if("qufukuan".equals(holder.buyerActivity.bidList
				.get(v.getId()).action.check_do)){
			holder.buyerActivity.intent  = new Intent(holder.buyerActivity,
					OldChooseBusinessWayActivity.class);
			// The extra is the entry's id and mgaid joined by an underscore, so id 12 and mgaid 7
			// give "12_7".
			String bidId = holder.buyerActivity.bidList
					.get(v.getId()).id + "_" + holder.buyerActivity.bidList
					.get(v.getId()).mgaid ;
			holder.buyerActivity.intent.putExtra("url_parameter", bidId);
			holder.buyerActivity.startActivity(holder.buyerActivity.intent);
		}
	}
}
