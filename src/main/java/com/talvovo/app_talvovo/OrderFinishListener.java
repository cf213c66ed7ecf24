/*
 * Finishes TaoErShouOrderActivity when its view is clicked.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.view.View.OnClickListener;

class OrderFinishListener implements OnClickListener {
	final TaoErShouOrderActivity activity;

	OrderFinishListener(TaoErShouOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
