/*
 * Resets a forgotten login password in two server steps: tapping the send-code link posts the
 * phone number to request an SMS code, and tapping submit validates the phone, code and both
 * password fields before posting them. Both requests build a signed URL from the shared paramMap
 * and add the matching sign as a body field. They reuse the single HttpUtils made in onCreate, and
 * replies go to ForgotSendCodeCallback and ForgotSubmitCallback. A contact-service link is added
 * to the layout at runtime.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PhoneValidator;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

public class ForgotPassWordActivity extends MyBaseActivity implements
        View.OnClickListener {
    private TextView backButton;
    private EditText phoneEdit;
    TextView sendCodeView;
    /**
     * Timer that onDestroy cancels when it is non-null, so it stops once the activity ends.
     */
    ForgotCountDownTimer resultHelper;
    private Button submitButton;
    private LinearLayout contactLayout;
    private EditText newPasswordEdit;
    private EditText codeEdit;
    private HttpUtils httpUtils;
    private RequestParams requestParams;
    /**
     * Reused for every signed request. Each sender clears it first, so keys from an earlier
     * request (code, new_pwd, re_pwd) are not carried into the next signature.
     */
    private HashMap<String, String> paramMap;
    Gson gson;
    private EditText repeatPasswordEdit;

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        backButton = (TextView) this.findViewById(R.id.forgot_back_button);
        backButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.forgot_phone_edit);
        submitButton = (Button) findViewById(R.id.forgot_submit_button);
        newPasswordEdit = (EditText) findViewById(R.id.forgot_new_password_edit);
        codeEdit = (EditText) findViewById(R.id.forgot_phone_code_edit);
        repeatPasswordEdit=(EditText) findViewById(R.id.forgot_repeat_password_edit);
        submitButton.setOnClickListener(this);
        sendCodeView = (TextView) findViewById(R.id.forgot_send_phone_code);
        sendCodeView.setOnClickListener(this);
        contactLayout = (LinearLayout) findViewById(R.id.forgot_contact_service);
        // The contact link is built in code rather than in the layout: an underlined 16sp text
        // view with a ContactServiceListener, appended to the contact container.
        TextView tempView = new TextView(this);
        tempView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tempView.setTextSize(16);
        tempView.setText("联系优品汇客服");
        tempView.setTextColor(getResources().getColor(R.color.color_bluish));
        tempView.setOnClickListener(new ContactServiceListener(this));
        contactLayout.addView(tempView);
    }
 
    private void sendVerificationCode(String phone) {
    	
    	paramMap.clear();
    	paramMap.put("tel",phone);
    	// signUrl signs the map, and the body's sign field is then read from
    	// RequestSigner.lastSign. Keep this order, and keep the map in step with the body fields,
    	// which here are just tel.
    	String requestUrl=RequestSigner.signUrl(this, paramMap, "https://www.shop.example/app/members/create_find_login_pwd_code.html", false);
    	LogUtils.debug("验证码的地址",requestUrl);
    	
    	requestParams=new RequestParams();
    	requestParams.addBodyParameter("tel",phone);
    	requestParams.addBodyParameter("sign",RequestSigner.lastSign);
        httpUtils.send(HttpMethod.POST, requestUrl,requestParams, new ForgotSendCodeCallback(this));
    	
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone,
     * PhoneValidator.isPhoneFormat, then isMobileNumber, empty code, empty new password, empty
     * repeat password, password under 6 characters, and any space in the password. For example, a
     * 5-character password fails the length check even when every other field is filled. Only when
     * all checks pass are the four fields signed and posted.
     */
    @SuppressLint("NewApi")
    private void submitNewPassword(String phone,String password,String code, String repeatPassword) {
    	if (phone.isEmpty()) {
    		Toast.makeText(ForgotPassWordActivity.this, "请输入手机号",Toast.LENGTH_SHORT).show();
		}else {
			if (phone!=null && phone !="" && phone.length()>0){
				if (!PhoneValidator.isPhoneFormat(phone)) {
	        		Toast.makeText(ForgotPassWordActivity.this, "手机格式不正确",Toast.LENGTH_SHORT).show();
	        		return;
	        	}
	        	if (PhoneValidator.isPhoneFormat(phone)) {
	        		if (!PhoneValidator.isMobileNumber(phone)) {
	        			Toast.makeText(ForgotPassWordActivity.this, "手机格式不正确",Toast.LENGTH_SHORT).show();
	        			return;
	        		}
	        	}
			}
			if (code.isEmpty()) {
	    		Toast.makeText(ForgotPassWordActivity.this, "请输入短信验证码",Toast.LENGTH_SHORT).show();
	    	}else if (password.isEmpty()) {
	    		Toast.makeText(ForgotPassWordActivity.this, "请输入您的新密码",Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(repeatPassword)) {
					UiUtil.showToast(this,"确认密码不能为空");
			//密码不能少于6位
			}else if (password.length()<6) {
				Toast.makeText(ForgotPassWordActivity.this, "密码只能为6~18位的数字和字母或字符组合", Toast.LENGTH_SHORT).show();
			}else if (password.contains(" ")){
				UiUtil.showToast(this,"密码不能包含空格");
			} else {
	    	// Clearing drops the tel-only entry left by a send-code request before the four submit
	    	// fields are signed.
	    	paramMap.clear();
	    	paramMap.put("tel",phone);
	    	paramMap.put("code",code);
	    	paramMap.put("new_pwd",password);
	    	paramMap.put("re_pwd",repeatPassword);
	    	String requestUrl=RequestSigner.signUrl(this, paramMap, "https://www.shop.example/app/members/find_pwd_action.html", false);
	    	LogUtils.debug("提交的地址",requestUrl);
	    	requestParams=new RequestParams();
	    	requestParams.addBodyParameter("tel",phone);
	    	requestParams.addBodyParameter("code",code);
	    	requestParams.addBodyParameter("new_pwd",password);
	    	requestParams.addBodyParameter("re_pwd",repeatPassword);
	    	requestParams.addBodyParameter("sign",RequestSigner.lastSign);
	        httpUtils.send(HttpMethod.POST, requestUrl,requestParams, new ForgotSubmitCallback(this));
			}
		}
    	
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_back_button: {
                finish();
                break;
            }
            case R.id.forgot_send_phone_code: {
            	String phone = phoneEdit.getText().toString();
            	// The send-code path checks only for empty input and exactly 11 characters; the
            	// stricter PhoneValidator checks run on submit.
            	if (TextUtils.isEmpty(phone)) {
					UiUtil.showToast(this,"请输入您的手机号码");
					return;
				}
            	//只能输入11位
            	if (phone.length()!=11) {
            		UiUtil.showToast(this,"请输入正确的手机号码");
            		return;
				}
            	// Any exception thrown while building or sending the request becomes the default
            	// toast instead of escaping the click handler.
            	try {
            		sendVerificationCode(phone);
    			} catch (Exception e) {
    				UiUtil.showDefaultToast(this);
    			}
                break;
            }
            case R.id.forgot_submit_button: {
                // All four fields are read as typed, with no trimming, so a space in the password
                // reaches the space check.
                String phoneNumber = phoneEdit.getText().toString();
                String password = newPasswordEdit.getText().toString();
                String code = codeEdit.getText().toString();
                String repeatPassword=repeatPasswordEdit.getText().toString();
                submitNewPassword(phoneNumber, password,code,repeatPassword);
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // HttpUtils and paramMap are created before initViews wires the click listeners, so any
        // click finds them ready. A cache expiry of 0 keeps xUtils from answering these requests
        // from its cache.
        httpUtils=new HttpUtils();
        paramMap=new HashMap<String, String>();
        gson= new Gson();
        httpUtils.configCurrentHttpCacheExpiry(0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // resultHelper may still be null here, hence the check.
        if (resultHelper != null) {
            resultHelper.cancel();
        }
        super.onDestroy();
    }
}
