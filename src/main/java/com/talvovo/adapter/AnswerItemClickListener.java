/*
 * Opens WenDaCommunityActivity for a tapped answer row, sending the id of that row's answer as the
 * "id" extra.
 */
package com.talvovo.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvovo.app_talvovo.WenDaCommunityActivity;

class AnswerItemClickListener implements AdapterView.OnItemClickListener{
	
	final MyAnswerFragment fragment;
	int type;
	public AnswerItemClickListener(MyAnswerFragment _fragment,int _type)
	{
		fragment=_fragment;
		type=_type;
	}
	
	private Intent intent;
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		intent = new Intent(fragment.getActivity(), WenDaCommunityActivity.class);
		// The tapped position indexes answer_list directly, which matches because a type-2
		// QaListAdapter draws that same list in order.
		intent.putExtra("id", fragment.myQuestionBean.data.answer_list.get(position).id);//传递参数
		fragment.startActivity(intent);
		
	}

	
}
