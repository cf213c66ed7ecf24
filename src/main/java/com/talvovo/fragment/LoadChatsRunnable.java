/*
 * Loads every chat group and then every conversation into the Easemob managers, and logs that the
 * chat-server login succeeded once both calls return.
 */
package com.talvovo.fragment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.talvovo.util.LogUtils;

class LoadChatsRunnable implements Runnable {
    final ChatLoginCallback callback;

    LoadChatsRunnable(ChatLoginCallback chatLoginCallback) {
        this.callback = chatLoginCallback;
    }

    @Override
    public void run() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        LogUtils.log("main", "登陆聊天服务器成功！");
    }
}
