/*
 * Lets a member edit the bank card behind an id passed in the launching intent. On creation it
 * sends a signed GET for the list of banks. parseBankList turns that reply into the name and id
 * arrays and the name-to-id map that the picker and the submit use. On submit, onClick checks the
 * inputs, signs the update URL from the shared params map, keeps the resulting signature, and then
 * submitBankCard posts the form with that signature. handleModifyResult reads the reply and closes
 * the screen on code "100".
 */
package com.talvovo.app_talvovo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BankListBean;
import com.talvovo.javabean.BankListBean.Bank_list;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;
import java.util.List;

public class ChangeBankCardActivity extends MyBaseActivity implements
		View.OnClickListener {

	private RelativeLayout bankLayout;
	private EditText cardBranchInput;
	private EditText realNameInput;
	private EditText cardNumberInput;
	/**
	 * Maps each displayed bank name to its id. It stays null until a successful parseBankList, and
	 * onClick relies on that null to block a submit before the list has loaded. If two banks share
	 * a name, the later id wins.
	 */
	private HashMap<String, String> bankIdMap;
	private Button submitButton;

	private ImageButton backButton;

	private Bundle extras;
	private String bankCardId;
	/**
	 * Holds the HAS_NOT_SET extra and is null when that extra is absent, which is why onCreate
	 * tests it with Boolean.TRUE.equals rather than unboxing it.
	 */
	private Boolean hasNotSet;

	private TextView hintText;

	private String appKey;
	private HashMap<String, String> params;
	private String requestUrl;
	private String queryUrl;
	private HttpUtils httpUtils;
	private RequestParams requestParams;

	private Gson gson;
	private BaseBean baseBean;

	private String sign;
	private BankListBean bankListBean;
	String[] bankNames;
	TextView bankNameView;
	int bankIndex;
	Dialog loadingDialog;
	private View loadingView;

	private String[] bankIds;

	private String bankId;

	/**
	 * Clears the shared params first, so the signature covers only app_key and nothing left over
	 * from an earlier submit.
	 */
	private void loadBankInfo() {
		params.clear();
		params.put("app_key", appKey);
		queryUrl = RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/member/member_bank/show_bank_info.html", true);

		LogUtils.debug("银行卡信息列表", queryUrl);

		httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, queryUrl, new BankCardQueryCallback(
				ChangeBankCardActivity.this));
	}

	/**
	 * Expects onClick to have set requestUrl and sign already. The body fields mirror the params
	 * signed there, so changing one set without the other breaks the signature match.
	 */
	private void submitBankCard() {
		httpUtils = new HttpUtils();
		requestParams = new RequestParams();
		requestParams.addBodyParameter("id", bankCardId);
		requestParams.addBodyParameter("bank_id", bankIdMap.get(bankNameView
				.getText().toString()));
		// 开户行传空值
		requestParams.addBodyParameter("card_branch", "");
		requestParams.addBodyParameter("realname", realNameInput.getText()
				.toString());
		requestParams.addBodyParameter("card_sn", cardNumberInput.getText()
				.toString());
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", sign);

		LogUtils.debug("~~~~~~~~~~~~~~~~~~~~~~", "~~~~~~~~~~~~~~~~~~~~~");
		LogUtils.debug("id", bankCardId);
		LogUtils.debug("bank_id", bankIdMap.get(bankNameView.getText().toString()));
		LogUtils.debug("card_branch", cardBranchInput.getText().toString());
		LogUtils.debug("realname", realNameInput.getText().toString());
		LogUtils.debug("card_sn", cardNumberInput.getText().toString());
		LogUtils.debug("app_key", "***");

		httpUtils.send(HttpMethod.POST, requestUrl, requestParams,
				new BankCardUpdateCallback(ChangeBankCardActivity.this));
	}



	/**
	 * The dialog is not cancelable, so the back key cannot dismiss it; nothing in this method
	 * closes it.
	 */
	private void showLoading() {
		loadingDialog = new Dialog(this, R.style.FullHeightDialog);
		loadingView = View.inflate(this, R.layout.loading_indicator, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();

	}

	/**
	 * 解析返回银行列表数据
	 * 
	 * @param result
	 */
	protected void parseBankList(String result) {
		gson = new Gson();
		baseBean = gson.fromJson(result, BaseBean.class);
		// Only code "100" fills the arrays and the map. Any other code leaves bankNames null, so
		// the picker shows no items, and leaves bankIdMap null, so submit stays blocked.
		if ("100".equals(baseBean.code)) {
			bankListBean = gson.fromJson(result, BankListBean.class);
			List<Bank_list> bankList = bankListBean.data.bank_list;
			bankNames = new String[bankList.size()];
			bankIds = new String[bankList.size()];
			bankIdMap = new HashMap<String, String>();

			// Builds the arrays and the map in one pass so indexes line up. For example, banks
			// [{A,3},{B,7}] give bankNames [A,B], bankIds [3,7] and map {A:3, B:7}.
			for (int i = 0; i < bankList.size(); i++) {
				bankIdMap.put(bankList.get(i).name, bankList.get(i).id);
				bankNames[i] = bankList.get(i).name;
				bankIds[i] = bankList.get(i).id;
			}

		}

	}

	protected void handleModifyResult(String result) {
		gson = new Gson();
		baseBean = gson.fromJson(result, BaseBean.class);
		// On success the screen finishes; on any other code it stays open and shows the server's
		// message.
		if ("100".equals(baseBean.code)) {

			Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
		}

	}

	public void showBankPicker(String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);

		// Picker rows follow bankNames order, so row i matches bankIds[i].
		builder.setItems(bankNames, new BankCardTypeDialogListener(this));
		builder.create().show();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.card_type_layout:
			showBankPicker("请选择银行");
			break;

		case R.id.submit_bank_info:
			if ((TextUtils.isEmpty(realNameInput.getText().toString())) || TextUtils.isEmpty(cardNumberInput.getText().toString())) {
				Toast.makeText(this, "请填写参数", Toast.LENGTH_SHORT)
						.show();

			} else {
				
				int cardNumLength = cardNumberInput.getText().toString()
						.length();
				LogUtils.debug("银行卡的长度", cardNumLength + "");
				// Counts characters, with both bounds inclusive: 19 characters passes, 15 or 21
				// fails.
				if (cardNumLength < 16 || cardNumLength > 20) {
					Toast.makeText(this, "银卡长度有误", Toast.LENGTH_SHORT).show();
				} else if (bankIdMap == null) {
					Toast.makeText(this, "请选择银行", Toast.LENGTH_SHORT).show();
				} else {
					showLoading();

					// params is not cleared here, so keys from loadBankInfo stay in it; app_key is
					// re-put with the same value. bank_id comes from the name shown in
					// bankNameView, and it is null if that text is not a key in the map.
					params.put("id", bankCardId);
					params.put("bank_id",
							bankIdMap.get(bankNameView.getText().toString()));
					params.put("card_branch", "");
					params.put("realname", realNameInput.getText().toString());
					params.put("card_sn", cardNumberInput.getText().toString());
					params.put("app_key", appKey);

					requestUrl = RequestSigner.signUrl(this, params,
							"https://www.shop.example/app/member/member_bank/mod_bank_info.html", false);

					LogUtils.debug("~~~~~~~~~~~~~~~~~~~~~~", "~~~~~~~~~~~~~~~~~~~~~");
					LogUtils.debug("id", bankCardId);
					LogUtils.debug("bank_id", bankIdMap.get(bankNameView.getText()
							.toString()));
					LogUtils.debug("card_branch", cardBranchInput.getText()
							.toString());
					LogUtils.debug("realname", realNameInput.getText().toString());
					LogUtils.debug("card_sn", cardNumberInput.getText().toString());
					LogUtils.debug("app_key", "***");
					// Must be read right after signUrl so that the signature belongs to this
					// params set, and before submitBankCard, which sends it.
					sign = RequestSigner.lastSign;

					submitBankCard();

				}
			}

			break;
		case R.id.img_back_change_bank:
			this.onBackPressed();
			break;

		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_bank_card_layout);

		// Without extras, bankCardId, bankId and hasNotSet all stay null.
		extras = getIntent().getExtras();
		if (extras != null) {
			bankCardId = (String) extras.get("id");

			bankId = (String) extras.get("bank_id");
			hasNotSet = (Boolean) extras.get("HAS_NOT_SET");

		}

		bankLayout = (RelativeLayout) findViewById(R.id.card_type_layout);
		cardBranchInput = (EditText) findViewById(R.id.input_card_branch);
		realNameInput = (EditText) findViewById(R.id.input_realname);
		cardNumberInput = (EditText) findViewById(R.id.input_bank_card_num);
		submitButton = (Button) findViewById(R.id.submit_bank_info);
		backButton = (ImageButton) findViewById(R.id.img_back_change_bank);
		hintText = (TextView) findViewById(R.id.text_bank_card_hint);

		bankNameView = (TextView) findViewById(R.id.bank_name);

		if (Boolean.TRUE.equals(hasNotSet)) {
			hintText.setText("请设置您的银行卡信息");
		}
		// ---取appKey
		appKey = PreferenceStore.getString(this, "app_key");
		// Has to exist before loadBankInfo, which clears it and fills it.
		params = new HashMap<String, String>();

		// The fetch starts before any click listener is attached, so a bank can only be picked
		// after setup ends.
		loadBankInfo();

		bankLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);



	}

}
