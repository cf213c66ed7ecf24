/*
 * Presents a camera, album or cancel choice and reports it to the caller with result code 196. The
 * camera and album buttons each return a CAMEAR boolean, true for camera and false for album.
 * Cancel, or any touch that reaches the activity, closes it without a result. When a RESULT_OK
 * result arrives, onActivityResult merges its extras and data into the launching intent and
 * returns that.
 */
package com.talvovo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvovo.R;
import com.talvovo.base.MyBaseActivity;

public class SelectPicPopupWindowActivity extends MyBaseActivity implements OnClickListener{

	private Button cameraButton,albumButton,cancelButton;
	private Intent resultIntent;//点击相机或者相册后返回的intent
	/**
	 * The intent this activity was launched with; onActivityResult adds the returned extras and
	 * data URI to it and sends it back as the result.
	 */
	private Intent originalIntent;
	
	private int selectedMode = 0;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 要将返回值传出去
		if (resultCode == Activity.RESULT_OK) {
			// Extras and data are copied separately and each only when present, so a result
			// carrying just one of them still gets forwarded.
			if (data.getExtras() != null) {
				originalIntent.putExtras(data.getExtras());
			}
			if (data.getData() != null){
				originalIntent.setData(data.getData());
			}
			SelectPicPopupWindowActivity.this.setResult(196, originalIntent);
			SelectPicPopupWindowActivity.this.finish();
		} 
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_take_photo_btn_1:
			resultIntent = new Intent();
			resultIntent.putExtra("CAMEAR", true);
			SelectPicPopupWindowActivity.this.setResult(196, resultIntent);
            SelectPicPopupWindowActivity.this.finish();
			break;
		case R.id.item_pick_photo_btn_2:
			resultIntent = new Intent();
			resultIntent.putExtra("CAMEAR", false);
			SelectPicPopupWindowActivity.this.setResult(196, resultIntent);
            SelectPicPopupWindowActivity.this.finish();
			break;
		case R.id.item_cancel_btn_3:
			SelectPicPopupWindowActivity.this.finish();
			break;
		}
	}
	
	/* 点击空白处取消 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by child views land here, so tapping outside the buttons closes the
		// popup; no result is set in that case.
		SelectPicPopupWindowActivity.this.finish();
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_popupwindow_1);
		originalIntent = getIntent();
		//控件
		cameraButton = (Button) findViewById(R.id.item_take_photo_btn_1);
		albumButton = (Button) findViewById(R.id.item_pick_photo_btn_2);
		cancelButton = (Button) findViewById(R.id.item_cancel_btn_3);
		LinearLayout pullLayout = (LinearLayout) findViewById(R.id.pull_linearlayout_view);
		
		pullLayout.setOnClickListener(new SelectPicPopupClickListener(SelectPicPopupWindowActivity.this));
		cancelButton.setOnClickListener(SelectPicPopupWindowActivity.this);
		albumButton.setOnClickListener(SelectPicPopupWindowActivity.this);
		cameraButton.setOnClickListener(SelectPicPopupWindowActivity.this);
	}
}
