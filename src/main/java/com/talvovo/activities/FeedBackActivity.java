/*
 * Collects feedback text, a contact name and contact info, and sends them only when none is empty.
 * submitFeedback calls RequestSigner.signUrl only for its side effect and ignores the returned
 * URL. It copies RequestSigner.lastSign into the POST body and posts to the unsigned address
 * behind a loading dialog that cannot be cancelled. The shared params map and HTTP client are
 * created in onCreate before any submit can happen.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

public class FeedBackActivity extends MyBaseActivity implements
		OnClickListener {

	private Button submitButton;
	private EditText contentEdit;
	private EditText contactEdit;
	private EditText qqEdit;
	private HashMap<String,String> params;
	private RequestParams requestParams;
	private HttpUtils httpUtils;
	Gson gson;
	Dialog loadingDialog;
	private View loadingView;
	private ImageButton backButton;
	
	/**
	 * Checks the fields in order and stops at the first empty one. For example, with content
	 * filled and contact empty, only the "联系人不能为空" (contact required) toast appears and no request
	 * is sent.
	 */
	private void submitFeedback() {
		String contentText;
		String contactText;
		String qqText;
		contentText = contentEdit.getText().toString();
		contactText = contactEdit.getText().toString();
		qqText = qqEdit.getText().toString();
		if (TextUtils.isEmpty(contentText)) {
			UiUtil.showToast(this,"反馈内容不能为空");
		} else if (TextUtils.isEmpty(contactText)) {
			UiUtil.showToast(this,"联系人不能为空");
		} else if (TextUtils.isEmpty(qqText)) {
			UiUtil.showToast(this,"qq/手机不能为空");
		} else {
			showLoadingDialog();
			// The map is reused across submits, so it is cleared first to keep earlier entries out
			// of the signature.
			params.clear();
			params.put("txt", contentText);
			params.put("link_name", contactText);
			params.put("link_info", qqText);
			// The returned URL is ignored; this call has to come before the body is built, because
			// the sign parameter reads lastSign, which this call sets.
			RequestSigner.signUrl(this, params,
					"http://www.shop.example/app/feedback/add.html",false);
			requestParams = new RequestParams();
			requestParams.addBodyParameter("txt", contentText);
			requestParams.addBodyParameter("link_name", contactText);
			requestParams.addBodyParameter("link_info", qqText);
			requestParams.addBodyParameter("sign", RequestSigner.lastSign);
			LogUtils.log("url","http://www.shop.example/app/feedback/add.html");
			
			httpUtils.send(HttpMethod.POST, "http://www.shop.example/app/feedback/add.html", requestParams, new FeedBackRequestCallBack(this));
			
			

		}
	}

	/**
	 * Creates a new dialog on each call; this class never dismisses it.
	 */
	private void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingView = View.inflate(this, R.layout.loading, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_submit_button:
			submitFeedback();
			break;
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		backButton = (ImageButton) findViewById(R.id.back_button);
		submitButton = (Button) findViewById(R.id.feedback_submit_button);
		
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		contactEdit = (EditText) findViewById(R.id.feedback_contact_edit);
		qqEdit = (EditText) findViewById(R.id.feedback_qq_edit);
		// Created here because submitFeedback calls params.clear() and httpUtils.send() and
		// expects both to exist.
		params = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		gson = new Gson();
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}
}
