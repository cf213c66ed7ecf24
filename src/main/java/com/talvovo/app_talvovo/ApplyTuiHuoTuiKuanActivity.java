/*
 * Lets the user file or re-submit a return or refund request for an order. The request carries a
 * mode tab, a reason, a remark, an optional amount and up to four photos, all sent as one
 * multipart POST. onCreate reads order data from the intent extras and gets the reason list one of
 * two ways: a GET handled by ApplyRefundCallback, or arrays passed in the extras. Photos come back
 * through onActivityResult, where PhotoHelper fills the photoPaths slots that the submit branch of
 * onClick later uploads. On submit, onClick checks the input, builds a params map for
 * RequestSigner.signUrl and a RequestParams body that carries the resulting sign, picks an
 * endpoint and calls submitRefund. onResume starts an auto-agree countdown when isJs is set, and
 * onPause cancels it.
 */
package com.talvovo.app_talvovo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.HasBoughtAliPayBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PhotoHelper;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请退货退款.
 */
public class ApplyTuiHuoTuiKuanActivity extends MyBaseActivity implements
		View.OnClickListener {

	/**
	 * Set from the AGAGIN extra in the follow-up path; onResume then hides the content area and
	 * shows a prompt to submit again.
	 */
	private boolean reapply = false;
	private ImageButton backButton;
	private TextView tabRefund, submitButton, countdownText,
			titleText, tabRefundMoney;
	private ImageView photo1, photo2, photo3, photo4, iconRefundCheck,
			iconRefundMoneyCheck;

	private EditText remarkEdit, amountEdit;

	private RelativeLayout layoutRefundMoney, layoutSelectReason;

	private TextView descText;

	private LinearLayout layoutContent;

	private HasBoughtAliPayBean aliPayBean;

	/**
	 * Read from extras only in the follow-up path; sent as do, t_key and t, and also put into the
	 * signed map before signing.
	 */
	private String doAction, tKey, t;

	private HttpUtils httpUtils;
	/**
	 * Signing input rebuilt on every submit; RequestSigner.signUrl computes the sign from this
	 * map, and RequestParams only receives that sign afterwards.
	 */
	private HashMap<String, String> params;

	Gson gson;
	BaseBean response;
	/**
	 * The four photo slots in order; array index 0..3 matches the 1-based photoIndex 1..4.
	 */
	private ImageView[] photoViews;

	/**
	 * Number of seconds as a string; onResume multiplies it by 1000 for the countdown length.
	 */
	private String autoAgreeTime;

	private String remark, submitUrl, reasonUrl, amount;

	private RequestParams requestParams;
	private View loadingView;
	Dialog loadingDialog;
	
	String jiaoyiMethod;
	TextView reasonText;

	/**
	 * Parallel arrays: selectedReason indexes both, the label is shown in the dialog and the key
	 * at the same index is sent as select_why.
	 */
	private String[] reasonLabels, reasonKeys;

	/**
	 * 获取退货原因.
	 */
	private void fetchReasonPage() {
		httpUtils = new HttpUtils();

		LogUtils.debug("退货原因地址啊", reasonUrl);
		httpUtils.send(HttpMethod.GET, reasonUrl, new ApplyRefundCallback(this));
	}

	private void addCommonParams() {
		requestParams.addBodyParameter("app_key",
				PreferenceStore.getString(this, "app_key"));
		requestParams.addBodyParameter("order_id", orderId);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		requestParams.addBodyParameter("deal", deal);
	}

	private void submitRefund() {
		LogUtils.debug("提交mUrl", submitUrl);
		httpUtils.send(HttpMethod.POST, submitUrl, requestParams, new ApplyRefundCallback2(
				this));
	}

	private void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.Theme_MiDialog);
		loadingView = View.inflate(this, R.layout.loading, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	protected void parseReasonResponse(String response1) {
		gson = new Gson();
		response = gson.fromJson(response1, BaseBean.class);
		if ("100".equals(response.code)) {

			aliPayBean = gson.fromJson(response1, HasBoughtAliPayBean.class);
			reasonLabels = new String[aliPayBean.data.why.size()];
			reasonKeys = new String[aliPayBean.data.why.size()];
			for (int i = 0; i < aliPayBean.data.why.size(); i++) {
				reasonLabels[i] = aliPayBean.data.why.get(i).why;
				reasonKeys[i] = aliPayBean.data.why.get(i).key;
			}

		}
	}

	/**
	 * 显示选择列表的对话框.
	 * 
	 * @param title
	 * @param choices
	 *            选项
	 */
	public void showChoiceDialog(String title, String[] choices) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setItems(choices, new RefundReasonChoiceListener(this, choices));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	String deal;
	/**
	 * Stays -1 until a reason is picked; submit stops with a toast while it is -1.
	 */
	int selectedReason = -1;
	/**
	 * Four single-element path holders handed to PhotoHelper together with cachePath.
	 */
	private String[][] photoPathBuffer = new String[4][1];
	/**
	 * 1-based slot set just before the picker popup opens, so a camera result is written to the
	 * tapped slot.
	 */
	private int photoIndex;

	private String cachePath;
	private ArrayList<CharSequence> phoneList;
	/**
	 * Slot i is uploaded as img_(i+1) only when photoPaths[i][0] is non-null, so empty slots send
	 * no file part.
	 */
	private String[][] photoPaths = new String[4][1];
	/**
	 * Follow-up mode only: when true, an amount is required and is sent as figure.
	 */
	private boolean isTuiCha;

	/**
	 * "1" when the return-goods tab is active, "2" for the refund-money tab; only "2" adds figure
	 * in the first-time submission.
	 */
	private String type = "1";
	/**
	 * firstTime changes only through the FIST_TIME extra, which is read when FROM_FIRSTTIME is
	 * false; otherwise it stays true and the first-time endpoints are used.
	 */
	private boolean firstTime = true,
			fromFirstTime = false;

	String orderId;

	boolean isJs = false;

	private ApplyRefundCountDownTimer countDownTimer;

	/**
	 * Two independent steps: a resultCode of 196 with extras opens the camera or the gallery
	 * according to the CAMEAR flag, then the requestCode switch stores picked images. Camera codes
	 * 100, 102, 103 and 104 fill slots 1 to 4, and gallery codes 200 and 202 to 204 do the same
	 * from the returned Uri.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (196 == resultCode) {

			Bundle extras = data.getExtras();
			LogUtils.debug("extras为空？？？？？？？？？",String.valueOf(extras == null));
			if (extras != null) {
				boolean isCamera = data.getExtras().getBoolean("CAMEAR");

				LogUtils.debug("ISCAMEAR??????",
						String.valueOf(isCamera));
				if (isCamera) {
					PhotoHelper.startCamera(cachePath, photoIndex, this);
				} else {
					PhotoHelper.startGalleryPicker();
				}
			}

		}

		switch (requestCode) {
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				photoPaths[0][0] = PhotoHelper.setImageFromFile(1, photoViews,
						cachePath, photoPathBuffer);
				LogUtils.debug("!!!!!!!!!!requestCode", requestCode+"");
			}
			break;

		case 102:
			if (resultCode == Activity.RESULT_OK) {
				photoPaths[1][0] = PhotoHelper.setImageFromFile(2, photoViews,
						cachePath, photoPathBuffer);

			}
			break;

		case 103:
			if (resultCode == Activity.RESULT_OK) {
				photoPaths[2][0] = PhotoHelper.setImageFromFile(3, photoViews,
						cachePath, photoPathBuffer);
			}
			break;

		case 104:
			if (resultCode == Activity.RESULT_OK) {
				photoPaths[3][0] = PhotoHelper.setImageFromFile(4, photoViews,
						cachePath, photoPathBuffer);
			}
			break;
		case 199:
			if (198 == resultCode) {
				// A multi-select result replaces the whole photoPaths array with what
				// saveImagesToViews returns, rather than setting one slot.
				phoneList = data.getExtras().getCharSequenceArrayList(
						"phoneList");
				LogUtils.debug("?????phoneList.size()!!",
						String.valueOf(phoneList.size()));
				photoPaths = PhotoHelper.saveImagesToViews(phoneList,
						photoViews, photoPathBuffer, cachePath);
				break;
			}
			// 没有返回多图结果时继续按 200 处理
		case 200:
			if (resultCode == Activity.RESULT_OK) {
				Uri mUri = data.getData();
				photoPaths[0][0] = PhotoHelper.loadUriIntoView(mUri, 1,
						photoViews, this, cachePath, photoPathBuffer);
			}
			break;
		case 202:
			if (resultCode == Activity.RESULT_OK) {
				Uri mUri = data.getData();
				photoPaths[1][0] = PhotoHelper.loadUriIntoView(mUri, 2,
						photoViews, this, cachePath, photoPathBuffer);
			}
			break;
		case 203:
			if (resultCode == Activity.RESULT_OK) {
				Uri mUri = data.getData();
				photoPaths[2][0] = PhotoHelper.loadUriIntoView(mUri, 3,
						photoViews, this, cachePath, photoPathBuffer);
			}
			break;
		case 204:
			if (resultCode == Activity.RESULT_OK) {
				Uri mUri = data.getData();
				photoPaths[3][0] = PhotoHelper.loadUriIntoView(mUri, 4,
						photoViews, this, cachePath, photoPathBuffer);
			}
			break;
		default:
			break;

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nulled after cancelling so onResume builds a fresh timer instead of reusing a cancelled
		// one.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;

		case R.id.textview_refund:

			// Return-goods mode hides the amount row, so an empty amount passes validation in
			// first-time mode.
			type = "1";
			titleText.setText("退货原因");
			descText.setText("退货说明");
			layoutRefundMoney.setVisibility(View.GONE);

			tabRefund.setTextColor(getResources().getColor(
					R.color.black_text_1));
			tabRefundMoney.setTextColor(getResources().getColor(
					R.color.red_text_1));
			iconRefundCheck.setVisibility(View.VISIBLE);
			iconRefundMoneyCheck.setVisibility(View.GONE);

			layoutRefundMoney.setVisibility(View.GONE);

			break;
		case R.id.textview_refund_money:
			// Refund-money mode shows the amount row and makes an amount mandatory when firstTime
			// is true.
			type = "2";
			layoutRefundMoney.setVisibility(View.VISIBLE);

			titleText.setText("退款原因");
			descText.setText("退款说明");

			tabRefund.setTextColor(getResources()
					.getColor(R.color.red_text_1));
			tabRefundMoney.setTextColor(getResources().getColor(
					R.color.black_text_1));

			iconRefundCheck.setVisibility(View.GONE);
			iconRefundMoneyCheck.setVisibility(View.VISIBLE);
			break;
		case R.id.photo_1_linear:
			// Remember the slot before the popup opens; the later camera start reads photoIndex to
			// know which image to fill.
			photoIndex = 1;
			PhotoHelper.startPopupPicker(this);
			break;

		case R.id.photo_2_linear:
			photoIndex = 2;
			PhotoHelper.startPopupPicker(this);

			break;
		case R.id.photo_3_linear:
			photoIndex = 3;
			PhotoHelper.startPopupPicker(this);
			break;
		case R.id.photo_4_linear:
			photoIndex = 4;
			PhotoHelper.startPopupPicker(this);
			break;

		case R.id.btn_submit:

			amount = amountEdit.getText().toString();

			// An amount is required in follow-up mode when isTuiCha is set, or in first-time mode
			// on the refund tab. For example, with firstTime true, type "2" and an empty field, a
			// toast appears and nothing is sent.
			if ((isTuiCha || (firstTime && "2".equals(type))) && TextUtils.isEmpty(amount)) {
				Toast.makeText(this, "请填写退款金额", 0).show();
				return;
			}

			if (selectedReason == -1) {
				Toast.makeText(this, "请选择退货原因", 0).show();
				return;
			}
			// The blocking dialog appears only after both checks pass, so a rejected submit leaves
			// the screen usable.
			showLoadingDialog();

			LogUtils.debug("oneSelectDialog的值", String.valueOf(selectedReason));

			// Assumes reasonKeys is non-null here; in the follow-up path it comes from the
			// select_keys extra.
			for (int i = 0; i < reasonKeys.length; i++) {
				LogUtils.debug("select_keys", String.valueOf(reasonKeys[i]));
			}
			
			params = new HashMap<String, String>();

			remark = remarkEdit.getText().toString();
			// An empty remark is sent as an empty string so that state is always present in both
			// the map and the body.
			if (TextUtils.isEmpty(remark)) {
				remark = "";
			}

			params.put("state", remark); // 补充说明
			params.put("select_why", reasonKeys[selectedReason]); // 退货原因

			// A new body is built for each submit, so photos or fields from an earlier attempt are
			// not carried over.
			requestParams = new RequestParams();

			if (photoPaths[0][0] != null) {
				requestParams.addBodyParameter("img_1", new File(photoPaths[0][0]));
			}

			if (photoPaths[1][0] != null) {
				requestParams.addBodyParameter("img_2", new File(photoPaths[1][0]));
			}

			if (photoPaths[2][0] != null) {
				requestParams.addBodyParameter("img_3", new File(photoPaths[2][0]));
			}

			if (photoPaths[3][0] != null) {
				requestParams.addBodyParameter("img_4", new File(photoPaths[3][0]));
			}

			params.put("order_id", orderId);
			params.put("deal", deal);
			params.put("app_key", PreferenceStore.getString(this, "app_key"));

			requestParams.addBodyParameter("order_id", orderId);
			requestParams.addBodyParameter("deal", deal);
			requestParams.addBodyParameter("app_key",
					PreferenceStore.getString(this, "app_key"));

			requestParams.addBodyParameter("select_why", reasonKeys[selectedReason]); // 退货原因
			requestParams.addBodyParameter("state", remark); // 补充说明

			LogUtils.debug("order_id", orderId);

			LogUtils.debug("state", remark);
			LogUtils.debug("deal", deal);
			LogUtils.debug("select_why", reasonKeys[selectedReason]);

			// The first-time endpoint is chosen by isJs first, then by jiaoyiMethod "1" versus
			// anything else, then by deal "1" (seller) or "2" (buyer).
			if (firstTime) {
				
				if (isJs) {
					submitUrl = "https://www.shop.example/app/member/consign_jing_order_buyer_action/complaint.html";
				}
				else if ("1".equals(jiaoyiMethod)) {

					if ("1".equals(deal)) {
						// 卖家 签约会员
						submitUrl = "https://www.shop.example/app/member/orders_solder_authenticate_action/complaint.html";
					} else if ("2".equals(deal)) {
						// 买家 签约会员
						submitUrl = "https://www.shop.example/app/member/orders_buyer_authenticate_action/complaint.html";
					}

				} else {
					if ("1".equals(deal)) {
						// 卖家 支付宝交易
						submitUrl = "https://www.shop.example/app/member/orders_solder_alipay_action/complaint.html";
					} else if ("2".equals(deal)) {
						// 买家 支付宝交易
						submitUrl = "https://www.shop.example/app/member/orders_buyer_alipay_action/complaint.html";
					}

				}

				params.put("app_key",
						PreferenceStore.getString(this, "app_key"));

				params.put("order_id", orderId);
				params.put("deal", deal);
				params.put("type", type);
				params.put("state", remark); // 补充说明
				if ("2".equals(type)) {
					params.put("figure", amountEdit.getText().toString());
				}

				// The constant start_refund goes into both the signed map and the body.
				params.put("start_refund", "start_refund");

				// Signing must come before addCommonParams, because addCommonParams reads
				// RequestSigner.lastSign.
				RequestSigner.signUrl(this, params, submitUrl, false);

				addCommonParams();
				requestParams.addBodyParameter("type", type);
				requestParams.addBodyParameter("state", remark); // 补充说明
				requestParams.addBodyParameter("start_refund", "start_refund");
				// Only the refund-money mode sends figure, matching the figure that was added to
				// the signed map above.
				if ("2".equals(type)) {
					requestParams.addBodyParameter("figure", amountEdit.getText().toString());
				}

				LogUtils.debug("地址", submitUrl);
				LogUtils.debug("order_id址", orderId);

				LogUtils.debug("deal址", deal);

				LogUtils.debug("type", type);

				LogUtils.debug("SignUtils.MD5SIGN", RequestSigner.lastSign);
				LogUtils.debug("params", String.valueOf(requestParams == null));
				submitRefund();

			} else {

				// Follow-up endpoints are chosen by jiaoyiMethod and deal; isJs only switches the
				// seller ("1") choice to the consign endpoint.
				if ("1".equals(jiaoyiMethod)) {

					if ("1".equals(deal)) {
						// 卖家 签约会员
						if (isJs) {
							submitUrl = "https://www.shop.example/app/member/consign_jing_order_solder_action/review_apply.html";
						} else {
							submitUrl = "https://www.shop.example/app/member/orders_solder_authenticate_action/review_apply.html";
						}
					} else if ("2".equals(deal)) {
						// 买家 签约会员
						submitUrl = "https://www.shop.example/app/member/orders_buyer_authenticate_action/review_apply.html";
					}

				} else {
					if ("1".equals(deal)) {
						// 卖家 支付宝交易
						if (isJs) {
							submitUrl = "https://www.shop.example/app/member/consign_jing_order_solder_action/review_apply.html";
						} else {
							submitUrl = "https://www.shop.example/app/member/orders_solder_alipay_action/review_apply.html";
						}
					} else if ("2".equals(deal)) {
						// 买家 支付宝交易
						submitUrl = "https://www.shop.example/app/member/orders_buyer_alipay_action/review_apply.html";
					}
				}

				params.put("t", t);
				params.put("t_key", tKey);
				params.put("do", doAction);

				// figure goes into the map before signing so that the sign covers it, and the body
				// gets the same value afterwards.
				if (isTuiCha) {
					params.put("figure", amountEdit.getText().toString());
				}

				LogUtils.debug("mUrl", String.valueOf(submitUrl == null));
				LogUtils.debug("t", String.valueOf(t == null));
				LogUtils.debug("t_key", String.valueOf(tKey == null));
				LogUtils.debug("do", String.valueOf(doAction == null));

				RequestSigner.signUrl(this, params, submitUrl, false);

				if (isTuiCha) {
					requestParams.addBodyParameter("figure", amountEdit.getText().toString());
				}

				// Read after signUrl so the body carries the sign computed from this submission's
				// map.
				requestParams.addBodyParameter("sign", RequestSigner.lastSign);
				requestParams.addBodyParameter("t", t);
				requestParams.addBodyParameter("t_key", tKey);
				requestParams.addBodyParameter("do", doAction);

				LogUtils.debug("t", t);
				LogUtils.debug("sign", RequestSigner.lastSign);
				LogUtils.debug("t_key", tKey);
				LogUtils.debug("do", doAction);

				submitRefund();
			}
			break;

		case R.id.layout_select_refund:

			// reasonLabels is still null while the reason fetch is pending or when its response
			// code was not "100"; the tap is ignored then.
			if (reasonLabels == null) {
				break;
			}
			LogUtils.debug("select_items",
					String.valueOf(reasonLabels.length));
			showChoiceDialog("请选择退货原因", reasonLabels);

			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_apply_refund);

		backButton = (ImageButton) findViewById(R.id.btn_back);
		tabRefund = (TextView) findViewById(R.id.textview_refund);
		tabRefundMoney = (TextView) findViewById(R.id.textview_refund_money);
		submitButton = (TextView) findViewById(R.id.btn_submit);
		reasonText = (TextView) findViewById(R.id.btn_select_refund);
		titleText = (TextView) findViewById(R.id.textView_title_refund_reason);
		descText = (TextView) findViewById(R.id.textView_desc);

		iconRefundCheck = (ImageView) findViewById(R.id.img_refund_check);
		iconRefundMoneyCheck = (ImageView) findViewById(R.id.img_refund_money_check);

		photo1 = (ImageView) findViewById(R.id.photo_1_linear);
		photo2 = (ImageView) findViewById(R.id.photo_2_linear);
		photo3 = (ImageView) findViewById(R.id.photo_3_linear);
		photo4 = (ImageView) findViewById(R.id.photo_4_linear);

		remarkEdit = (EditText) findViewById(R.id.editText_refund_remark);
		amountEdit = (EditText) findViewById(R.id.editText_refund_price);

		layoutRefundMoney = (RelativeLayout) findViewById(R.id.layout_refund_money_reason);
		layoutSelectReason = (RelativeLayout) findViewById(R.id.layout_select_refund);

		photoViews = new ImageView[] { photo1, photo2, photo3, photo4 };

		layoutContent = (LinearLayout) findViewById(R.id.layout_content);
		countdownText = (TextView) findViewById(R.id.textView_countdown);

		// Photos are cached under the external storage root when it is mounted, otherwise under
		// the app's cache directory.
		if (UiUtil.isExternalStorageMounted()) {
			cachePath = Environment.getExternalStorageDirectory()
					.getPath()
					.toString();
		} else {
			cachePath = this.getCacheDir().getAbsolutePath()
					.toString();
		}

		httpUtils = new HttpUtils();
		gson = new Gson();

		tabRefund.setOnClickListener(this);
		tabRefundMoney.setOnClickListener(this);
		backButton.setOnClickListener(this);
		layoutSelectReason.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		photo1.setOnClickListener(this);
		photo2.setOnClickListener(this);
		photo3.setOnClickListener(this);
		photo4.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromFirstTime = extras.getBoolean("FROM_FIRSTTIME");

			deal = extras.getString("deal");
			jiaoyiMethod = extras.getString("jiaoyi_method");
			orderId = extras.getString("order_id");
			autoAgreeTime = extras.getString("auto_agree_time");
			isJs = extras.getBoolean("IS_JS");
			LogUtils.debug("!!!!!!!!!IS_JS", String.valueOf(isJs));
			// When the screen comes from the first-time entry, reasons are fetched from the URL
			// extra and firstTime keeps its default of true.
			if (fromFirstTime) {
				reasonUrl = extras.getString("URL");
				LogUtils.debug("申诉url", reasonUrl);
				fetchReasonPage();
			} else {
				// Otherwise the reason labels and keys arrive ready-made in the extras, and
				// firstTime comes from FIST_TIME.
				firstTime = extras.getBoolean("FIST_TIME");
				reasonLabels = extras.getStringArray("select_items");
				reasonKeys = extras.getStringArray("select_keys");

				// The follow-up submission hides the content area; IS_TUICHA decides whether the
				// amount row and the refund wording appear.
				if (!firstTime) {
					layoutContent.setVisibility(View.GONE);
					isTuiCha = extras.getBoolean("IS_TUICHA");
					if (isTuiCha) {
						layoutRefundMoney.setVisibility(View.VISIBLE);
						titleText.setText("退款原因");
						descText.setText("退款说明");
					} else {
						layoutRefundMoney.setVisibility(View.GONE);
					}

					reapply = extras.getBoolean("AGAGIN");
					t = extras.getString("t");
					tKey = extras.getString("t_key");
					doAction = extras.getString("do");
				}
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so the re-submit prompt is shown again after returning from the
		// photo pickers.
		if (reapply) {
			layoutContent.setVisibility(View.GONE);
			countdownText.setText("请再次提交您的申请");
		}

		// Any previous timer is cancelled before a new one is made, and the timer ticks every 1000
		// ms. For example, "3600" gives 3,600,000 ms. A null or non-numeric autoAgreeTime throws
		// inside the try, so no countdown starts.
		if (isJs) {
			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				countDownTimer = new ApplyRefundCountDownTimer(this, Integer
						.parseInt(autoAgreeTime) * 1000, 1000L, countdownText,
						"如果您没有任何操作，系统将在 ", "后自动同意买家的申请。");
				countDownTimer.start();
			} catch (Exception e) {

			}
		}

	}

}
