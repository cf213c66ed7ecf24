/*
 * Shows a panic-buy content window that is closed through its close image, while an initial press
 * outside the window's bounds is swallowed. The outside layout gets a PanicBuyClickListener built
 * with this activity.
 */
package com.talvovo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;

// 抢购内容窗体
public class PanicBuyWindowActivity extends MyBaseActivity implements OnClickListener {
	private ImageView closeButton;
	private RelativeLayout outsideLayout;

	/**
	 * A point counts as outside only beyond the decor view bounds widened by the window touch
	 * slop; with a slop of 16 and a 1080-wide decor, x = 1100 exceeds 1096 and is outside, while x
	 * = -10 is not.
	 */
	private boolean isTouchOutside(Activity context, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int windowTouchSlop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		View decor = context.getWindow().getDecorView();
		if (x < -windowTouchSlop
				|| y < -windowTouchSlop
				|| x > decor.getWidth() + windowTouchSlop
				|| y > decor.getHeight() + windowTouchSlop) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_close:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_panic_buy_window);
		outsideLayout = (RelativeLayout) findViewById(R.id.outside_layout);
		closeButton = (ImageView) findViewById(R.id.imgbtn_close);
		closeButton.getLayoutParams();
		closeButton.setOnClickListener(this);
		outsideLayout.setOnClickListener(new PanicBuyClickListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming an outside ACTION_DOWN keeps it from the base Activity touch handling, which
		// can finish a window on outside touches.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& isTouchOutside(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}


}
