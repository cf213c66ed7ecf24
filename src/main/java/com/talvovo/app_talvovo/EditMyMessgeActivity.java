/*
 * Lets the member edit nickname, sex, birthday and avatar, then posts them to the server. Starting
 * values come from the launching intent's extras and are shown by bindViews; each row opens a
 * dialog, date picker or the avatar source popup, whose listeners write back into the text views.
 * For the avatar, the popup (request 197) answers with result code 196 and a CAMEAR flag leading
 * to the camera (105) or the photo selector (205); both paths save a compressed JPEG under
 * storageDir and leave its path in imagePath. submitProfile reads the text views, converts them to
 * server values, signs them and sends a multipart POST that carries the image only when imagePath
 * is set.
 */
package com.talvovo.app_talvovo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.SelectPicPopupWindowActivity;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.javabean.ResultBean;
import com.talvovo.localphotodemo.SelectPhotoActivity;
import com.talvovo.util.ImageUtil;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.DatePickerDialog;
import com.talvovo.view.CircularImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 修改个人资料activity
 */
public class EditMyMessgeActivity extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * Shared by the save-time loading dialog and the sex choice dialog; whichever opened last is
	 * held here.
	 */
	Dialog progressDialog;
	DatePickerDialog birthdayPicker;
	// 出生日期安组件
	TextView birthdayText;
	// 昵称
	TextView nicknameText;
	// 性别
	TextView sexText;
	EditText nicknameInput;
	private View dialogView;
	TextView mobileText;
	private LinearLayout mobileRow;
	private View nicknameView;
	private TextView titleView;
	private RequestParams requestParams;
	private HttpUtils httpUtils;
	private Gson gson;
	private ResultBean resultBean;
	private String timestamp;
	/**
	 * Root for captured and saved images: external storage when mounted, else the app cache dir;
	 * set in onCreate before any image step.
	 */
	private String storageDir;
	private MyCenterIndexBean centerIndex;
	private HashMap<String, String> urlParams;
	private BitmapUtils bitmapUtils;
	private Intent intent;
	private String avatarUrl;
	private Bundle extras;
	private String realName = "";
	String sexValue = "";
	private String birthday = "";
	private String mobile = "";
	private Button saveButton;
	private HashMap<String, String> submitParams;
	private String requestUrl;
	private BaseBean baseBean;
	/**
	 * Index 0 is 男, index 1 is 女; submitProfile maps 男 to sex "1" and anything else to "2".
	 */
	String[] sexOptions = new String[] { "男", "女" };
	private String imagePath;
	/**
	 * Paths returned by the photo selector under the phoneList key; saveAvatar uses only the
	 * first.
	 */
	private ArrayList<CharSequence> selectedPhotos;
	private String sexCode;

	// 判断是否需要重新刷新页面的标识
	boolean needsReload = false;
	// 头像
	private CircularImage avatarView;
	// 布局类
	private LinearLayout avatarRow;
	// 布局类
	private LinearLayout nicknameRow;
	// 布局类
	private LinearLayout sexRow;
	// 布局类
	private LinearLayout birthdayRow;
	
	/**
	 * Takes the first selected photo, scales and compresses it, and rewrites it as JPEG quality 80
	 * to storageDir/myImage/<timestamp>.JPEG; imagePath then points at that copy, which is what
	 * submitProfile uploads.
	 */
	private void saveAvatar(ArrayList<CharSequence> phoneList) {
		LogUtils.log("phoneList.size()!!", phoneList.size() + "");
		imagePath = (String) phoneList.get(0);
		Bitmap bm = ImageUtil.loadScaledBitmap(imagePath);
		bm = ImageUtil.compressBitmap(bm);
		timestamp = (String) DateFormat.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA));

		File path = new File(storageDir + "/myImage/");
		path.mkdirs();
		imagePath = storageDir + "/myImage/" + timestamp + ".JPEG";

		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(imagePath);
			 bm.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Clearing imagePath makes submitProfile skip the file upload instead of sending a
			// path that was never written.
			imagePath = null;
		}finally{
			// flush and close run in finally so the stream is released whether or not compress
			// succeeded.
			try {
				if (fOut != null) {
					fOut.flush();
					fOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The preview shows the compressed bitmap even when writing the file failed.
		avatarView.setImageBitmap(bm);
	}

	

	/**
	 * Fetches the member's profile with a signed GET; configCurrentHttpCacheExpiry(0) keeps xUtils
	 * from answering from its cache, so a reload sees fresh data.
	 */
	private void loadMemberInfo() {

		urlParams = new HashMap<String, String>();
		urlParams
				.put("app_key", PreferenceStore.getString(this, "app_key"));
		LogUtils.log("appkey", PreferenceStore.getString(this, "app_key"));
		requestUrl = RequestSigner.signUrl(this, urlParams,
				"http://www.shop.example/app/member/member_info/index.html", true);
		LogUtils.log("会员中心的地址", requestUrl);
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpMethod.GET, requestUrl,
				new EditMessageCallback(this));
	}

	/**
	 * 显示日期选择器
	 * 
	 * @param title
	 *            设置显示的标题
	 */
	private void showBirthdayPicker(String title) {
		// A new picker is built on each call; onClick attaches the date listener right after this
		// returns.
		birthdayPicker = new DatePickerDialog(this, R.style.Dialog);
		birthdayPicker.setTitle(title);
		birthdayPicker.show();
	}

	/**
	 * 填充表单
	 */
	private void fillForm() {
		// 显示生日信息
		StringBuilder builder1 = new StringBuilder();
		// Produces the Y年M月D日 text that submitProfile later turns back into Y-M-D.
		builder1.append(centerIndex.data.member_info.year).append("年");
		builder1.append(centerIndex.data.member_info.month).append("月");
		builder1.append(centerIndex.data.member_info.day).append("日");
		birthdayText.setText(builder1.toString());
		// 昵称
		nicknameText.setText(centerIndex.data.member_info.real_name);
		// 性别
		if ("1".equals(centerIndex.data.member_info.sex)) {
			// Server sex "1" shows 男; any other value shows 女.
			sexText.setText("男");
		} else {
			sexText.setText("女");
		}
		mobileText.setText(centerIndex.data.member_info.mobile);
		// 头像

		avatarUrl = new StringBuilder().append(centerIndex.data.img_base_path)
				.append(centerIndex.data.member_info.img_path).append("/")
				.append(centerIndex.data.member_info.head_img).toString();
		// The avatar URL joins img_base_path, img_path, a slash and head_img; base "B/", path "p"
		// and file "f.jpg" give "B/p/f.jpg".
		bitmapUtils.display(avatarView, avatarUrl);
	}

	/**
	 * 把控件bind到对应的view
	 */
	private void bindViews() {
		// Must run after bitmapUtils is created, since the method calls bitmapUtils.display.
		avatarRow = (LinearLayout) findViewById(R.id.ll_head_portrait);
		nicknameRow = (LinearLayout) findViewById(R.id.ll_my_nick_name);
		sexRow = (LinearLayout) findViewById(R.id.ll_my_sex);
		birthdayRow = (LinearLayout) findViewById(R.id.ll_my_born);
		saveButton = (Button) findViewById(R.id.button1);
		// 昵称显示
		nicknameText = (TextView) findViewById(R.id.tv_my_nick_name);
		nicknameText.setText(realName);
		// 头像显示
		bitmapUtils.display(avatarView, avatarUrl);
		// 性别显示
		sexText = (TextView) findViewById(R.id.tv_my_sex);
		// Same mapping as fillForm: code "1" shows 男, anything else 女.
		if (sexValue.equals("1")) {
			sexText.setText("男");
		} else {
			sexText.setText("女");
		}
		// 生日显示
		birthdayText = (TextView) findViewById(R.id.tv_my_born);
		birthdayText.setText(birthday);
		// 头像显示
		avatarView = (CircularImage) findViewById(R.id.circularImage1);
		titleView = (TextView) findViewById(R.id.textView1);
		titleView
				.setOnClickListener(new EditMessageCloseListener(
						EditMyMessgeActivity.this));
		mobileText = (TextView) findViewById(R.id.fl_mobile_text);
		mobileText.setText(mobile);
		mobileRow = (LinearLayout) findViewById(R.id.leo_r_1);
		mobileRow.setOnClickListener(new EditMessagePhoneListener(
				EditMyMessgeActivity.this));

		bitmapUtils.display(avatarView, avatarUrl);
		avatarRow.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	/**
	 * 显示昵称输入框
	 */
	private void showNicknameDialog() {
		// nicknameInput is kept in a field rather than a local, so it stays reachable after this
		// method returns.
		nicknameView = View.inflate(this, R.layout.dialog_input_nickname, null);
		nicknameInput = (EditText) nicknameView.findViewById(R.id.edittext1);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("请输入您的昵称").setView(nicknameView);
		// 确定
		builder.setPositiveButton("确定", new EditMessageConfirmListener(
				EditMyMessgeActivity.this));
		// 取消
		builder.setNegativeButton("取消", new DialogDismissListener2(
				EditMyMessgeActivity.this));
		builder.show();
	}

	/**
	 * 提交修改后的资料
	 */
	private void submitProfile() {
		// The non-cancelable loading dialog opens before the request is built.
		showLoadingDialog();
		submitParams = new HashMap<String, String>();
		realName = nicknameText.getText().toString();
		sexValue = sexText.getText().toString();
		// Maps the shown label back to a code: 男 becomes "1", anything else "2".
		if (sexValue.equals("男")) {
			sexCode = "1";
		} else {
			sexCode = "2";
		}

		birthday = birthdayText.getText().toString();
		LogUtils.log("!!!!!!birthday", birthday);
		// Turns the displayed Y年M月D日 into Y-M-D: 年 and 月 become hyphens and 日 is dropped.
		birthday = birthday.replace("年", "-");
		birthday = birthday.replace("月", "-");
		birthday = birthday.replace("日", "");
		LogUtils.log("birthday", birthday);
		submitParams.put("real_name", realName);
		submitParams.put("sex", sexCode);
		submitParams.put("birthday", birthday);
		submitParams
				.put("app_key", PreferenceStore.getString(this, "app_key"));
		// The signed URL and the body below are built from the same real_name, sex, birthday and
		// app_key values, so both carry identical data.
		requestUrl = RequestSigner.signUrl(this, submitParams,
				"http://www.shop.example/app/member/member_info/sub_self_info.html", false);
		LogUtils.log("资料设置", requestUrl);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("real_name", realName);
		requestParams.addBodyParameter("sex", sexCode);
		requestParams.addBodyParameter("birthday", birthday);
		requestParams.addBodyParameter("app_key", PreferenceStore.getString(
				EditMyMessgeActivity.this, "app_key"));
		// The sign value comes from RequestSigner.lastSign, read after the signUrl call above.
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);

		// Only saveAvatar or handleCapturedImage set imagePath; an empty or null path sends the
		// profile fields alone.
		if (!TextUtils.isEmpty(imagePath)) {
			requestParams.addBodyParameter("up_file_img", new File(imagePath));
		
			LogUtils.log("realPaths", imagePath);
		}

		httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, requestUrl, requestParams,
				new EditMessageUpdateCallback(EditMyMessgeActivity.this));

	}

	/**
	 * 打开选择头像来源的弹窗
	 */
	private void openAvatarPicker() {
		intent = new Intent(this, SelectPicPopupWindowActivity.class);
		// onActivityResult looks for result code 196 and its CAMEAR extra to choose between camera
		// and gallery.
		startActivityForResult(intent, 197);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 头像
		case R.id.ll_head_portrait:
			openAvatarPicker();
			break;
		// 昵称
		case R.id.ll_my_nick_name:
			showNicknameDialog();
			break;
		// 性别
		case R.id.ll_my_sex:
			showSexDialog();
			break;
		// 生日
		case R.id.ll_my_born:
			// The listener is attached after show, to the picker just stored in birthdayPicker.
			showBirthdayPicker("生 日");
			birthdayPicker.setOnDateSetListener(new EditMessageDateListener(
					EditMyMessgeActivity.this));
			break;
		// 保存资料
		case R.id.button1:
			submitProfile();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_edit_my_message);
		extras = getIntent().getExtras();
		// Without extras the fields keep their "" defaults and onActivityResult ignores every
		// result, since it checks extras too.
		if (extras != null) {
			realName = (String) extras.get("real_name");
			sexValue = (String) extras.get("sex");
			birthday = (String) extras.get("birthday");
			mobile = extras.getString("mobile");
			avatarUrl = extras.getString("touxiang");
		}
		LogUtils.log("real_name", realName);
		LogUtils.log("sex", sexValue);
		LogUtils.log("birthday", birthday);
		LogUtils.log("mobile", mobile);
		// 获取头像
		bitmapUtils = new BitmapUtils(this);
		// openCamera and handleCapturedImage both build their paths from this storageDir, so
		// capture and read use the same location.
		if (UiUtil.isExternalStorageMounted()) {
			storageDir = Environment.getExternalStorageDirectory().getPath()
					.toString();
		} else {
			storageDir = this.getCacheDir().getAbsolutePath().toString();
		}
		bindViews();
	}

	/**
	 * 显示加载对话框
	 */
	private void showLoadingDialog() {
		progressDialog = new Dialog(this, R.style.dialog_no_title);
		dialogView = View.inflate(this, R.layout.a_activity_splash, null);
		progressDialog.setContentView(dialogView);
		// Not cancelable, so a back press cannot dismiss it while the save request runs.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 保存资料响应
	 */
	protected void onSaveResult(String resultString) {
		gson = new Gson();
		baseBean = gson.fromJson(resultString, BaseBean.class);
		// "100" means saved: a short toast (duration 0 is LENGTH_SHORT), then the screen closes;
		// any other code shows the server's message and keeps the form open.
		if ("100".equals(baseBean.code)) {
			Toast.makeText(EditMyMessgeActivity.this, "修改成功", 0).show();
			finish();
		} else {
			Toast.makeText(EditMyMessgeActivity.this, baseBean.message, 0)
					.show();
		}
	}

	/**
	 * 打开相册
	 */
	public void openGallery() {
		intent = new Intent(EditMyMessgeActivity.this,
				SelectPhotoActivity.class);
		// Request 205; onActivityResult reads the chosen paths from the phoneList extra.
		intent.putExtra("PICOFPOCTURE", "1");
		startActivityForResult(intent, 205);
	}

	protected void onMemberInfoLoaded(String resultString) {
		gson = new Gson();
		resultBean = gson.fromJson(resultString, ResultBean.class);
		// "800" means not logged in or session expired: go to LoginActivity with ISFROMMAINUI set
		// and close this screen.
		if ("800".equals(resultBean.code)) {
			Toast.makeText(EditMyMessgeActivity.this, "未登录或者登录超时,请先登录",
					0).show();
			Intent intent = new Intent(EditMyMessgeActivity.this,
					LoginActivity.class);
			intent.putExtra("ISFROMMAINUI", true);
			startActivity(intent);
			finish();
		} else if ("100".equals(resultBean.code)) {
			centerIndex = gson.fromJson(resultString,
					MyCenterIndexBean.class);
			String ifCheckMobile = centerIndex.data.member_info.if_check_mobile;
			// A member whose mobile is unchecked ("n") is sent to FastLoginActivity with
			// BID_MOBILE set; fillForm below still runs in that case since there is no return.
			if ("n".equals(ifCheckMobile)) {
				intent = new Intent(EditMyMessgeActivity.this,
						FastLoginActivity.class);
				intent.putExtra("BID_MOBILE", true);
				Toast.makeText(EditMyMessgeActivity.this, "请先绑定您的手机号码",
						0).show();
				startActivity(intent);
				finish();
			}
			fillForm();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profile is refetched on resume only when needsReload is true; it starts false.
		if (needsReload) {
			loadMemberInfo();
		}
	}

	/**
	 * 选择性别
	 */
	private void showSexDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this); // 先得到构造器
		builder.setTitle("性     别"); // 设置标题
		builder.setItems(sexOptions, new EditMessageChoiceListener(this));
		progressDialog = builder.create(); // 创建对话框
		progressDialog.show(); // 显示对话框
	}

	/**
	 * 打开拍照
	 */
	public void openCamera() {
		// Asks the camera app to write its full-size image to storageDir/shopapp/image.jpg through
		// EXTRA_OUTPUT; handleCapturedImage decodes from that exact path.
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		LogUtils.log("临时path", storageDir);
		File dir = new File(this.storageDir + "/shopapp");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		getImageByCamera
				.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(this.storageDir + "/shopapp",
								"image.jpg")));
		getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(getImageByCamera, 105);
	}

	/**
	 * 处理拍照完返回的图片
	 */
	private void handleCapturedImage() {

		// 处理拍照图片
		// 处理bitmap
		Bitmap targetBitmap = BitmapFactory.decodeFile(this.storageDir
				+ "/shopapp/image.jpg");
		LogUtils.log("!!!!!!!!!!bitmap为空？？？？", (targetBitmap == null) + "");
		// The original is recycled right after this, so only newBitmap may be used from here on.
		Bitmap newBitmap = ImageUtil.scaleBitmap(targetBitmap);
		LogUtils.log("newBitmap为空？？？？", (newBitmap == null) + "");
		// 释放原始bitmap占用的内存
		targetBitmap.recycle();
		// 显示压缩后的图片

		avatarView.setImageBitmap(newBitmap);
		// 保存压缩后的图片
		timestamp = (String) DateFormat.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA));

		File path = new File(this.storageDir + "/myImage/");
		if (!path.exists()) {
			path.mkdirs();
		}
		imagePath = this.storageDir + "/myImage";

		// saveJpeg gets the folder and the timestamp; the path rebuilt below is
		// folder/<timestamp>.JPEG, and the exists check clears imagePath when no such file
		// appeared, so a failed save means no upload.
		ImageUtil.saveJpeg(newBitmap, imagePath, timestamp);
		LogUtils.log("realPaths[num-1][0]", imagePath);

		File temp = new File(this.storageDir + "/image.jpg");
		imagePath = this.storageDir + "/myImage/" + timestamp + ".JPEG";
		if (!new File(imagePath).exists()) {
			imagePath = null;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.log("requestCode", requestCode + "");
		LogUtils.log("resultCode", resultCode + "");
		// Results are handled only when the activity was opened with extras.
		if (extras != null) {
			// Result code 196 is checked regardless of request code; CAMEAR true opens the camera,
			// false the photo selector.
			if (196 == resultCode) {
				boolean isEmptyExtras = (data.getExtras() == null);
				LogUtils.log("extras为空？？？？？？？？？", isEmptyExtras + "");
				boolean isCameraPicked = data.getExtras().getBoolean(
						"CAMEAR");
				LogUtils.log("ISCAMEAR??????", isCameraPicked + "");
				if (isCameraPicked) {
					openCamera();
				} else {
					openGallery();
				}
			}
			// Example: a capture returns request 105 with RESULT_OK and goes to
			// handleCapturedImage; the photo selector returns 205 with data, whose first phoneList
			// path goes to saveAvatar.
			switch (requestCode) {
			case 105:
				if (resultCode == RESULT_OK) {

					// 处理拍照完返回的图片
					handleCapturedImage();
					LogUtils.log("!!!!!!!!!!requestCode", requestCode + "");
				}
				break;
			case 205:
				if (data != null) {
					selectedPhotos = (ArrayList<CharSequence>) data.getExtras()
							.getCharSequenceArrayList("phoneList");
					LogUtils.log("?????phoneList.size()!!",
							selectedPhotos.size() + "");
					saveAvatar(selectedPhotos);
				} else if (resultCode == RESULT_OK) {
					handleCapturedImage();
					LogUtils.log("!!!!!!!!!!requestCode", requestCode + "");
				}
				break;
			default:
				break;
			}
		}

	}

}
