/*
 * Opens a community screen for a tapped row, chosen by listType. The Intent is kept in
 * activity.intent before it is started.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommunityItemClickListener implements AdapterView.OnItemClickListener {
	final BuyerActivity activity;
	int listType;

	public CommunityItemClickListener(BuyerActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// Type 1 passes tid as position + 1, so row 0 opens tid "1", the same 1-based numbering
		// AnswerAdapter uses for icons.
		if (1 == listType) {
			activity.intent = new Intent(activity, QaCommunityActivity.class);
			activity.intent.putExtra("tid", String.valueOf(position + 1));
			activity.startActivity(activity.intent);

		}
		// Type 2 passes the id of the answer_list entry at the same position, so that list must
		// still match the rows on screen.
		if (2 == listType) {
			activity.intent = new Intent(activity, WenDaCommunityActivity.class);
			activity.intent.putExtra("id", activity.myQuestionBean.data.answer_list.get(position).id);
			activity.startActivity(activity.intent);

		}

	}
}
