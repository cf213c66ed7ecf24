/*
 * Opens QaCommunityActivity for a tapped Q&A row, passing a type id as a string extra.
 */
package com.talvovo.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvovo.app_talvovo.QaCommunityActivity;

class QaItemClickListener implements AdapterView.OnItemClickListener{
	HotQaFragment owner;
	int position;
	private Intent clickIntent;
	
	public QaItemClickListener(HotQaFragment owner, int position){
		this.owner=owner;
		this.position=position;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		clickIntent =new Intent(owner.getActivity(), QaCommunityActivity.class);
		// The tid is the zero-based row index plus one as a string; for example, row 0 sends "1"
		// and row 2 sends "3".
		clickIntent.putExtra("tid", (position+1) + "");
		owner.startActivity(clickIntent);
		
	}
}
