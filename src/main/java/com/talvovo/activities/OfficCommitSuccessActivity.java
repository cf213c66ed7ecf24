/*
 * Shows the confirmation screen after a recycle order is committed. onCreate colours part of a
 * fixed tip sentence in the theme red. When the launching intent has extras, it parses the "JSON"
 * extra with Gson into an OfficRecycleBean and fills the item number and the consignee name,
 * address and phone views from it. The back arrow and the system back key both finish this screen
 * and open MainActivity with FLAG_ACTIVITY_CLEAR_TOP. The personal-center button does the same but
 * also adds a PERSONAL_CENTER extra set to true.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.OfficRecycleBean;
import com.talvovo.util.LogUtils;

public class OfficCommitSuccessActivity extends MyBaseActivity implements
		View.OnClickListener {

	private String companyName = "";
	private String mobile = "";
	private String phone = "";
	private String goodsName = "";
	private String price = "";
	private String itemId = "";

	private TextView snText;  //货号
	private TextView consigneeNameText;  //收件人
	private TextView consigneeAddressText;  //收件人地址
	private TextView consigneeTelText;  //收件人电话
	private TextView tipText;  //提示信息

	private Button personalCenterButton;  //个人中心
	private ImageButton backButton;

	private Intent intent;

	private SpannableStringBuilder styledText;
	private OfficRecycleBean recycleBean;
	private Gson gson;
	private Bundle extras;
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity first. The start that follows uses
		// FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing MainActivity in the task
		// are cleared rather than a new screen being stacked on top.
		super.onBackPressed();
		intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgbtn_back:
			// The back arrow goes through onBackPressed so that both back paths share the same
			// navigation to MainActivity.
			onBackPressed();
			break;
		case R.id.btn_gotTop: {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("PERSONAL_CENTER", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Unlike the back path, no super.onBackPressed has run here, so this screen has to
			// finish itself explicitly.
			finish();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offic_commit_success);

		personalCenterButton = (Button) findViewById(R.id.btn_gotTop);
		backButton = (ImageButton) findViewById(R.id.imgbtn_back);
		snText = (TextView) findViewById(R.id.tv_huohao);
		tipText = (TextView) findViewById(R.id.tv_wenzi);
		consigneeNameText = (TextView) findViewById(R.id.tv1);
		consigneeAddressText = (TextView) findViewById(R.id.tv2);
		consigneeTelText = (TextView) findViewById(R.id.tv3);

		styledText = new SpannableStringBuilder("您享受优品汇的72小时价格保护服务");
		// The offsets count chars of this literal: 7 is the "7" of "72" and the end 15 is
		// exclusive, so chars 7 to 14 turn red. Any edit to the text means recounting both.
		styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_color)), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		LogUtils.log("style", String.valueOf(styledText == null));
		LogUtils.log("tv_wenzi",String.valueOf(tipText == null));

		tipText.setText(styledText);

		// getExtras returns null when the intent carries no extras. In that case the four text
		// views keep their layout defaults. Otherwise the JSON must hold data.sn and
		// data.gf_address_info for the text views to be filled.
		extras = getIntent().getExtras();
		if (extras != null) {
			String result = extras.getString("JSON");
			gson = new Gson();
			recycleBean = gson.fromJson(result, OfficRecycleBean.class);
			snText.setText(recycleBean.data.sn);
			consigneeNameText.setText(recycleBean.data.gf_address_info.name);
			consigneeAddressText.setText(recycleBean.data.gf_address_info.address);
			consigneeTelText.setText(recycleBean.data.gf_address_info.tel);
		}

		personalCenterButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

}
