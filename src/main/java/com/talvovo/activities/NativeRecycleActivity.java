/*
 * Shows the device's brand and model and signs a goods-property URL keyed by them. onCreate puts
 * Build.BRAND and Build.MODEL under "brd" and "mdl" and stores the signed URL. When the screen is
 * started with MAINUI true, it shows a spinning loading dialog that cannot be cancelled, and the
 * dialog's animation listener goes on from there. Otherwise it writes the brand and model into the
 * two text views. The action button is handed to an OpenConfigClickListener, and back closes the
 * screen.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class NativeRecycleActivity extends MyBaseActivity {

	TextView brandText;
	TextView modelText;
	String requestUrl;
	private ImageButton backButton;
	private Button actionButton;
	private RotateAnimation hideAnimation;
	private TextView loadingText;
	private ImageView loadingImage;
	Dialog loadingDialog;
	private View loadingView;
	/**
	 * This stays false when no extras arrive, so the text views are filled directly.
	 */
	private boolean mainUi=false;
	private void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.TranslucentDialog);
		loadingView = View
				.inflate(this, R.layout.activity_dialog_loading, null);
		loadingImage = (ImageView) loadingView
				.findViewById(R.id.dialog_login_loading_image);
		loadingText = (TextView) loadingView
				.findViewById(R.id.dialog_login_loading_text);
		loadingDialog.setContentView(loadingView);
		// Back cannot close this dialog, so it stays up until code dismisses it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		// The image turns once through 0 to 360 degrees around its own centre over 800 ms; no
		// repeat count is set.
		hideAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		hideAnimation.setDuration(800);
		loadingImage.startAnimation(hideAnimation);
		hideAnimation.setAnimationListener(new DeviceInfoAnimListener(this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_nativerecycle);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("brd", Build.BRAND);
		params.put("mdl", Build.MODEL);
		requestUrl = RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/goods/get_goods_prop_desc_data.html", true);
		// Spaces in the brand or model become "+" in the stored URL, so a model "AB 12" is sent as
		// "AB+12".
		requestUrl=requestUrl.replace(" ", "+");
		LogUtils.log("shopapp",requestUrl);
		brandText = (TextView) findViewById(R.id.brand_text);
		modelText = (TextView) findViewById(R.id.model_text);
		backButton = (ImageButton) findViewById(R.id.button2);
		actionButton = (Button) findViewById(R.id.testdevices_bitton);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mainUi = extras.getBoolean("MAINUI");	
		}
		if (mainUi) {
			showLoadingDialog();
		}else{
			brandText.setText(Build.BRAND);
			modelText.setText(Build.MODEL);
		}
		
		actionButton.setOnClickListener(new OpenConfigClickListener(this));
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NativeRecycleActivity.this.finish();
				

			}
		});

	}
}
