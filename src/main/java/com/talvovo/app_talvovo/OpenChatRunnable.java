/*
 * Runs on the UI thread after a successful chat login and opens ChatActivity for the current item.
 * It loads local groups and conversations first, then builds the intent from the activity's
 * hxLogin and detail data, starts it and closes the loading dialog. hxLogin must already hold the
 * parsed login response.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.talvovo.activities.ChatActivity;
import com.talvovo.util.LogUtils;

class OpenChatRunnable implements Runnable {
	final ChatLoginCallback loginCallback;

	OpenChatRunnable(ChatLoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void run() {
		// 加载所有本地群和会话
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();

		LogUtils.log("main", "登陆聊天服务器成功！");
		loginCallback.activity.intent = new Intent(loginCallback.activity,
				ChatActivity.class);
		loginCallback.activity.intent.putExtra("groupId",
				loginCallback.activity.groupId);
		loginCallback.activity.intent.putExtra("description",
				loginCallback.activity.hxLogin.data.member_goods.description);
		loginCallback.activity.intent.putExtra("g_name",
				loginCallback.activity.hxLogin.data.member_goods.g_name);
		// Image URLs are built by plain concatenation of img_server_name and the stored path, so
		// any separator must already be part of one of them.
		loginCallback.activity.intent.putExtra(
				"shop_img",
				loginCallback.activity.hxLogin.data.img_server_name
						+ loginCallback.activity.hxLogin.data.member_goods.img);
		loginCallback.activity.intent
				.putExtra(
						"my_head_img",
						loginCallback.activity.hxLogin.data.img_server_name
								+ loginCallback.activity.hxLogin.data.send_user.head_img);
		loginCallback.activity.intent
				.putExtra(
						"receiver_head_img",
						loginCallback.activity.hxLogin.data.img_server_name
								+ loginCallback.activity.hxLogin.data.send_to_user.head_img);
		loginCallback.activity.intent.putExtra("ChatUsername",
				loginCallback.activity.hxLogin.data.send_to_user.show_username);
		loginCallback.activity.intent.putExtra("FROM_HISTORY", false);
		// Only the first entry of member_goods_info is read, so that list must hold at least one
		// element.
		loginCallback.activity.intent.putExtra(
				"prices_now",
				loginCallback.activity.detail.data.member_goods_info.get(0).jp_price);
		loginCallback.activity.startActivity(loginCallback.activity.intent);
		loginCallback.activity.loadingDialog11.dismiss();
	}
}
