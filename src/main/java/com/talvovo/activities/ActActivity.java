/*
 * Shows the activity_actactivity layout and keeps its image view in a field; nothing is loaded
 * into that image, and this screen does no other work.
 */
package com.talvovo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.talvovo.app_talvovo.R;

/**
 * 
 * 活动页面
 * 
 * 
 */

public class ActActivity extends Activity {

	private ImageView contentImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actactivity);

		contentImage = (ImageView) this.findViewById(R.id.iv_act_activity);

	}

}
