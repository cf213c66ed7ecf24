/*
 * Lets the user post a question. onCreate loads the question types, and parseTypeList adds one
 * radio button per type inside a panel that toggleTypes opens and closes by animating its height.
 * The text is typed in, or comes from Baidu voice recognition through VoiceRecognitionListener.
 * submit requires a type and non-blank text before posting a signed form, and onSubmitResult shows
 * the server's message and closes the screen on code "100".
 */
package com.talvovo.app_talvovo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nineoldandroids.animation.ValueAnimator;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.QuestionTypeBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

/** Ask a question: pick its type, type or speak the text, publish it. */
public class OnLineAnswerActivity extends MyBaseActivity implements OnClickListener {
	static final String TYPE_URL = "http://www.shop.example/app/answer/get_answer_type.html";
	static final String SUBMIT_URL = "http://www.shop.example/app/member/member_answer/sub_answer.html";
	/**
	 * The panel whose height toggleTypes animates between 0 and the radio group's height.
	 */
	View collapseLayout;
	EditText contentEdit;
	Dialog loadingDialog;
	private RadioGroup typeGroup;
	private TextView typeText;
	private HttpUtils httpUtils = new HttpUtils();
	private String typeId;
	/**
	 * Whether the panel is open. It is flipped as soon as an animation starts, not when it ends.
	 */
	private boolean expanded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_answer);
		collapseLayout = findViewById(R.id.online_answer_types);
		typeGroup = (RadioGroup) findViewById(R.id.online_answer_type_group);
		typeText = (TextView) findViewById(R.id.online_answer_type);
		contentEdit = (EditText) findViewById(R.id.online_answer_content);
		typeText.setOnClickListener(this);
		findViewById(R.id.online_answer_back).setOnClickListener(this);
		findViewById(R.id.online_answer_voice).setOnClickListener(this);
		findViewById(R.id.online_answer_submit).setOnClickListener(this);
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpMethod.GET, TYPE_URL, new OnLineAnswerLoadCallback(this));
	}

	void parseTypeList(String json) {
		QuestionTypeBean bean = new Gson().fromJson(json, QuestionTypeBean.class);
		// With no data or no type list, the group stays empty. No type can then be picked, and
		// submit keeps asking for one.
		if (bean.data == null || bean.data.type_list == null) return;
		for (final QuestionTypeBean.Type_list type : bean.data.type_list) {
			RadioButton button = new RadioButton(this);
			button.setText(type.name);
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Picking a type stores its id, shows its name and closes the panel again.
					typeId = type.id;
					typeText.setText(type.name);
					toggleTypes();
				}
			});
			typeGroup.addView(button);
		}
	}

	private void toggleTypes() {
		ViewGroup.LayoutParams params = collapseLayout.getLayoutParams();
		// A closed panel animates from 0 to the group height, and an open one from the group
		// height to 0. With a 300 px group, the first toggle goes 0→300 and the next 300→0.
		ValueAnimator animator = ValueAnimator.ofInt(expanded ? typeGroup.getHeight() : 0, expanded ? 0 : typeGroup.getHeight());
		// The listener gets the panel's own layout params so each animated value can be applied as
		// its height.
		animator.addUpdateListener(new LayoutHeightAnimatorListener(this, params, animator));
		animator.start();
		expanded = !expanded;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.online_answer_back:
			finish();
			break;
		case R.id.online_answer_type:
			toggleTypes();
			break;
		case R.id.online_answer_voice:
			// The voice dialog is opened with an empty Bundle, so no extra options are passed.
			BaiduASRDigitalDialog dialog = new BaiduASRDigitalDialog(this, new Bundle());
			dialog.setDialogRecogListener(new VoiceRecognitionListener(this));
			dialog.show();
			break;
		case R.id.online_answer_submit:
			submit();
			break;
		}
	}

	private void submit() {
		String content = contentEdit.getText().toString().trim();
		// The type is checked before the content, so when both are missing only the type prompt
		// shows.
		if (typeId == null) {
			UiUtil.showToast(this, "请选择问题类型");
		} else if (TextUtils.isEmpty(content)) {
			UiUtil.showToast(this, "问题内容不能为空");
		} else {
			String appKey = PreferenceStore.getString(this, "app_key");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("app_key", appKey);
			params.put("tid", typeId);
			params.put("content", content);
			// Called for the signature it leaves in lastSign. The post itself goes to SUBMIT_URL
			// with the same three fields in the body.
			RequestSigner.signUrl(this, params, SUBMIT_URL, false);
			RequestParams body = new RequestParams();
			body.addBodyParameter("app_key", appKey);
			body.addBodyParameter("tid", typeId);
			body.addBodyParameter("content", content);
			body.addBodyParameter("sign", RequestSigner.lastSign);
			// Shown while the post is pending; this class does not dismiss it.
			loadingDialog = new Dialog(this, R.style.loading_dialog);
			loadingDialog.setContentView(R.layout.loading);
			loadingDialog.show();
			httpUtils.send(HttpMethod.POST, SUBMIT_URL, body, new OnLineAnswerPublishCallback(this));
		}
	}

	void onSubmitResult(String json) {
		BaseBean bean = new Gson().fromJson(json, BaseBean.class);
		UiUtil.showToast(this, bean.message);
		// The server message is shown whatever the code; only "100" closes the screen.
		if ("100".equals(bean.code)) finish();
	}
}
