/*
 * Handles taps on chat list rows and decides which screen to open. The tapped row's EMConversation
 * from the activity's adapter supplies the username. The activity's isGroupList flag picks between
 * a group-level list and a member-level list. In the group list, a row whose listMap entry holds
 * more than one element opens another ChatListActivity for that group. A row whose username equals
 * the current Hx id shows the supplied toast, and any other row opens ChatActivity. Every extra
 * for ChatActivity is read from activity.chatList.data, so that response must be loaded before any
 * tap.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.talvovo.base.BaseApplication;
import com.talvovo.javabean.ChatListBean.Chat_info;
import com.talvovo.javabean.ChatListBean.Login_member;
import com.talvovo.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

class ChatListItemClickListener implements AdapterView.OnItemClickListener {
    final ChatListActivity activity;
    /**
     * Text shown when a group row's username is the current user's own Hx id.
     */
    private final String toastMessage;

    ChatListItemClickListener(ChatListActivity activity, String toastMessage) {
        this.activity = activity;
        this.toastMessage = toastMessage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		EMConversation conversation = (EMConversation) activity.adapter.getItem(position);
		final String username = conversation.getUserName();
		if(activity.isGroupList){

            // Read before the branch, so chatList and its data must be non-null even when the tap
            // only opens a nested list.
            String img_server_name = activity.chatList.data.img_server_name;
            Login_member login_member = activity.chatList.data.login_member;
            List<Chat_info> chat_info = activity.chatList.data.chat_info;
            // Checked in order: the map exists, has an entry at this row, that entry is non-null,
            // and it holds at least two elements. Any failed check falls through to the
            // single-chat branches.
            if (activity.listMap != null && activity.listMap.size() > position
            && activity.listMap.get(position) != null && (activity.listMap.get(position)).size() > 1) {
		    	// 进入该组的会话列表
				Intent intent = new Intent(activity, ChatListActivity.class);
				// The nested screen opens in member mode. IdsList, position and groudList come
				// from groupIdLists and groupMembers at the same row index, so those lists must
				// cover this position.
				intent.putExtra("IsGroudList", false);
				intent.putExtra("IdsList", activity.groupIdLists.get(position));
				intent.putExtra("position", position);
				// The cast needs the stored list to be an ArrayList at runtime, or a
				// ClassCastException is thrown.
				intent.putStringArrayListExtra("groudList", (ArrayList<String>) activity.groupMembers.get(position));
				LogUtils.log("groudIdsList.get(position)",activity.groupIdLists.get(position));
				activity.startActivity(intent);
			}
			else if (username.equals(BaseApplication.getInstance().getHxId())){

		        Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
			}
			else {
				// 进入聊天页面
				Intent intent = new Intent(activity, ChatActivity.class);
				// Both single-chat branches send chatType 2 and FROM_HISTORY true, and use the
				// conversation's username as groupId. Here the row index also indexes chat_info,
				// and the first to_crowd entry gives the other party's head image, name and
				// crowd_id.
				intent.putExtra("chatType", 2);
				intent.putExtra("groupId", username);
				intent.putExtra("FROM_HISTORY",true);
				intent.putExtra("shop_img",img_server_name+"/"+chat_info.get(position).goods_info.path_img);
				intent.putExtra("g_name",chat_info.get(position).goods_info.g_name);
				intent.putExtra("description",chat_info.get(position).goods_info.description);
				// my_head_img joins server name and path directly, while shop_img inserts a slash
				// between them.
				intent.putExtra("my_head_img",img_server_name+login_member.head_img);
				intent.putExtra("receiver_head_img", img_server_name+chat_info.get(position)
						.to_crowd.get(0).mid_info.head_img);
				intent.putExtra("ChatUsername",chat_info.get(position).to_crowd.get(0).mid_info.show_username);
				intent.putExtra("prices_now",chat_info.get(position).goods_info.jp_price);
				intent.putExtra("MID",chat_info.get(position).goods_info.mgid);
				intent.putExtra("crowd_id",chat_info.get(position).to_crowd.get(0).crowd_id);
				activity.startActivity(intent);
			}
		}
		else{
            // In member mode, activity.position selects the chat_info entry and the tapped row
            // index selects the member in its to_crowd list. For example, activity.position 3 and
            // a tap on row 1 read chat_info.get(3).to_crowd.get(1).
            String img_server_name = activity.chatList.data.img_server_name;
			List<Chat_info> chat_info = activity.chatList.data.chat_info;
			Login_member login_member = activity.chatList.data.login_member;
			Intent intent = new Intent(activity, ChatActivity.class);
				intent.putExtra("chatType", 2);
				intent.putExtra("groupId", username);
				intent.putExtra("FROM_HISTORY",true);
				intent.putExtra("shop_img",img_server_name+"/"+chat_info.get(activity.position).goods_info.path_img);
				intent.putExtra("g_name",chat_info.get(activity.position).goods_info.g_name);
				intent.putExtra("description",chat_info.get(activity.position).goods_info.description);
				intent.putExtra("my_head_img",img_server_name+login_member.head_img);
				intent.putExtra("receiver_head_img",img_server_name+chat_info.get(activity.position).to_crowd.get(position).mid_info.head_img);
				intent.putExtra("ChatUsername",chat_info.get(activity.position).to_crowd.get(position).mid_info.show_username);
				intent.putExtra("prices_now",chat_info.get(activity.position).goods_info.jp_price);
				intent.putExtra("MID",chat_info.get(activity.position).goods_info.mgid);
				intent.putExtra("crowd_id",chat_info.get(activity.position).to_crowd.get(position).crowd_id);
				activity.startActivity(intent);
		}

    }


}
