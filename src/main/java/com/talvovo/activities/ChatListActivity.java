package com.talvovo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.adapter.ChatAllHistoryAdapter;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ChatListActivity extends BaseActivity {

	private String memberId;
	private ListView listView;
	private InputMethodManager inputMethodManager;
	private ImageButton backButton4;
	private HashMap<String, String> params;
	private HttpUtils httpUtils;
	private Gson gson;
	private HashMap<String, String> crowdMap;
	ChatListBean chatList;
	HashMap<Integer, List<String>> listMap;
	ArrayList<String> groupIdLists;
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	boolean isGroupList;
	private String idsList;
	private ArrayList<String> crowdIds;
	HashMap<Integer, List<String>> groupMembers;
	private ArrayList<String> currentGroupIds;
	private HashMap<Integer, ChatListBean> chatListByIndex;
	int position;
	ChatAllHistoryAdapter adapter;
	private String appKey;
	private ArrayList<Integer> unreadCounts;
	private int unreadTotal;
	private ArrayList<String> groupList;
	
	String allCrowdIds = "";

	/**
	 * Turns ids into conversation rows for the list.
	 */
	private Collection<? extends EMConversation> buildConversations(
			ArrayList<String> idsList) {
		List<EMConversation> conversazions = new ArrayList<EMConversation>();

		// listMap keys are contiguous from 0, so get(i) finds every group.
		if (isGroupList) {
			// 每个群组只取第一个会话，其余未归入群组的会话单独加入
			for (int i = 0; i < listMap.size(); i++) {
				// Each group is shown by a single conversation, built from its first crowd id.
				conversazions.add(new EMConversation(listMap.get(i).get(0), true));
			}
			for(String id:idsList){
				// This is a substring test against the comma-joined allCrowdIds. Ids of grouped
				// crowds are skipped because the group row already stands for them.
				if (!allCrowdIds.contains(id)) {
					conversazions.add(new EMConversation(id, true));
				}
			}
			return conversazions;
		} else {
			for(String id:idsList){
				conversazions.add(new EMConversation(id, true));
			}
			return conversazions;
		}
	}

	private void loadChatList() {
		params.clear();

		// This clears the old params and re-signs on every load. RequestSigner.lastSign must be
		// read after signUrl.
		appKey = PreferenceStore.getString(this, "app_key");
		params.put("app_key", appKey);

		RequestSigner.signUrl(this, params,
				"http://app.example/app/member/chat/chat_list.html", false);

		RequestParams rParams = new RequestParams();
		rParams.addBodyParameter("app_key", appKey);
		rParams.addBodyParameter("sign", RequestSigner.lastSign);
		LogUtils.debug("ConstantValue.CHAT_HISTORY",
				"http://app.example/app/member/chat/chat_list.html");
		httpUtils.send(HttpMethod.POST,
				"http://app.example/app/member/chat/chat_list.html", rParams,
				new ChatListRequestCallBack(this));
	}

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_all_history, null);
	}

	/**
	 * Runs after every load, including each onResume.
	 */
	protected void onChatListLoaded(String result) {
		BaseBean bean = gson.fromJson(result, BaseBean.class);
		if ("100".equals(bean.code)) {
			chatList = gson.fromJson(result, ChatListBean.class);
			// In group mode buildGroupList sets the adapter itself. Otherwise the ids come from
			// the "groudList" extra.
			if (isGroupList) {
				buildGroupList();
			} else {
			    buildSingleGroupMap();
			    conversations.clear();
				conversations.addAll(buildConversations(groupList));
				adapter = new ChatAllHistoryAdapter(this, 1, conversations,
						listMap, chatList, isGroupList, position, null);
				listView.setAdapter(adapter);
			}
		} else {
			UiUtil.showToast(this, bean.message);
		}
	}

	

	/**
	 * Only the entry at position is checked. The map therefore holds at most one entry, at key 0,
	 * which is the whole chatList, and only when that entry has at most one crowd.
	 */
	private void buildSingleGroupMap() {
		chatListByIndex = new HashMap<Integer, ChatListBean>();
		int count = 0;
		for (int i = 0; i < chatList.data.chat_info.size(); i++) {
			if(i==position){
			    if (chatList.data.chat_info.get(i).to_crowd.size() <= 1) {
				    count++;
				    chatListByIndex.put(count - 1, chatList);
			    }
			}
		}
		
	}

	/**
	 * Builds one row per multi-crowd entry plus one row per single crowd. unreadCounts and
	 * groupIdLists line up with the listMap keys.
	 */
	private void buildGroupList() {
		crowdMap = new HashMap<String, String>();
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		HashMap<Integer, Integer> counts = new HashMap<Integer, Integer>();
		listMap = new HashMap<Integer, List<String>>();
		groupIdLists = new ArrayList<String>();
		crowdIds = new ArrayList<String>();
		groupMembers = new HashMap<Integer, List<String>>();
		currentGroupIds = new ArrayList<String>();
		unreadCounts = new ArrayList<Integer>();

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
		currentGroupIds.clear();
		unreadCounts.clear();
		// Indexes are concatenated without a separator. For example, indexes 1 and 3 give "13".
		String positionCrowdIds = "";
		int count = 0;
		for (int i = 0; i < chatList.data.chat_info.size(); i++) {
			counts.put(i, chatList.data.chat_info.get(i).to_crowd.size());
			ArrayList<String> groudIdList = new ArrayList<String>();
			// Only entries with more than one crowd form a group, and count gives them keys
			// 0..n-1.
			if (chatList.data.chat_info.get(i).to_crowd.size() > 1) {
				positionCrowdIds = TextUtils.isEmpty(positionCrowdIds)?i+"":positionCrowdIds+i;
				String groupIds = "";
				count++;
				currentGroupIds.clear();
				unreadTotal =0;
				for (int j = 0; j < chatList.data.chat_info.get(i).to_crowd
						.size(); j++) {
					EMConversation conversation = new EMConversation(chatList.data.chat_info.get(i)
							.to_crowd.get(j).crowd_id, true);
					// unreadTotal sums the unread messages of every crowd in this entry. For
					// example, crowds with 2 and 3 unread give 5.
					unreadTotal += conversation.getUnreadMsgCount();
					// crowdIds receives every crowd id. buildConversations later drops the grouped
					// ones by checking allCrowdIds.
					crowdIds.add(chatList.data.chat_info.get(i).to_crowd
							.get(j).crowd_id);
					groudIdList.add(chatList.data.chat_info.get(i).to_crowd
							.get(j).crowd_id);
					currentGroupIds.add(chatList.data.chat_info.get(i).to_crowd
							.get(j).crowd_id);
					// allCrowdIds is not reset, so every reload appends the ids again.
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
					map.put(chatList.data.chat_info.get(i).to_crowd
							.get(j).crowd_id, i);
				}
				unreadCounts.add(unreadTotal);
				groupIdLists.add(groupIds);
				LogUtils.debug("groudIdList!!!!!", groudIdList.size() + "");
				listMap.put(count - 1, groudIdList);
			} else {
				// An entry with at most one crowd must have exactly one here, because get(0)
				// throws on an empty list.
				crowdIds.add(chatList.data.chat_info.get(i).to_crowd.get(0).crowd_id);
			}
			// groupMembers is keyed by the chat_info index i, not by the listMap key. It gets a
			// copy because currentGroupIds is cleared for the next entry.
			if (groudIdList != null && groudIdList.size() > 1) {
				ArrayList<String> groupMember = new ArrayList<String>();
				groupMember.addAll(currentGroupIds);
				groupMembers.put(i, groupMember);
			}
		}
		LogUtils.debug("listMap!!!!!", listMap.size()+"");
		conversations.clear();
		conversations.addAll(buildConversations(crowdIds));
		LogUtils.debug("消息记录的长度", conversations.size()+"");
		// Group mode always passes position 0 and the unread totals.
		adapter = new ChatAllHistoryAdapter(ChatListActivity.this, 1,
				conversations, listMap, chatList, isGroupList, 0, unreadCounts);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRetry() {
		loadChatList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		listView = (ListView) findViewById(R.id.list);
		backButton4 = (ImageButton) findViewById(R.id.ib_back);
		backButton4.setOnClickListener(new BackClickListener(this));
		params = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		gson = new Gson();
		Bundle b = getIntent().getExtras();

		if (b != null) {
			memberId = b.getString("memberID");
			isGroupList = b.getBoolean("IsGroudList");
		}

		if (!isGroupList) {
			idsList = b.getString("IdsList");
			position = b.getInt("position");
			groupList = b.getStringArrayList("groudList");
		}
		String st = getResources().getString(R.string.Is_sending_a_request);
		listView.setOnItemClickListener(new ChatListItemClickListener(this, st));
		registerForContextMenu(listView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadChatList();
	}

}
