/*
 * Shows one question with its replies and lets the user like it or post a comment with an optional
 * photo. onCreate wires the views, signs the details URL and fires a GET. parseDetails takes the
 * details JSON, fills the list header through bindHeaderViews and installs a new BackListAdapter.
 * A photo comes from the picker popup and then the camera or the album; each path writes a scaled
 * JPEG under storageDir and leaves its path in imagePath, which createNewComment attaches to the
 * POST. paramsMap is one shared map that the like and comment actions clear and refill before
 * signing.
 */
package com.talvovo.app_talvovo;

import android.app.Activity;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.SelectPicPopupWindowActivity;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.HotQADetailsBean;
import com.talvovo.javabean.HotQADetailsBean.Back_list;
import com.talvovo.javabean.HotQADetailsBean.Img_list;
import com.talvovo.localphotodemo.SelectPhotoActivity;
import com.talvovo.util.ImageUtil;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeUtil;
import com.talvovo.util.UiUtil;
import com.talvovo.view.CircularImage;
import com.talvovo.view.SquareCenterImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WenDaCommunityActivity extends BaseActivity implements View.OnClickListener {

	// 底部切换条（点击后切换到书写评论框）
	private RelativeLayout toggleBar;
	// 书写评论框
	RelativeLayout inputBar;
	// 相机和相册的一个条
	LinearLayout defaultBar;
	// 书写评论框中的文本编辑框
	EditText commentEdit;
	// 书写评论框中的收起按钮
	private ImageButton closeInputButton;
	// 返回按钮
	private TextView backText;
	// 相机和相册条上的相册按钮
	private TextView photoButton;
	// 提交评论按钮
	TextView sendButton;

	// 相册按钮打开后上传图片的imageview
	ImageView photoImage;

	/**
	 * One client serves the details, like and comment requests. Its cache expiry is set to zero in
	 * onCreate and again before each like and comment send.
	 */
	HttpUtils httpUtils;
	boolean isLoading = false;

	// 存储根目录
	private String storageDir;

	int pendingCount;
	// 评论listview
	private ListView commentList;
	// 评论适配器
	BackListAdapter backAdapter;
	/**
	 * Signed once in onCreate and reused unchanged by every details reload, including onRetry.
	 */
	String infoUrl;
	String avatarUrl;
	Gson gson;
	HotQADetailsBean detailsBean;
	/**
	 * Replies from the latest details response. It may be null, which parseDetails treats the same
	 * as an empty list.
	 */
	List<Back_list> backList;
	private Bundle extras;
	private String questionId;
	BitmapUtils bitmapUtils;
	// 注意区分相机的和相册的
	private ArrayList<CharSequence> selectedPhoneList;
	/**
	 * Path of the JPEG to upload with the next comment, or null when saving failed. A comment goes
	 * out without a file whenever this is empty.
	 */
	String imagePath;
	private String imageTimestamp;
	String imageServerName;
	private String answerImagePath;
	boolean liked = false;

	// 跳转用的Intent
	Intent intent;

	// 问题图片集合布局
	private LinearLayout imageContainer;

	// 头部（含头像）
	private View headerView;
	// 等级图标
	private ImageView levelImage;
	// 头像放置布局
	private LinearLayout avatarContainer;
	// 头像
	CircularImage avatarImage;
	// 名字和问题机型
	private TextView nameText, questionModelText;

	// 时间
	private TextView timeText;
	// 类型
	private TextView typeText;
	// 问答点赞人数
	TextView likesText;

	/**
	 * Indexed by member level minus one, so levels 1 to 5 map to icons 01 to 05.
	 */
	int[] levelIcons = { R.drawable.icon_certified_01,
			R.drawable.icon_certified_02, R.drawable.icon_certified_03,
			R.drawable.icon_certified_04, R.drawable.icon_certified_05 };
	// 问题内容
	private TextView contentText;
	// 点赞小图标
	ImageView likeIcon;
	// 回答个数
	private TextView backNumText;

	// 传入接口的请求参数的map
	HashMap<String, String> paramsMap;
	// 签名后的URL
	private String commentUrl;
	// 签名
	private String commentSign;
	// 上传评论时的请求参数
	private RequestParams commentParams;

	// 评论的文字
	private String commentText;

	/**
	 * When true, the next successful parseDetails also invalidates the new adapter and then clears
	 * this flag.
	 */
	boolean needsRefresh = false;
	/**
	 * This view lives inside the list header. It is shown only when the reply list is null or
	 * empty.
	 */
	TextView emptyView;

	@Override
	public View createContentView() {
		// Inflated without a parent. The bars, list and send button that onCreate looks up on the
		// activity come from this layout.
		return View.inflate(this, R.layout.wenda_community_activity, null);
	}

	@Override
	public void onRetry() {
		// 加载数据
		loadDetails();
	}

	// 加载数据
	private void loadDetails() {
		// Sends the same signed GET on every call, with a new DetailsRequestCallback bound to this
		// activity.
		httpUtils.send(HttpMethod.GET, infoUrl,
				new DetailsRequestCallback(WenDaCommunityActivity.this));
	}

	// 提交点赞
	private void submitLike(String likeUrl) {
		// Zero expiry keeps xUtils from answering this GET from its HTTP cache.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpMethod.GET, likeUrl,
				new LikeRequestCallback(WenDaCommunityActivity.this));
	}

	// 解析问题详情的json
	protected void parseDetails(String detailsJson) {
		gson = new Gson();

		// Each call builds a fresh Gson and replaces detailsBean entirely.
		detailsBean = gson.fromJson(detailsJson, HotQADetailsBean.class);

		// Only code "100" updates the screen. Any other code leaves the header, the list and the
		// adapter as they were.
		if ("100".equals(detailsBean.code)) {
			// 先绑定信息，再绑定评论列表
			bindHeaderViews();
			backList = detailsBean.data.back_list;
			imageServerName = detailsBean.data.img_server_name;
			// A new adapter is built on every successful parse; the old one is not refreshed.
			backAdapter = new BackListAdapter(WenDaCommunityActivity.this);

			if (backList == null || backList.size() < 1)
				emptyView.setVisibility(View.VISIBLE);
			else
				emptyView.setVisibility(View.GONE);

			// Both branches attach the new adapter. A pending refresh also invalidates it once and
			// clears the flag, so later loads take the plain path.
			if (needsRefresh) {
				commentList.setAdapter(backAdapter);
				backAdapter.notifyDataSetInvalidated();
				needsRefresh = false;
			} else
				commentList.setAdapter(backAdapter);
		}
	}

	// 绑定头部信息
	private void bindHeaderViews() {
		// 填充头像

		avatarContainer.removeAllViews();
		// The container was just emptied, so a reload shows exactly one avatar. The 60 by 60 size
		// is in pixels.
		avatarImage = new CircularImage(WenDaCommunityActivity.this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				60, 60);
		layoutParams.setMargins(10, 0, 10, 0);
		avatarImage.setLayoutParams(layoutParams);
		avatarImage.setBackgroundResource(R.drawable.add_photo1);
		// level must parse to a number from 1 to 5; level "3" gives levelIcons[2]. A non-numeric
		// level throws NumberFormatException, and 0 or 6 throws ArrayIndexOutOfBoundsException.
		levelImage
				.setImageResource(levelIcons[Integer
						.parseInt(detailsBean.data.answer_info.member_info.level) - 1]);

		// The parts are joined with slashes, so server "S", img_path "p" and head_img "h.jpg" give
		// "S/p/h.jpg".
		avatarUrl = detailsBean.data.img_server_name
				+ "/"
				+ detailsBean.data.answer_info.member_info.img_path
				+ "/"
				+ detailsBean.data.answer_info.member_info.head_img;
		bitmapUtils.display(avatarImage, avatarUrl);
		avatarContainer.addView(avatarImage);
		// 填充名字
		if (!TextUtils.isEmpty(detailsBean.data.answer_info.member_info.real_name)
				&& !("3".equals(detailsBean.data.answer_info.member_info.tid)))
			nameText.setText(detailsBean.data.answer_info.member_info.real_name);
		else if ("3".equals(detailsBean.data.answer_info.member_info.tid)) {
			// This branch runs for tid "3" whatever real_name holds, and it masks characters 3 to
			// 6, so "12345678901" shows "123****8901". A mobile number shorter than seven
			// characters throws. An empty real_name with any other tid leaves nameText unchanged.
			String mobileNum = detailsBean.data.answer_info.member_info.mobile;
			String formattedNum = mobileNum.substring(0, 3) + "****"
					+ mobileNum.substring(7);
			nameText.setText(formattedNum);
		}
		// The plain label is set first. The label, gname and main_color_cont are then passed to
		// TextUtil.highlightTextWithColor for questionModelText.
		questionModelText.setText("问题机型:"
				+ detailsBean.data.answer_info.gname);
       TextUtil.highlightTextWithColor("问题机型：" + detailsBean.data.answer_info.gname,
				detailsBean.data.answer_info.gname, questionModelText, this,
				R.color.main_color_cont);

		// 时间
		timeText.setText(TimeUtil.formatTimestamp(detailsBean.data.answer_info.addtime));
		// 类型
		typeText.setText(detailsBean.data.answer_info.tid_name);
		// 点赞人数
		likesText.setText(detailsBean.data.answer_info.likes);

		// 回答个数

		backNumText.setText(detailsBean.data.answer_info.back_num);

		// 问题详情里上传的图片集合

		List<Img_list> imgLists = detailsBean.data.answer_info.img_list;
		contentText.setText(detailsBean.data.answer_info.content);

		// 动态添加图片
		ImageView questionImage;
		// Old question images are removed first, so a reload does not duplicate them. A null
		// img_list leaves the row empty.
		imageContainer.removeAllViews();
		if (imgLists != null) {
			for (int i = 0; i < imgLists.size(); i++) {
				questionImage = new SquareCenterImageView(this);
				questionImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// -2 is WRAP_CONTENT for both width and height.
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
						-2, -2);
				layoutParams2.setMargins(10, 0, 10, 0);

				questionImage.setLayoutParams(layoutParams2);
				questionImage.setBackgroundResource(R.drawable.add_photo);
				// The server name and answer_img_path are concatenated directly, then each img is
				// appended after a slash, so "S", "/a" and "1.jpg" give "S/a/1.jpg".
				answerImagePath = detailsBean.data.img_server_name
						+ detailsBean.data.answer_info.answer_img_path + "/";
				String myphoto_url = answerImagePath
						+ imgLists.get(i).img;
				bitmapUtils.display(questionImage, myphoto_url);
				LogUtils.log("myphoto_url", myphoto_url);
				imageContainer.addView(questionImage);

			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 书写评论条
		toggleBar = (RelativeLayout) findViewById(R.id.community_detail_bar);
		defaultBar = (LinearLayout) findViewById(R.id.community_detail_bar_initial);
		inputBar = (RelativeLayout) findViewById(R.id.ll_bottom_comment);
		commentEdit = (EditText) findViewById(R.id.community_detail_comment_text);
		closeInputButton = (ImageButton) findViewById(R.id.community_detail_comment_restore);
		backText = (TextView) findViewById(R.id.head_manage_people_backtxt); // 关闭按钮
		photoButton =  (TextView) findViewById(R.id.tv_topic_photo); // 选择按钮
		photoImage =  (ImageView) findViewById(R.id.iv_topic_image); // 点击相册后上传照片的ImageView
		photoButton.setOnClickListener(this);

		commentList = (ListView) findViewById(R.id.community_detail_listview);

		// The header holds the question views, so those views are looked up on headerView and not
		// on the activity.
		headerView = View.inflate(this, R.layout.wenda_header, null);

		levelImage = (ImageView) headerView
				.findViewById(R.id.iv_wenda_level);
		avatarContainer = (LinearLayout) headerView
				.findViewById(R.id.ll_wenda_avatar_container);

		nameText = (TextView) headerView
				.findViewById(R.id.tv_wenda_name);
		questionModelText = (TextView) headerView.findViewById(R.id.tv_wenda_name2);
		
		emptyView = (TextView) headerView.findViewById(R.id.tv_comment_empty);
		timeText = (TextView) headerView
				.findViewById(R.id.tv_question_time);
		typeText = (TextView) headerView.findViewById(R.id.tv_wenda_type);
		contentText = (TextView) headerView.findViewById(R.id.tv_wenda_content);
		likesText = (TextView) headerView
				.findViewById(R.id.tv_community_likes_count);
		likeIcon = (ImageView) headerView.findViewById(R.id.iv_wenda_like_icon);
		backNumText = (TextView) headerView.findViewById(R.id.tv_comment_count);

		sendButton = (TextView) findViewById(R.id.send_button);
		imageContainer = (LinearLayout) headerView
				.findViewById(R.id.ll_wenda_photo_container);
		// The header is added before parseDetails first calls setAdapter, because older ListView
		// versions reject addHeaderView once an adapter is set.
		commentList.addHeaderView(headerView);

		// 有外部存储时使用外部存储，否则使用缓存目录
		if (UiUtil.isExternalStorageMounted()) {
			// Uses the external storage root when mounted, else the app cache directory. The
			// photoapp and myImage subfolders are created under it later.
			storageDir = Environment.getExternalStorageDirectory().getPath()
					.toString();
		} else {
			storageDir = getCacheDir().getAbsolutePath().toString();
		}

		extras = getIntent().getExtras();
		if (extras != null) {
			// questionId stays null when the intent has no extras, and it is then put into
			// paramsMap as null.
			questionId = (String) extras.get("id");
		}
		LogUtils.log("!!!!!!!!!!我的提问id", questionId);
		bitmapUtils = new BitmapUtils(this);

		// 获取问题详情
		paramsMap = new HashMap<String, String>();
		paramsMap.put("id", questionId);
		// app_key is included only when a non-empty value is stored in preferences.
		if (!TextUtils.isEmpty(PreferenceStore.getString(this, "app_key")))
			paramsMap.put("app_key",
					PreferenceStore.getString(this, "app_key"));

		// Signed once here with the id and the optional app_key. loadDetails and onRetry reuse
		// this URL.
		infoUrl = RequestSigner.signUrl(WenDaCommunityActivity.this,
				paramsMap, "https://www.shop.example/app/answer/get_answer_info.html", true);
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);

		LogUtils.log("!!!!!!地址", infoUrl);

		loadDetails();

		backText.setOnClickListener(this);
		likeIcon.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		closeInputButton.setOnClickListener(this);
		// These listeners are attached after the first load starts; photoButton got its listener
		// earlier.
		toggleBar.setOnClickListener(this);
	}

	// 打开选择图片方式的弹窗
	private void photoButtonAction() {
		intent = new Intent(this, SelectPicPopupWindowActivity.class);
		// Request code 197 opens the picker popup. Its answer comes back with result code 196,
		// which onActivityResult handles.
		startActivityForResult(intent, 197);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.community_detail_bar: // 输入评论
			defaultBar.setVisibility(View.GONE);
			inputBar.setVisibility(View.VISIBLE);
			// Focus is requested before showSoftInput because the keyboard attaches to the focused
			// editor.
			commentEdit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(commentEdit,
					InputMethodManager.SHOW_FORCED);
			break;
		case R.id.tv_topic_photo: // 选择照片
			photoButtonAction();
			break;
		case R.id.community_detail_comment_restore: // 收起书写评论框
			// Restoring swaps the bars back but leaves the typed text in commentEdit.
			defaultBar.setVisibility(View.VISIBLE);
			inputBar.setVisibility(View.GONE);
			break;
		case R.id.head_manage_people_backtxt: // 返回
			finish();
			break;
		case R.id.iv_wenda_like_icon: // 问答点赞
			// The shared map is cleared, so only the answer id is signed for the like and app_key
			// is not added. detailsBean must already be loaded, or the next line throws.
			paramsMap.clear();
			paramsMap.put("id", detailsBean.data.answer_info.id);
			String url = RequestSigner
					.signUrl(WenDaCommunityActivity.this,
							paramsMap,
							"https://www.shop.example/app/answer/answer_click_likes.html",
							true);
			LogUtils.log("问题点赞", url);

			// Set as soon as the request is sent, before any reply arrives.
			liked = true;

			submitLike(url);

			break;
		case R.id.send_button: // 提交评论
			commentText = commentEdit.getText().toString();
			// createNewComment reads commentEdit again rather than using commentText.
			createNewComment();
			break;

		default:
			break;
		}

	}

	// 调用相册
	public void openAlbum() {
		// 相册
		intent = new Intent(this, SelectPhotoActivity.class);
		// PICOFPOCTURE is passed as "1". The result arrives under request code 205 with the chosen
		// paths in the phoneList extra.
		intent.putExtra("PICOFPOCTURE", "1");
		startActivityForResult(intent, 205);

	}

	/* 调用系统相机 */
	public void openCamera() {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		LogUtils.log("临时path", storageDir);

		// The capture target is storageDir/photoapp/image.jpg. processCapturedImage decodes that
		// exact path, so both must change together.
		File cameraPath = new File(storageDir + "/" + "photoapp");
		if (!cameraPath.exists()) {
			cameraPath.mkdirs();
		}
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(storageDir + "/" + "photoapp", "image.jpg")));

		takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		// With request code 105, the result reaches processCapturedImage only on RESULT_OK.
		startActivityForResult(takePictureIntent, 105);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.log("requestCode", requestCode + "");
		LogUtils.log("resultCode", resultCode + "");
		// Result code 196 is tested apart from the request code. The CAMEAR extra opens the camera
		// when true and the album otherwise; missing extras start neither.
		if (196 == resultCode) {
			Bundle item = data.getExtras();
			LogUtils.log("extras为空？？？？？？？？？",
					(item == null) + "");

			if (item != null) {
				boolean isCameraImage = data.getExtras().getBoolean("CAMEAR");
				LogUtils.log("ISCAMEAR??????", isCameraImage + "");
				if (isCameraImage) {
					openCamera();
				} else {
					openAlbum();
				}
			}
		}

		switch (requestCode) {
			case 105: // 相机
				if (resultCode == Activity.RESULT_OK) {
					processCapturedImage();
					LogUtils.log("!!!!!!!!!!requestCode", requestCode + "");
				}
				break;

			case 205: // 相册

                // A cancelled album pick can return null data, and this break then skips
                // processing.
                if (data == null)
                    break;
                selectedPhoneList = data.getExtras().getCharSequenceArrayList("phoneList");
                LogUtils.log("?????phoneList.size()!!", selectedPhoneList.size() + "");
                // Only the first path is used, so the list must hold at least one entry.
                savePhotoBitmap(selectedPhoneList);
				break;
			default:
				break;
		}
	}

	// 处理拍照的照片
	private void processCapturedImage() {

		// Reads the file that openCamera asked the camera to write. A null decode returns early
		// and leaves imagePath as it was.
		Bitmap bitmap = BitmapFactory.decodeFile(storageDir
				+ "/photoapp/image.jpg");
		LogUtils.log("!!!!!!!!!!bitmap为空？？？？",
				(bitmap == null) + "");
		if (bitmap == null)
			return;
		Bitmap newBitmap = ImageUtil.scaleBitmap(bitmap);

		LogUtils.log("newBitmap为空？？？？",
				(newBitmap == null) + "");

		// The original is recycled once scaled; from here on only newBitmap is used.
		bitmap.recycle();
		photoImage.setImageBitmap(newBitmap);

		// The timestamp names the saved file, which becomes storageDir/myImage/<timestamp>.JPEG.
		imageTimestamp = (String) DateFormat.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA));

		// 将新的Bitmap以时间命名保存到存储目录
		File path = new File(storageDir + "/" + "myImage" + "/");
		if (!path.exists()) {
			path.mkdirs();
		}
		imagePath = storageDir + "/" + "myImage";

		ImageUtil.saveJpeg(newBitmap, imagePath, imageTimestamp);

		LogUtils.log("realPaths[num-1][0]", imagePath);
		File toBeDeleted = new File(storageDir + "/" + "image.jpg");
		// imagePath is rebuilt as the expected saved file. If no file exists at that name, it
		// becomes null and the next comment carries no image.
		imagePath = storageDir + "/" + "myImage" + "/" + imageTimestamp + ".JPEG";
		if (!new File(imagePath).exists()) {
			imagePath = null;
		}

	}

	/**
	 * 保存相册里的图片
	 *
	 * @param choosePhoneList
	 */
	private void savePhotoBitmap(ArrayList<CharSequence> choosePhoneList) {
		LogUtils.log("phoneList.size()!!", choosePhoneList.size() + "");
		// 界面上只需要一张显示，只对第一张处理
		imagePath = (String) choosePhoneList.get(0);
		// 加入一张图片，保存到sd卡
		Bitmap newBitmap = ImageUtil.loadScaledBitmap(imagePath);

		newBitmap = ImageUtil.compressBitmap(newBitmap);

		imageTimestamp = (String) DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA));

		File path = new File(storageDir + "/" + "myImage" + "/");
		if (!path.exists()) {
			path.mkdirs();
		}
		// imagePath switches from the album source path to the new copy under myImage, and that
		// copy is what gets uploaded.
		imagePath = storageDir + "/" + "myImage" + "/" + imageTimestamp
				+ ".JPEG";
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(imagePath);
			// JPEG quality 80 on a 0 to 100 scale.
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A file that cannot be opened clears imagePath, so no image is attached to the
			// comment.
			imagePath = null;
		} finally {
			// Flush and close run whether or not the write succeeded; out is null only when
			// opening the file failed.
			try {
				if (out != null) {
					out.flush();
					out.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// The compressed bitmap is shown even when saving failed.
		photoImage.setImageBitmap(newBitmap);
	}

	// 提交评论
	private void createNewComment() {

		// 构建提交评论的参数列表

		paramsMap.clear();

		// 检查评论内容是否为空
		if (TextUtils.isEmpty(commentEdit.getText().toString()))
			Toast.makeText(WenDaCommunityActivity.this, "评论内容不能为空",
					Toast.LENGTH_SHORT).show();
		else {
			// Reached only with non-empty text; the empty case shows a toast and sends nothing,
			// with paramsMap already cleared. Disabling the button first stops a second tap from
			// posting the same comment while this request is in flight.
			sendButton.setClickable(false);
			// The same id, content and optional app_key go into paramsMap for signing and later
			// into the POST body.
			paramsMap.put("id", questionId);
			paramsMap.put("content", commentEdit.getText().toString());
			if (!TextUtils.isEmpty(PreferenceStore.getString(this, "app_key"))) {

				paramsMap.put("app_key",
						PreferenceStore.getString(this, "app_key"));
				LogUtils.log("app_key地址",
						PreferenceStore.getString(this, "app_key"));
			}

			// This call signs with true only for logging. The URL used for the POST is signed
			// again below with false.
			LogUtils.log(
					"提交评论的参数地址",
					RequestSigner.signUrl(WenDaCommunityActivity.this,
							paramsMap,
							"https://www.shop.example/app/member/member_answer/sub_pinglun.html",
							true));

			commentUrl = RequestSigner.signUrl(WenDaCommunityActivity.this,
					paramsMap,
					"https://www.shop.example/app/member/member_answer/sub_pinglun.html",
					false);

			LogUtils.log("地址", commentUrl);

			LogUtils.log("id地址", questionId);

			// Taken immediately after the false-flag signUrl call and sent as the sign body field,
			// so keep this read directly after that call.
			commentSign = RequestSigner.lastSign;

			commentParams = new RequestParams();
			commentParams.addBodyParameter("id", questionId);
			commentParams.addBodyParameter("content", commentEdit.getText()
					.toString());
			if (!TextUtils.isEmpty(PreferenceStore.getString(this, "app_key")))
				commentParams.addBodyParameter("app_key",
						PreferenceStore.getString(this, "app_key"));
			commentParams.addBodyParameter("sign", commentSign);
			// The photo is attached only when imagePath is non-empty, so a null path from a failed
			// save sends text only.
			if (!TextUtils.isEmpty(imagePath))
				commentParams.addBodyParameter("up_file_img", new File(imagePath));

			// Cache expiry is zeroed again before the POST, and CommentRequestCallback receives
			// the outcome.
			httpUtils.configCurrentHttpCacheExpiry(0);
			
			httpUtils.send(HttpMethod.POST, commentUrl, commentParams,
					new CommentRequestCallback(WenDaCommunityActivity.this));
		}

	}

}
