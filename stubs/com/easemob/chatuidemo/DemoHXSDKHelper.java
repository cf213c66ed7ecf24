// Stand-in for the Easemob chat SDK: the demo app's SDK helper, holding the chat account and contacts in memory.
package com.easemob.chatuidemo;

import android.content.Context;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

public class DemoHXSDKHelper {
	private Context appContext;
	private String hxId, password;
	private final Map<String, User> contactList = new HashMap<String, User>();

	public synchronized boolean onInit(Context context) {
		appContext = context;
		return true;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public String getHXId() {
		return hxId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Map<String, User> getContactList() {
		return contactList;
	}
}
