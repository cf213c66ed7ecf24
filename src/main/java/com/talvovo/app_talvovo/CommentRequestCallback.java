/*
 * Handles the reply to a posted comment in WenDaCommunityActivity, and re-enables sendButton on
 * every outcome. On code "100" it builds a back-list entry from the returned info and member data,
 * with likes starting at "0". It appends that entry to backList, hides the empty view and the
 * keyboard, clears the text and chosen photo, and refreshes backAdapter. Any other code shows the
 * server message. A network failure refetches the details through CommentRetryCallback.
 */
package com.talvovo.app_talvovo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.ConsulationCommentReturnBean;
import com.talvovo.javabean.HotQADetailsBean;
import com.talvovo.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

class CommentRequestCallback extends RequestCallBack<String> {
	final WenDaCommunityActivity activity;

	CommentRequestCallback(WenDaCommunityActivity activity) {
		this.activity = activity;
	}

	private BaseBean baseBean;
	private ConsulationCommentReturnBean commentReturn;

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.sendButton.setClickable(true);

		activity.httpUtils.send(HttpMethod.GET, activity.infoUrl,
				new CommentRetryCallback(this));

	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		DebugLog.log("提价评论返回的json", info.result);

		// The generic bean is read first for code and message; the full comment bean is parsed
		// only when the code is "100".
		baseBean = activity.gson.fromJson(info.result, BaseBean.class);

		activity.sendButton.setClickable(true);

		if ("100".equals(baseBean.code)) {

			activity.defaultBar.setVisibility(View.VISIBLE);
			activity.inputBar.setVisibility(View.GONE);

			commentReturn = activity.gson.fromJson(info.result,
					ConsulationCommentReturnBean.class);

			// Back_list is an inner class, so it needs an enclosing HotQADetailsBean instance to
			// be created.
			HotQADetailsBean bean = new HotQADetailsBean();
			HotQADetailsBean.Back_list backBean = bean.new Back_list();
			backBean.setAddtime(commentReturn.data.info.addtime);
			backBean.setId(commentReturn.data.info.id);
			backBean.setLikes("0");
			backBean.setContent(commentReturn.data.info.content);
			backBean.setMember_info(commentReturn.data.member_info);

			List<HotQADetailsBean.Back_list> backList1 = new ArrayList<HotQADetailsBean.Back_list>();
			backList1.add(backBean);

			// The entry is added at the end, so the new comment appears as the last row.
			activity.backList.addAll(backList1);

			if (activity.emptyView.isShown()) {
				activity.emptyView.setVisibility(View.GONE);
			}

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.commentEdit, InputMethodManager.SHOW_FORCED);
			// Hiding through the edit field's window token closes the keyboard, so the call just
			// before it has no lasting effect on what is shown.
			imm.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0);
			activity.commentEdit.setText("");
			activity.imagePath = null;
			activity.photoImage.setImageDrawable(null);

			// This must come after the list change so that getCount and getView see the added row.
			activity.backAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, baseBean.message, Toast.LENGTH_SHORT)
					.show();

		}

	}

}
