/*
 * Shows a confirmation after a release, a consignment order or a payment succeeds, with buttons
 * leading to the personal centre or to another release. The JISHOU and IS_PAY extras choose the
 * wording and where the resell button goes. Back and the personal centre button both start
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;

/*该页面用于显示发布成功后的温馨提示页面*/

public class ReleaseSucessActivity extends MyBaseActivity implements
		OnClickListener {
	// 顶部返回按钮，个人中心按钮，发布按钮，主内容文本view
	private Button personalCenterButton;
	private Button resellButton;
	private ImageButton backButton;
	private TextView titleText;
	private TextView messageText;
	private TextView headerText;
	private Intent intent;
	private boolean isSecondHand = false;
	private boolean isPaid = false;

	@Override
	public void onBackPressed() {
		// The base back handling runs first; MainActivity is then started with CLEAR_TOP either
		// way, so back does not simply land on the previous screen.
		super.onBackPressed();
		Intent intent = new Intent(ReleaseSucessActivity.this,
				MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 个人中心按钮，进入个人中心
		case R.id.btn_personal_center:
			LogUtils.log("发布成功", "进去个人中心");
			intent = new Intent(ReleaseSucessActivity.this, MainActivity.class);
			intent.putExtra("PERSONAL_CENTER", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		// 返回按钮
		case R.id.imgbtn_back:
			onBackPressed();
			break;
		// 发布按钮跳转
		case R.id.btn_resell:
			// The consignment flow returns to OtherPhoneRecycleActivity with JISHOU set, which
			// makes that screen's back go to MainActivity; otherwise MainActivity opens with the
			// TAOERSHOU extra.
			if (isSecondHand) {
				intent = new Intent(ReleaseSucessActivity.this,
						OtherPhoneRecycleActivity.class);
				intent.putExtra("JISHOU", true);
				startActivity(intent);
				finish();
			} else {
				LogUtils.log("发布成功", "进去淘二手");
				intent = new Intent(ReleaseSucessActivity.this,
						MainActivity.class);
				intent.putExtra("TAOERSHOU", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_sucess);

		personalCenterButton = (Button) findViewById(R.id.btn_personal_center);
		resellButton = (Button) findViewById(R.id.btn_resell);
		backButton = (ImageButton) findViewById(R.id.imgbtn_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		messageText = (TextView) findViewById(R.id.tv_message);
		headerText = (TextView) findViewById(R.id.tv_header_text);
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// Missing flags read as false, so with neither set the layout's default texts stay.
			isSecondHand = extras.getBoolean("JISHOU");
			isPaid = extras.getBoolean("IS_PAY");
			String orderno = extras.getString("Sn");

			// 如果是订单提交成功不同的文案显示
			if (isSecondHand == true) {
				headerText.setText("提交成功");
				titleText.setText("恭喜，您的寄售订单提交成功！请72小时内发货到示例商城");
				messageText.setText("寄售订单为：" + orderno);
				resellButton.setText("继续发寄售");
			}
			// 如果是付款成功
			if (isPaid == true) {
				headerText.setText("付款成功");
				titleText.setText("付款成功");
				messageText
						.setText("示例商城会尽快安排发货给您！您可以在个人中心-我是买家-查看最新物流状态");
			}
		}

		personalCenterButton.setOnClickListener(this);
		resellButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

}
