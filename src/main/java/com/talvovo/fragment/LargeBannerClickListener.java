/*
 * Opens AdvActivity for the large banner, w160_h200 index 0, and passes its pcid and title as the
 * PCID and TITLE extras. The intent is written into the fragment's shared intent field before
 * starting, which replaces whatever intent was there.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talvovo.activities.AdvActivity;

class LargeBannerClickListener implements OnClickListener {
	
	final AuctionAdapter adapter;
	
	LargeBannerClickListener(final AuctionAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		adapter.fragment.intent = new Intent(adapter.fragment.mainActivity, AdvActivity.class);
		adapter.fragment.intent.putExtra("PCID", adapter.fragment.advBean.data.w160_h200.get(0).pcid);
		adapter.fragment.intent.putExtra("TITLE", adapter.fragment.advBean.data.w160_h200.get(0).title);
		adapter.fragment.startActivity(adapter.fragment.intent);
	}
}
