/*
 * Handles clicks on the main activity's title view: with no stored app key it opens the login
 * screen, otherwise it opens the group chat list for the member held by the owner fragment.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.view.View;

import com.talvovo.activities.ChatListActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.util.UiUtil;

class ChatEntryClickListener implements View.OnClickListener {

	final MemberCenterFragment owner;

	ChatEntryClickListener(MemberCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.appKey == null || "".equals(owner.appKey)) {
			UiUtil.showToast(owner.mainActivity, "请先登录");
			// The owner's shared intent field is overwritten here, so any intent it held from an
			// earlier click is replaced.
			owner.intent = new Intent(owner.mainActivity, LoginActivity.class);
			owner.intent.putExtra("ISFROMMAINUI", true);
			owner.startActivity(owner.intent);
			owner.mainActivity.overridePendingTransition(R.anim.fade,
					R.anim.hold);
		} else {
			owner.intent = new Intent(owner.mainActivity,
					ChatListActivity.class);
			// If reading the member id throws, for example before an index response has filled
			// indexBean, the login redirect runs only when appKey is empty; otherwise the chat
			// list still opens without a memberID extra.
			try {
				owner.intent
						.putExtra("memberID", owner.indexBean.data.member_info.id);
			} catch (Exception e) {
				// 未登录
				if (owner.appKey == null || "".equals(owner.appKey)) {
					UiUtil.showToast(owner.mainActivity, "请先登录");
					owner.intent = new Intent(owner.mainActivity,
							LoginActivity.class);
					owner.intent.putExtra("ISFROMMAINUI", true);
					owner.startActivity(owner.intent);
					owner.mainActivity.overridePendingTransition(R.anim.fade,
							R.anim.hold);
					return;
				}
			}
			owner.intent.putExtra("IsGroudList", true);
			owner.startActivity(owner.intent);
		}
	}
}
