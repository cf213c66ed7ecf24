/*
 * Loads the signed-in member's chat list from the server and shows the locally cached chat groups
 * in a list. onCreate reads the intent extras, takes the group list cached by EMGroupManager and
 * starts loadChatList, which signs the app key and posts it, handing the reply to
 * ChatGroupsRequestCallBack. onChatListLoaded parses a reply string and groups the crowd ids of
 * each multi-crowd chat entry into listMap, groupIdLists and related lookups. It then binds a
 * GroupAdapter over the cached groups list.
 */
package com.talvovo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.adapter.GroupAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.ChatListBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ChatGroupsListActivity extends BaseActivity {

	private List<EMGroup> groups;
	private ListView listView;
	private ImageButton backButton3;
	private HttpUtils httpUtils;
	private HashMap<String, String> params;
	private Gson gson;
	private HashMap<String, String> crowdMap;
	private String allCrowdIds;
	private ChatListBean chatList;
	/**
	 * Keyed 0..n-1 in the order multi-crowd chat entries appear, not by their chat_info index.
	 */
	private HashMap<Integer, List<String>> listMap;
	private ArrayList<String> groupIdLists;
	private String memberId;
	private boolean isGroupList;

	private GroupAdapter groupAdapter;
	private String idsList;
	/**
	 * Comma-joined user names of all local conversations; kept as a field, so each
	 * onChatListLoaded call appends to what earlier calls built.
	 */
	private String conversationIds;
	private String appKey;

	// 请求聊天列表
	public void loadChatList() {

		// Cleared so keys from an earlier request do not enter the signature.
		params.clear();

		appKey = PreferenceStore.getString(this, "app_key");
		params.put("app_key", appKey);

		// Must run before lastSign is read below, since signing stores its result there.
		RequestSigner.signUrl(this, params,
				"http://app.example/app/member/chat/chat_list.html", false);

		RequestParams rParams = new RequestParams();
		rParams.addBodyParameter("app_key", appKey);
		rParams.addBodyParameter("sign", RequestSigner.lastSign);
		LogUtils.debug("ConstantValue.CHAT_HISTORY",
				"http://app.example/app/member/chat/chat_list.html");
		httpUtils.send(HttpMethod.POST,
				"http://app.example/app/member/chat/chat_list.html", rParams,
				new ChatGroupsRequestCallBack(this));
	}

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_all_history, null);
	}

	protected void onChatListLoaded(String result) {
		BaseBean bean = gson.fromJson(result, BaseBean.class);
		// The full ChatListBean is parsed only when the base code equals "100"; any other code
		// just shows the server message.
		if ("100".equals(bean.code)) {
			chatList = gson.fromJson(result, ChatListBean.class);
			crowdMap = new HashMap<String, String>();
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			// Maps each chat_info index to its to_crowd size, e.g. sizes [1,3,2] give {0:1, 1:3,
			// 2:2}.
			HashMap<Integer, Integer> counts = new HashMap<Integer, Integer>();
			listMap = new HashMap<Integer, List<String>>();
			groupIdLists = new ArrayList<String>();

			String ids = "";
			for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
				String groupId = group.getId();
				if (TextUtils.isEmpty(ids)) {
					ids = groupId;
				} else {
					ids = ids + "," + groupId;
				}
			}
			LogUtils.debug("chatIDS!!!!!!!", ids);

			Hashtable<String, EMConversation> conversations = EMChatManager
					.getInstance().getAllConversations();
			for (EMConversation conversation : conversations.values()){
			    if(TextUtils.isEmpty(conversationIds)){
			    	conversationIds = conversation.getUserName();
			    }else{
			    	conversationIds = conversationIds+","+conversation.getUserName();
			    }
			}
			int count = 0;
			for (int i = 0; i < chatList.data.chat_info.size(); i++) {
				counts.put(i, chatList.data.chat_info.get(i).to_crowd.size());
				ArrayList<String> groudIdList = new ArrayList<String>();
				// Only entries with two or more crowds are grouped; with sizes [1,3,2], indexes 1
				// and 2 become listMap keys 0 and 1.
				if (chatList.data.chat_info.get(i).to_crowd.size() > 1) {
					String groupIds = "";
					count++;
					for (int j = 0; j < chatList.data.chat_info.get(i).to_crowd
							.size(); j++) {
						// A substring test on the joined conversation string, so only crowds that
						// already have a local conversation enter groudIdList.
						if(conversationIds != null && conversationIds.contains(chatList.data.chat_info.get(i).to_crowd
									.get(j).crowd_id)){
						    groudIdList
								.add(chatList.data.chat_info.get(i).to_crowd
									.get(j).crowd_id);
						    LogUtils.debug("执行到这步了吗？？？？？？", "!!!!!!!!!!!!!!!");
						}
						if (TextUtils.isEmpty(allCrowdIds)) {
							allCrowdIds = chatList.data.chat_info.get(i).to_crowd
									.get(j).crowd_id;
						} else {
							allCrowdIds = allCrowdIds
									+ ","
									+ chatList.data.chat_info.get(i).to_crowd
											.get(j).crowd_id;
						}
						if (TextUtils.isEmpty(groupIds)) {
							groupIds = chatList.data.chat_info.get(i).to_crowd
									.get(j).crowd_id;
						} else {
							groupIds = groupIds
									+ ","
									+ chatList.data.chat_info.get(i).to_crowd
											.get(j).crowd_id;
						}
						// Maps crowd id to its chat_info index; a crowd id seen again takes the
						// later index.
						map.put(chatList.data.chat_info.get(i).to_crowd.get(j).crowd_id,
								i);
					}
					
					groupIdLists.add(groupIds);
					LogUtils.debug("groudIdList!!!!!", groudIdList.size()+"");
					listMap.put(count - 1, groudIdList);
				}

			}
			LogUtils.debug("listMap!!!!!", listMap.size()+"");
			// The adapter shows the groups cached in onCreate, not the parsed chat list.
			groupAdapter = new GroupAdapter(ChatGroupsListActivity.this,
					1, groups);
			listView.setAdapter(groupAdapter);
			groupAdapter.notifyDataSetChanged();
		} else {
			UiUtil.showToast(this, bean.message);
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.list);
		backButton3 = (ImageButton) findViewById(R.id.ib_back);
		backButton3.setOnClickListener(new BackClickListener(this));

		params = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		gson = new Gson();
		Bundle b = getIntent().getExtras();

		if (b != null) {
			memberId = b.getString("memberID");
			isGroupList = b.getBoolean("IsGroudList");
		}
		
		if(!isGroupList){
			 // Ids are read only when the extras did not mark this as a group list.
			 idsList = b.getString("IdsList");
		}
		
		// 获取本地缓存的群
		groups = EMGroupManager.getInstance().getAllGroups();
		LogUtils.debug("grouplist", groups.size()+"");
		loadChatList();

		getResources().getString(R.string.Is_sending_a_request);
		registerForContextMenu(listView);
	}

	

}
