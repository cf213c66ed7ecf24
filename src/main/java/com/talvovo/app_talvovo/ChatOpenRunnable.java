/*
 * Posted to the UI thread by ChatLoginCallback2 after chat login succeeds, it loads local groups
 * and conversations. It then builds the chat screen intent from TaoDetailActivity's hxLoginBean
 * and goodsBean and starts it.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.talvovo.activities.ChatActivity;
import com.talvovo.util.LogUtils;

class ChatOpenRunnable implements Runnable {
    final ChatLoginCallback2 callback;

    ChatOpenRunnable(ChatLoginCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // ** 第一次登录或者之前logout后，加载所有本地群和回话
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();

        LogUtils.log("main", "登陆聊天服务器成功！");
        // 跳转到聊天界面
        callback.activity.loginIntent = new Intent(callback.activity, ChatActivity.class);// 申请聊天界面
        callback.activity.loginIntent.putExtra("groupId", callback.activity.crowdId);// 要聊天的群id
        callback.activity.loginIntent.putExtra("description",
                callback.activity.hxLoginBean.data.member_goods.description);
        callback.activity.loginIntent.putExtra("g_name", callback.activity.hxLoginBean.data.member_goods.g_name);
        // Image extras are full URLs made by putting img_server_name in front of each relative
        // image path from the login response.
        callback.activity.loginIntent.putExtra("shop_img", callback.activity.hxLoginBean.data.img_server_name
                + callback.activity.hxLoginBean.data.member_goods.img);
        callback.activity.loginIntent.putExtra("my_head_img", callback.activity.hxLoginBean.data.img_server_name
                + callback.activity.hxLoginBean.data.send_user.head_img);
        callback.activity.loginIntent.putExtra("receiver_head_img", callback.activity.hxLoginBean.data.img_server_name
                + callback.activity.hxLoginBean.data.send_to_user.head_img);
        callback.activity.loginIntent.putExtra("ChatUsername",
                callback.activity.hxLoginBean.data.send_to_user.show_username);
        // FROM_HISTORY is always false on this path.
        callback.activity.loginIntent.putExtra("FROM_HISTORY", false);
        // The current price comes from goodsBean, so that bean must be loaded before this runs,
        // along with every hxLoginBean field read above, or the lookups throw.
        callback.activity.loginIntent.putExtra("prices_now",
                callback.activity.goodsBean.data.depreciate_info.afterdepreciate_price);
        callback.activity.startActivity(callback.activity.loginIntent);
        // The progress dialog is closed only after the chat screen has been started.
        callback.activity.progressDialog.dismiss();
    }
}
