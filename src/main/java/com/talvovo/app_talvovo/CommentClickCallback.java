/*
 * Carries the position, comment id and reply content of a clicked comment through an HTTP request.
 * On success it passes them, with the response JSON, to TaoDetailActivity.handlePraiseResult; on
 * failure it only shows a toast.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.DebugLog;
import com.talvovo.util.UiUtil;

class CommentClickCallback extends RequestCallBack<String> {
	final TaoDetailActivity activity;
	/**
	 * These values are fixed when the request is made, so the result is matched to the comment
	 * that was clicked even if other clicks follow.
	 */
	private final int position;
	private final String commentId;
	private final String replyContent;

	CommentClickCallback(TaoDetailActivity activity, int position,
			String commentId, String replyContent) {
		this.activity = activity;
		this.position = position;
		this.commentId = commentId;
		this.replyContent = replyContent;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		DebugLog.log("评论点击后的json", info.result);

		activity.handlePraiseResult(info.result, position, commentId,
				replyContent);
	}

}
