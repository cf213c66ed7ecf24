/*
 * Lets the user ask for an SMS code sent to the current phone number, which comes from the intent
 * extra "edit_messge_phone", and then passes that number and the typed code to
 * EditMyPhoneCommitActivity. Clicks reach the activity through separate listener classes that are
 * built with a reference to it. The code request is a signed GET whose JSON reply is read into a
 * ResultBean: a code of "100" shows a sent notice, and any other code shows the server's message.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

/**
 * 修改用户注册时手机号码
 */
@SuppressLint("ResourceAsColor")
public class EditMyPhoneActivity extends MyBaseActivity{
	/**
	 * Nothing in this class assigns it; it is package-visible, and onDestroy cancels it only when
	 * some other code has set it.
	 */
	SmsResendTimer dialogHelper;
	Button sendCodeButton;
	EditText codeInput;
	private Button nextButton;
	private TextView backView;
	String mobile;
	TextView hintText;
	private LinearLayout serviceContainer;
	
	private HttpUtils httpClient;
	private ResultBean result;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_myphone);
		// Stays null when the extra is missing, and the hint text then reads "null" because string
		// concatenation prints a null that way.
		mobile = getIntent().getStringExtra("edit_messge_phone");
		initViews();
	}

	private void initViews() {
		backView=(TextView) findViewById(R.id.edit_myphone_cancel);
		backView.setOnClickListener(new EditPhoneCloseListener(this));
		
		hintText = (TextView) findViewById(R.id.edit_myphone_tv_send_message);
		codeInput = (EditText) findViewById(R.id.edit_myphone_code);
		hintText.setText("点击按钮，我们将给您的手机 " + mobile + " 发送短信验证码");
		sendCodeButton = (Button)findViewById(R.id.edit_myphone_send_message_btn);

		serviceContainer = (LinearLayout) findViewById(R.id.service_phone_container);
		// The customer service link is built in code and appended to the container, and the
		// underline comes from the paint flag.
		TextView servicePhone = new TextView(this);
		servicePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		servicePhone.setTextSize(16);
		servicePhone.setText("联系示例商城客服");
		servicePhone.setTextColor(getResources().getColor(R.color.editmobile_redBrown_text));
		servicePhone.setOnClickListener(new DialServicePhoneListener(this));
		serviceContainer.addView(servicePhone);
	
		sendCodeButton.setOnClickListener(new SendSmsCodeListener(this));
		nextButton = (Button)findViewById(R.id.password_forget_next_step);
		nextButton.setOnClickListener(new EditPhoneSubmitListener(this));
	}


	/**
	 * 请求验证验证码
	 */
	@SuppressLint("NewApi")
	final void verifyCode(String code) {
		// Empty input only shows a toast and stays on this screen; a non-empty code is not checked
		// here but is carried to the next screen.
		if (code.isEmpty()) {
			Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, EditMyPhoneCommitActivity.class);
			// The extra is read from codeInput again rather than from the code argument.
			intent.putExtra("code", codeInput.getText().toString());
			intent.putExtra("mobile", mobile);
			startActivity(intent);
			// Finishing removes this screen, so Back from the commit screen does not return here.
			finish();
		}
	}

	/**
	 * 请求获取短信验证码
	 */
	final void requestVerifyCode() {
		httpClient = new HttpUtils();
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		// app_key is the only parameter; the final flag is true here, while the POST requests in
		// the other screens pass false.
		String requestUrl = RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/member/member_info/get_mobile_code_by_modmobile.html", true);
		LogUtils.log("修改手机号码验证码", requestUrl);
		httpClient.send(HttpRequest.HttpMethod.GET,requestUrl,new EditPhoneCallback(this));
	}

	/**
	 * 处理短信验证码反馈结果
	 */
	final void handleVerifyResponse(String jsonString) {
		gson = new Gson();
		result = gson.fromJson(jsonString, ResultBean.class);
		// Comparing from the literal keeps a null code from throwing; null or any other value goes
		// to the message branch.
		if ("100".equals(result.code)) {
			Toast.makeText(EditMyPhoneActivity.this, "请注意查收您的短息验证码", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(EditMyPhoneActivity.this, result.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		if (dialogHelper != null) {
			dialogHelper.cancel();
		}
		super.onDestroy();
	}
	
}
