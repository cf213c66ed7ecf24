/*
 * Listens for item clicks in TaoSuccessActivity; onItemClick takes no action on a click.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SuccessItemClickListener implements OnItemClickListener {
	final TaoSuccessActivity activity;

	SuccessItemClickListener(TaoSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
