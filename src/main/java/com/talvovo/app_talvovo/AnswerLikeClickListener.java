/*
 * Click handler on each answer's like counter. It reads the list position from the view's tag,
 * signs a like request for that answer's id and hands the URL and the view to the adapter to send.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;

class AnswerLikeClickListener implements View.OnClickListener {

	final QaAnswerListAdapter adapter;

	AnswerLikeClickListener(QaAnswerListAdapter adapter) {
		this.adapter = adapter;
	}

	private int position;

	@Override
	public void onClick(View v) {
		// requestParams is shared on the activity, so it is cleared first so that only the id goes
		// into the signature.
		adapter.activity.requestParams.clear();
		position = (Integer) v.getTag();
		adapter.activity.requestParams.put("id",
				adapter.activity.answers.get(position).id);
		String signUrl = RequestSigner.signUrl(adapter.activity,
				adapter.activity.requestParams,
				"https://www.shop.example/app/answer/answer_click_likes.html",
				true);
		LogUtils.log("问题点赞", signUrl);
		adapter.sendLike(signUrl, v);
	}
}
