/*
 * Likes one reply: puts the row's id into the activity's paramsMap, signs the like URL with
 * RequestSigner, marks the activity as loading and sends the request through the adapter.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.view.View.OnClickListener;

import com.talvovo.util.RequestSigner;

class LikeClickListener implements OnClickListener {

	final BackListAdapter adapter;

	private final int position;

	LikeClickListener(BackListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private String likeUrl;

	@Override
	public void onClick(View arg0) {

		// paramsMap is shared by the activity, so it is cleared to keep earlier parameters out of
		// the signed URL.
		adapter.activity.paramsMap.clear();
		adapter.activity.paramsMap.put("id",adapter. activity.backList.get(
				position).id);
		likeUrl = RequestSigner.signUrl(adapter.activity,
						adapter.activity.paramsMap, "http://www.shop.example/app/answer/answer_item_click_likes.html",
						true);

		adapter.activity.isLoading = true;

		adapter.sendLikeRequest(likeUrl, 0, arg0);

		if (!adapter.activity.isLoading) {
			adapter.reloadData();
		}
	}

}
