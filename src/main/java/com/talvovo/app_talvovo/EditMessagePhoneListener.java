/*
 * Opens EditMyPhoneActivity with the current mobile text under the extra "edit_messge_phone". It
 * sets needsReload on this activity before leaving.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

class EditMessagePhoneListener implements View.OnClickListener {

	final EditMyMessgeActivity activity;

	EditMessagePhoneListener(EditMyMessgeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent editPhoneIntent = new Intent(activity, EditMyPhoneActivity.class);
		editPhoneIntent.putExtra("edit_messge_phone", activity.mobileText.getText().toString());
		activity.needsReload = true;
		activity.startActivity(editPhoneIntent);
	}

}
