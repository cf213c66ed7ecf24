/*
 * Shows the buyer order detail layout, with no logic beyond the base activity's setup.
 */
package com.talvovo.app_talvovo;

import android.os.Bundle;

import com.talvovo.base.MyBaseActivity;

public class BuyerOrderDetailActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_buyer_order_detail);
	}
	
	
}
