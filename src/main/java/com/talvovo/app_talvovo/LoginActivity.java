/*
 * Login screen with two swipeable pages, login and register, plus third-party sign-in through
 * ShareSDK. Login posts the signed username and password; on code 100 it stores the returned
 * app_key and member id in PreferenceStore. Register first checks the mobile number with the
 * server and, on success, hands the code, phone and password to RegisterActivity. Third-party
 * sign-in sets apiType, asks the platform for user info, and relays the SDK callbacks as Handler
 * messages 3 to 5. On success it saves the platform profile and asks the server whether that
 * platform id is bound to a site account, and handleThirdPartyLogin then either opens phone
 * binding or logs the user in.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.SanfangBidingActivity;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.LoginBean;
import com.talvovo.javabean.RegisterCodeBean;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.IndexViewPager;
import com.talvovo.view.SlowScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback, PlatformActionListener {
	TextView sanfangTitle,thirdPartyTitle;
	LinearLayout loginTab,registerTab;
	IndexViewPager pager;
	EditText usernameEdit,passwordEdit,registerMobileEdit,registerPasswordEdit;
	private TextView forgotPasswordView, sinaLoginView, qzoneLoginView;
	private List<View> pages;
	private View loginPage,registerPage;
	ImageButton clearUsernameButton,clearPasswordButton,clearRegisterPasswordButton,clearRegisterMobileButton;
	private int tabOffset=0,tabOffsetAlt=0;
	private String userName;
	private String userIcon;
	private String userId;
	private Handler handler;
	private Platform sinaPlatform;
	private Platform qzonePlatform;
	private SlowScroller scroller=null;
	private HttpUtils httpUtils;
	Gson gson;
	private ResultBean resultBean;
	private LoginBean loginBean;
	private RegisterCodeBean registerCodeBean;
	/**
	 * appKey holds the session key from the last successful login; registerCode holds the code
	 * returned by the mobile check.
	 */
	private String    appKey,registerCode;
	private RequestParams requestParams;
	private HashMap<String, String> paramMap;//参数列表
	private String        requestUrl;//请求签名的Url拼装
private 	boolean firstRun=true;
private boolean finishAfterLogin;//登录后是否销毁此页
 private   Bundle extras;
 private  boolean isFromMainUi;
 private String apiType="";//判断第三方平台的类型 1为新浪微博登录与绑定  5为qq登录,绑定
 /**
  * Reused for whichever screen handleThirdPartyLogin starts.
  */
 private Intent intent;//用于页面
	/**
	 * Makes this activity the platform's listener and calls showUser(null) to request the
	 * platform's user info. Results come back through onComplete, onCancel or onError with
	 * ACTION_USER_INFOR. A null platform is ignored.
	 */
	private void authorize(Platform plat) {
		if(plat == null)return;
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}
	/**
	 * Only checks that both fields are non-empty. doLogin then reads the text again straight from
	 * the EditTexts rather than using these arguments.
	 */
	@SuppressLint("NewApi")
	final void validateLogin(String username,String password){
		if (username.isEmpty()) {
			Toast.makeText(LoginActivity.this, "请输入登录手机或邮箱",Toast.LENGTH_SHORT).show();
		}else if (password.isEmpty()) {
			Toast.makeText(LoginActivity.this, "请输入登录密码",Toast.LENGTH_SHORT).show();
		}else{
			doLogin();
		}
		
	}
	
	/**
	 * The same two fields are built twice: once in tempMap for signUrl and once as body
	 * parameters. The sign is then taken from RequestSigner.lastSign after signing, and the reply
	 * goes to LoginCallback. Each call replaces the httpUtils field with a fresh HttpUtils.
	 */
	private void doLogin() {
		httpUtils=new HttpUtils();
		HashMap<String, String> tempMap = new HashMap<String, String>();
		
		tempMap.put("username",usernameEdit.getText().toString());
		tempMap.put("password", passwordEdit.getText().toString());
		//往服务器请求数据
		RequestParams params=new RequestParams();
		params.addBodyParameter("username", usernameEdit.getText().toString());
		params.addBodyParameter("password", passwordEdit.getText().toString());
		String requestUrl=RequestSigner.signUrl(this, tempMap, "https://www.shop.example/app/members/login.html",false);
		params.addBodyParameter("sign", RequestSigner.lastSign);

		httpUtils.send(HttpMethod.POST, requestUrl,params, new LoginCallback(this));

	}
	/**
	 * Signs paramMap with signUrl's flag set to true, unlike the POST requests, and sends a GET
	 * with no body. paramMap and httpUtils are created only by the other request methods, so one
	 * of those must have run first.
	 */
	protected void fetchMobileCode() {
		requestUrl=RequestSigner.signUrl(this, paramMap, "http://www.shop.example/app/members/get_mobile_code.html",true);
		httpUtils.send(HttpMethod.GET,requestUrl,new LoginCheckCallback(this));
	}
	
	
	/**
	 * Parses the reply twice: first as ResultBean to read the code, then as LoginBean only on 100.
	 * Code 100 saves the typed username (used to prefill the field next time), app_key and member
	 * id, then closes the screen. 700 means wrong credentials, 900 means failure, and any other
	 * code does nothing.
	 */
	final void handleLoginResult(String data){
		gson=new Gson();
		resultBean = gson.fromJson(data, ResultBean.class);
		if (resultBean.code.equals("100")) {
			loginBean=gson.fromJson(data, LoginBean.class);
			appKey=loginBean.data.app_key;
			Toast.makeText(LoginActivity.this, "登录成功",Toast.LENGTH_SHORT).show();
			PreferenceStore.putString(this, "LOGIN_USENAME", usernameEdit.getText().toString());
			PreferenceStore.putString(this, "app_key", appKey);
			PreferenceStore.putString(this, "MEMBER_ID",loginBean.data.member_info.id);
			finish();
		}else if (resultBean.code.equals("700")) {
			Toast.makeText(LoginActivity.this, "账号或者密码有误",Toast.LENGTH_SHORT).show();
		}else if (resultBean.code.equals("900")) {
			Toast.makeText(LoginActivity.this, "操作失败",Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Stops at the first failure: empty mobile, mobile not exactly 11 characters, empty password,
	 * or password under 6 characters. For example, an 11-character mobile with a 3-character
	 * password fails only the length check. Otherwise checkMobileRegistered runs.
	 */
	@SuppressLint("NewApi")
	final void validateRegister( String mobile, String password){
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(LoginActivity.this, "请输入手机号",Toast.LENGTH_SHORT).show();
		}else if (mobile.length()!=11) {
			Toast.makeText(LoginActivity.this, "请输入正确的手机号码",Toast.LENGTH_SHORT).show();
		}else if (password.isEmpty()) {
			Toast.makeText(LoginActivity.this, "请输入登录密码",Toast.LENGTH_SHORT).show();
		}else if(password!=null && password != "" && password.length()>0){
			if (password.length()<6) {
				Toast.makeText(LoginActivity.this, "请输入6~16位的密码",Toast.LENGTH_SHORT).show();
			}else {
				
				checkMobileRegistered();
			}
		}
		else
		//验证通过
		{
			checkMobileRegistered();
		}
		
	}
	/**
	 * Signs and posts only the mobile field, and the reply goes to RegisterCallback. The password
	 * is not sent here; handleRegisterCheckResult carries it to RegisterActivity.
	 */
	private void checkMobileRegistered() {
	//调用手机号检查接口
		httpUtils=new HttpUtils();
		paramMap=new HashMap<String, String>();
		
		paramMap.clear();
		paramMap.put("mobile",registerMobileEdit.getText().toString());
		
		requestUrl=RequestSigner.signUrl(this, paramMap, "http://www.shop.example/app/members/register_checkmobile.html",false);
		requestParams=new RequestParams();
		requestParams.addBodyParameter("mobile",registerMobileEdit.getText().toString());
		requestParams.addBodyParameter("sign",RequestSigner.lastSign);
		LogUtils.debug("手机号码主机地址", requestUrl);
	    httpUtils.send(HttpMethod.POST, requestUrl,requestParams, new RegisterCallback(this));
	}

	/**
	 * Code 100 means the number is free: the returned code plus the typed phone and password are
	 * passed to RegisterActivity, and this screen finishes. 1300 means the number is already
	 * registered, 900 means failure, and other codes are ignored.
	 */
	final void handleRegisterCheckResult(String data){
		gson=new Gson();
		resultBean = gson.fromJson(data, ResultBean.class);
		if (resultBean.code.equals("100")) {
			registerCodeBean=gson.fromJson(data, RegisterCodeBean.class);
			registerCode=registerCodeBean.data.code;
			//可以注册
			Intent intent=new Intent(LoginActivity.this,RegisterActivity.class);
			//注册码传递给注册编辑页
			intent.putExtra("code",registerCode);
			//将注册的手机号码传递过去
			intent.putExtra("register_phone",registerMobileEdit.getText().toString());
			intent.putExtra("register_password", registerPasswordEdit.getText().toString());
			startActivity(intent);
			finish();
			Toast.makeText(LoginActivity.this, "已发出验证码",Toast.LENGTH_SHORT).show();
		}else if (resultBean.code.equals("1300")) {
			//不可以注册
			Toast.makeText(LoginActivity.this, "手机号已被注册",Toast.LENGTH_SHORT).show();
		}else if (resultBean.code.equals("900")) {
			Toast.makeText(LoginActivity.this, "操作失败",Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The tab listeners carry the page index, 0 for login and 1 for register, matching the order
	 * in which initPages adds the pages. An offscreen limit of 2 keeps both pages alive, so their
	 * fields keep their input while swiping. initScroller must run after pager is assigned,
	 * because it reflects into that instance.
	 */
	private void initTabs(){
		//选项卡点击器
		loginTab = (LinearLayout)findViewById(R.id.tab_login);
		registerTab = (LinearLayout)findViewById(R.id.tab_register);
		loginTab.setOnClickListener(new LoginTabClickListener(this,0));
		registerTab.setOnClickListener(new LoginTabClickListener(this,1));
		
		//初始化滑动组件
		pager = (IndexViewPager)findViewById(R.id.login_pager);
		pager.setOffscreenPageLimit(2);
		//初始化滚动器
		initScroller();
		
		//初始化热链接
		forgotPasswordView = (TextView)findViewById(R.id.password_forgot);
		forgotPasswordView.setOnClickListener(this);
		sinaLoginView = (TextView)findViewById(R.id.login_sina);
		sinaLoginView.setOnClickListener(this);
		qzoneLoginView = (TextView)findViewById(R.id.login_qzone);
		sanfangTitle = (TextView)findViewById(R.id.sanfang_name);
		thirdPartyTitle = (TextView)findViewById(R.id.third_party_name);
		qzoneLoginView.setOnClickListener(this);
	}
	
	private void checkApiBound(String userId){ //根据用户第三方Id和类型获取站内账号
		HashMap<String, String> tempMap = new HashMap<String, String>();
		
		tempMap.put("certificate",userId);
		// apiType must already be set by the click that started authorization ("1" or "5"); it is
		// both signed and posted.
		tempMap.put("api_type", apiType);
		String checkUrl=RequestSigner.signUrl(this, tempMap, "http://www.shop.example/app/third_api/check_api_bound_7464335684.html",false);
		
		//往服务器请求数据
		LogUtils.debug("checkUrl",checkUrl);
		LogUtils.debug("certificate",userId);
		LogUtils.debug("api_type",apiType);
		RequestParams params=new RequestParams();
		params.addBodyParameter("certificate",userId );
		params.addBodyParameter("api_type",apiType);
		params.addBodyParameter("sign", RequestSigner.lastSign);
		// gson is created here because handleThirdPartyLogin parses the server reply with this
		// field. The reply goes to LoginResultCallback.
		gson= new Gson();
		httpUtils=new HttpUtils();
		httpUtils.send(HttpMethod.POST, checkUrl,params, new LoginResultCallback(this));
	}
	
	/**
	 * Replaces ViewPager's private mScroller by reflection with a SlowScroller, so page switches
	 * take 500 ms on an accelerating curve. If the field is missing or inaccessible, the exception
	 * is only printed and the pager keeps its default scroller.
	 */
	private void initScroller(){
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			scroller=new SlowScroller(pager.getContext(), new AccelerateInterpolator());
			scroller.setDuration(500);
			mScroller.set(pager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Inflates the two pages without a parent and binds their fields and clear buttons, all of
	 * which route to onClick. The page order set here defines the indices 0 and 1 used by the tab
	 * listeners.
	 */
	private void initPages(){
		pages = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		loginPage = inflater.inflate(R.layout.activity_login_page, null);
		clearUsernameButton = (ImageButton) loginPage.findViewById(R.id.clear_username);
		clearUsernameButton.setOnClickListener(this);
		clearPasswordButton = (ImageButton) loginPage.findViewById(R.id.clear_password);
		clearPasswordButton.setOnClickListener(this);

		registerPage = inflater.inflate(R.layout.activity_register_page, null);
		usernameEdit = (EditText) loginPage.findViewById(R.id.login_username);
		//调取记录在文件中的用户名地址显示在登录的用户名上
		if (!TextUtils.isEmpty(PreferenceStore.getString(this, "LOGIN_USENAME"))) {
			usernameEdit.setText(PreferenceStore.getString(this, "LOGIN_USENAME"));
		}
		//用户名与密码添加内容监听
		passwordEdit = (EditText) loginPage.findViewById(R.id.login_password);
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		if (!TextUtils.isEmpty(PreferenceStore.getString(this, "LOGIN_USENAME"))) {
			//设置文本框右侧按钮显示
            clearUsernameButton.setVisibility(View.VISIBLE);
		}
		usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
		registerMobileEdit = (EditText) registerPage.findViewById(R.id.register_mobile);
		registerPasswordEdit = (EditText) registerPage.findViewById(R.id.register_password);
		clearRegisterMobileButton = (ImageButton) registerPage.findViewById(R.id.clear_mobile);
		clearRegisterPasswordButton = (ImageButton) registerPage.findViewById(R.id.clear_register_password);
		
		clearRegisterMobileButton.setOnClickListener(this);
		clearRegisterPasswordButton.setOnClickListener(this);
		
		//注册界面添加监听事件
		registerMobileEdit.addTextChangedListener(new RegisterMobileTextWatcher(this));
		registerPasswordEdit.addTextChangedListener(new RegisterPasswordTextWatcher(this));
		clearRegisterMobileButton.setOnClickListener(this);
		clearRegisterPasswordButton.setOnClickListener(this);
		
		//将页面添加入数据集合
		pages.add(loginPage);
		pages.add(registerPage);
		pager.setAdapter(new LoginPagerAdapter(this, pages));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new LoginPageChangeListener(this));
	
	}
	
	
	

	/**
	 * Relies on the gson that checkApiBound set. Code 13000 means the platform account still needs
	 * a phone number: SANFANG is stored false and SanfangBidingActivity opens with BID_MOBILE.
	 * Code 100 stores app_key and sets SANFANG true. If finishAfterLogin is true the screen just
	 * closes; otherwise MainActivity starts with TOMYCENTER and CLEAR_TOP before closing. Any
	 * other code stores SANFANG false and shows the server's message.
	 */
	protected void handleThirdPartyLogin(String returnData) {
		BaseBean baseBean=gson.fromJson(returnData, BaseBean.class);
		if ("13000".equals(baseBean.code)) {
			//判断该账号是否已经绑定了手机号
			PreferenceStore.putBoolean(this, "SANFANG", false);
			intent=new Intent(LoginActivity.this,SanfangBidingActivity.class);
			intent.putExtra("BID_MOBILE", true);
			Toast.makeText(LoginActivity.this, "请先绑定您的手机号码", Toast.LENGTH_SHORT).show();
			startActivity(intent);
			finish();
			
		}else if ("100".equals(baseBean.code)) {
			loginBean=gson.fromJson(returnData, LoginBean.class);
			appKey=loginBean.data.app_key;
			PreferenceStore.putString(this, "app_key", appKey);
			PreferenceStore.putBoolean(this, "SANFANG", true);
			//标记此登录为三方登录
			intent=new Intent(LoginActivity.this,MainActivity.class);
			intent.putExtra("TOMYCENTER", true);
			if (finishAfterLogin) {//为true时直接销毁当前页面
				finish();
			}else{	
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}else {
			PreferenceStore.putBoolean(this, "SANFANG", false);
			UiUtil.showToast(this, baseBean.message);
		}
		
		
		
	}

	/**
	 * The Handler is created here, on the UI thread, before any SDK callback can post to it. When
	 * a bundle is present, both flags start false, and the ISFROMMAINUI and FININISH keys are read
	 * through null checks, so a missing key keeps the default. initTabs must run before initPages,
	 * because initPages uses pager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		handler = new Handler(this);
		ShareSDK.initSDK(this);
		extras = getIntent().getExtras();
		LogUtils.debug("extras为空？？？？？？？", String.valueOf((extras==null)));
		if (extras != null) {
			isFromMainUi=false;
			finishAfterLogin=false;
			//如果登录后要返回登录页面
				if ((Boolean)extras.get("ISFROMMAINUI")!=null) {
					isFromMainUi=(Boolean) extras.get("ISFROMMAINUI");
					
				}
				if ((Boolean)extras.get("FININISH")!=null) {
					finishAfterLogin=(Boolean)extras.get("FININISH");
					
				}
			LogUtils.debug("ISFROMMAINUI重新复制",String.valueOf(isFromMainUi));
		}
		initTabs();
		initPages();
	}
	
	
	
	/**
	 * stopSDK pairs with initSDK in onCreate.
	 */
	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	/**
	 * Back always just finishes; isFromMainUi is only logged.
	 */
	@Override
	public void onBackPressed() {
		LogUtils.info("!!!!!!!!","返回主页"+isFromMainUi);
			finish();
			
	}

	/**
	 * Handles the messages posted by the platform callbacks: 3 for cancel, 4 for error, 5 for
	 * success. For 5, obj holds the platform name and the result map. The name is used to look the
	 * platform up again and read its stored user name, icon and id. These are saved along with
	 * apiType before checkApiBound sends the id. Returning false also lets the Handler's own
	 * handleMessage run.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
        case 3: {
                // 取消
                String text =this.getString(R.string.share_cancel);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } break;
        case 4: {
                // 失败 
                String text =this.getString(R.string.share_failed);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } break;
        case 5: {   //完成第三方登录,获取用户信息
        	// 成功
	    String text = this.getString(R.string.share_completed);
	    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	    Object[] res = (Object[]) msg.obj;
	    String userPlatStr = (String)res[0];
	    LogUtils.debug("成功~！！！！！！！！！！","!!!!!!!!!");
	    Platform userPlat = ShareSDK.getPlatform(userPlatStr);
	    userName = userPlat.getDb().getUserName();
	    
	    //用户信息从第三方平台获取到
	    userIcon = userPlat.getDb().getUserIcon();
	    userId   = userPlat.getDb().getUserId();
	    
	    //参数存储进本地
	    PreferenceStore.putString(this, "USERNAME",userName);
	    PreferenceStore.putString(this, "USERICON", userIcon);
	    PreferenceStore.putString(this, "USERID", userId);
	    //绑定的参数api_type记录到本地
	    PreferenceStore.putString(this, "api_type", apiType);
	    LogUtils.debug("userId", userId);
	    //调取接口,获取到之后进行登录
	    checkApiBound(userId);
	    
        } break;
		}
		return false;	
	}

	
	
	
	/**
	 * Each platform button sets apiType before authorizing, because the later bound check and the
	 * saved api_type both read it: 1 for SinaWeibo, 5 for QZone. The clear buttons empty their
	 * matching fields.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.password_forgot:
			startActivity(new Intent(LoginActivity.this,ForgotPassWordActivity.class));
			break;
		case R.id.login_sina:
			apiType="1";
			sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorize(sinaPlatform);
			break;
		case R.id.login_qzone:
			apiType="5";
			qzonePlatform = ShareSDK.getPlatform(QZone.NAME);
			authorize(qzonePlatform);
			break;
		case R.id.clear_username:
			usernameEdit.setText("");
			break;
		case R.id.clear_password:
			passwordEdit.setText("");
			break;
		case R.id.clear_mobile:
			registerMobileEdit.setText("");
			break;
		case R.id.clear_register_password:
			registerPasswordEdit.setText("");
			break;
		
		}
	}
	

	/**
	 * Only user-info requests are reported; other actions are ignored.
	 */
	@Override
	public void onCancel(Platform plat, int action) {
		if(action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		if(action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = 5;
			// Sends the platform name rather than the Platform object; handleMessage resolves it
			// again through ShareSDK.getPlatform.
			msg.obj = new Object[] {plat.getName(), res};
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(4);
		}
		// The stack trace is printed for every action, but only user-info failures show a toast.
		t.printStackTrace();
	}

	

}
