/*
 * Toggles an extra option on ConfigPhoneFragment, using the view's Boolean tag as its on/off state
 * and mirroring it in extraSelections, which SubmitClickListener joins into pj_ids.
 */
package com.talvovo.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.util.UiUtil;

class ToggleClickListener implements View.OnClickListener {

	final ConfigPhoneFragment owner;

	ToggleClickListener(ConfigPhoneFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		TextView checkBox = (TextView) v;
		// The tag must already hold a Boolean; a null tag fails on unboxing.
		if ((Boolean) v.getTag()) {
			v.setTag(false);
			owner.extraSelections.remove(v.getId() + "");
			checkBox.setTextColor(Color.parseColor("#ff999999"));
			checkBox.setBackgroundResource(R.drawable.button_gray_bg);
			checkBox.setPadding(
					UiUtil.dpToPx(owner.detailsActivity, 10),
					UiUtil.dpToPx(owner.detailsActivity, 5),
					UiUtil.dpToPx(owner.detailsActivity, 10),
					UiUtil.dpToPx(owner.detailsActivity, 5));

		} else {
			v.setTag(true);
			// Key and value are both the view id as a string.
			owner.extraSelections.put(v.getId() + "", v.getId() + "");
			checkBox.setTextColor(Color.parseColor("#ffffff"));
			checkBox.setBackgroundResource(R.drawable.button_blue_bg);
			// Padding is set again because a new background resource can override it.
			checkBox.setPadding(
					UiUtil.dpToPx(owner.detailsActivity, 10),
					UiUtil.dpToPx(owner.detailsActivity, 5),
					UiUtil.dpToPx(owner.detailsActivity, 10),
					UiUtil.dpToPx(owner.detailsActivity, 5));
		}
	}
}
