/*
 * Shows one goods item with its group conversation, and sends text and picture messages into that
 * conversation. onCreate reads the group id and the goods fields from the launching intent, wires
 * the input bar, panels and message list, and binds a MessageAdapter to the group id. onResume
 * clears the conversation's unread count, then posts a list refresh. Sending adds a message to the
 * local conversation and posts a refresh to the UI thread; pictures come back from the photo
 * picker through onActivityResult. A long press on another user's message asks whether to
 * blacklist that sender, and confirming runs the work on a background thread behind a progress
 * dialog.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.adapter.MessageAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.localphotodemo.SelectPhotoActivity;

import java.util.ArrayList;

/**
 * Group chat about one goods item: the goods, the messages, text and pictures to send; a long
 * press on the other party's message offers the blacklist.
 */
public class ChatActivity extends MyBaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {

	ImageView animationView;
	Drawable[] frames;
	View emojiButton, voiceButton, emojiLayout, faceLayout, extraLayout, inputLayout;
	MessageAdapter messageList;
	private ListView listView;
	private EditText inputEdit;
	/**
	 * Conversation id from the "groupId" extra; every conversation lookup and outgoing message
	 * uses it, and onCreate sets it before onResume first reads it.
	 */
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		Intent intent = getIntent();
		groupId = intent.getStringExtra("groupId");
		((TextView) findViewById(R.id.chat_title)).setText(intent.getStringExtra("ChatUsername"));
		((TextView) findViewById(R.id.chat_goods_name)).setText(intent.getStringExtra("g_name"));
		((TextView) findViewById(R.id.chat_goods_price)).setText("¥" + intent.getStringExtra("prices_now"));
		((TextView) findViewById(R.id.chat_goods_desc)).setText(intent.getStringExtra("description"));
		// The image URL comes straight from the "shop_img" extra and is loaded into the goods
		// image by BitmapUtils.
		new BitmapUtils(this).display(findViewById(R.id.chat_goods_img), intent.getStringExtra("shop_img"));
		inputLayout = findViewById(R.id.chat_input_bar);
		voiceButton = findViewById(R.id.chat_voice);
		emojiButton = findViewById(R.id.chat_emoji);
		faceLayout = findViewById(R.id.chat_face);
		emojiLayout = findViewById(R.id.chat_emoji_panel);
		extraLayout = findViewById(R.id.chat_extra);
		inputEdit = (EditText) findViewById(R.id.chat_input);
		inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		inputEdit.setOnClickListener(new ResetViewsClickListener(this));
		listView = (ListView) findViewById(R.id.chat_list);
		listView.setOnTouchListener(new TouchHideListener(this));
		listView.setOnItemLongClickListener(this);
		messageList = new MessageAdapter(this, groupId, listView);
		listView.setAdapter(messageList);
		findViewById(R.id.chat_back).setOnClickListener(this);
		findViewById(R.id.chat_goods).setOnClickListener(this);
		findViewById(R.id.chat_send).setOnClickListener(this);
		findViewById(R.id.chat_more).setOnClickListener(this);
		findViewById(R.id.chat_picture).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the return from the photo picker, so messages that
		// arrived while the screen was hidden stop counting as unread once it shows again.
		EMChatManager.getInstance().getConversation(groupId).resetUnreadMsgCount();
		runOnUiThread(new RefreshTask(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_back:
			finish();
			break;
		case R.id.chat_goods:
			// 从聊天记录进入时打开商品详情，从商品详情进入时返回
			if (getIntent().getBooleanExtra("FROM_HISTORY", false)) {
				Intent goodsIntent = new Intent(this, TaoDetailActivity.class);
				goodsIntent.putExtra("id", getIntent().getStringExtra("MID"));
				goodsIntent.putExtra("FROM_CHAT", true);
				startActivity(goodsIntent);
			} else {
				finish();
			}
			break;
		case R.id.chat_send:
			String content = inputEdit.getText().toString();
			// Empty input sends nothing and leaves the field as it is; whitespace-only text has a
			// length above zero and is still sent.
			if (content.length() > 0) {
				send(content, null);
				inputEdit.setText("");
			}
			break;
		case R.id.chat_more:
			hideKeyboard();
			// Each press toggles the panel container and, inside it, shows the extra panel and
			// hides the emoji panel; the keyboard is hidden first.
			faceLayout.setVisibility(faceLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			emojiLayout.setVisibility(View.GONE);
			extraLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.chat_picture:
			Intent intent = new Intent(this, SelectPhotoActivity.class);
			intent.putExtra("PICOFPOCTURE", "1");
			// Request code 19 must match the check in onActivityResult; the "PICOFPOCTURE" extra
			// is passed as the string "1".
			startActivityForResult(intent, 19);
			break;
		default:
			break;
		}
	}

	/**
	 * Each caller passes exactly one of text and imagePath and null for the other. The message has
	 * the current user as sender and the group as receiver, and is added to the local conversation
	 * before the refresh is posted to the UI thread.
	 */
	private void send(String text, String imagePath) {
		EMChatManager.getInstance().getConversation(groupId).addMessage(
				new EMMessage(EMChatManager.getInstance().getCurrentUser(), groupId, text, imagePath));
		runOnUiThread(new RefreshSelectedTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 19 with a non-null intent is handled; resultCode is not consulted.
		if (requestCode == 19 && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("phoneList");
			for (String path : paths) {
				// Each picked path becomes its own message, in list order, and each posts its own
				// refresh.
				send(null, path);
			}
			faceLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		String from = messageList.getItem(position).from;
		// Returning false for the user's own messages leaves the long press unconsumed and shows
		// no dialog; true marks the press as handled.
		if (from.equals(EMChatManager.getInstance().getCurrentUser())) {
			return false;
		}
		new AlertDialog.Builder(this).setMessage("将对方加入黑名单？")
				.setPositiveButton("确定", new ChatBlacklistConfirmListener(this, from))
				.setNegativeButton("取消", null).show();
		return true;
	}

	void addToBlacklist(String userName) {
		// The user can't dismiss the dialog. It is handed to AddToBlacklistTask along with the
		// user name, and the task runs on a new thread.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在移入黑名单...");
		dialog.setCancelable(false);
		dialog.show();
		new Thread(new AddToBlacklistTask(this, userName, dialog)).start();
	}

	void hideKeyboard() {
		// getCurrentFocus is null when no view holds focus, and then there is no window token to
		// hide the keyboard with.
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
