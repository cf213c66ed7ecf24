/*
 * Shows the help text for one trade method. A true "ZFB_BOOLEAN" extra picks the Alipay escrow
 * title and text, and any other case picks the appraisal-trade ones. The close button gets a
 * HelpCloseClickListener.
 */
package com.talvovo.app_talvovo;

import android.os.Bundle;
import android.widget.TextView;

import com.talvovo.base.MyBaseActivity;

/**
 * 交易方式说明：MTL_BOOLEAN 鉴定交易，ZFB_BOOLEAN 支付宝担保交易
 */
public class ChooseBusinessWayHelpActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_choose_business_way_help);
		// A missing extra reads as false, so the appraisal-trade texts are the default.
		boolean isZfb = getIntent().getBooleanExtra("ZFB_BOOLEAN", false);
		((TextView) findViewById(R.id.tv_help_title)).setText(isZfb ? R.string.buy_help_zfb_title : R.string.buy_help_mtl_title);
		((TextView) findViewById(R.id.tv_help_content)).setText(isZfb ? R.string.buy_help_zfb : R.string.buy_help_mtl);
		findViewById(R.id.imgbtn_help_close).setOnClickListener(new HelpCloseClickListener(this));
	}
}
