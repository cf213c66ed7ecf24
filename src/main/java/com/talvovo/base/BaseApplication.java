/*
 * Application object whose onCreate installs CrashHandler and publishes itself, its context, the
 * main thread's Handler and the main thread id through static fields. It then initialises the chat
 * SDK and its helper. The static getters return null or zero until onCreate has run, and
 * ThreadUtils relies on the handler and the thread id.
 */
package com.talvovo.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;

import com.easemob.chat.EMChat;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import java.util.Map;

public class BaseApplication extends Application {

	private static int startCount = 0;
	public static BaseApplication instance;
	private static Thread mainThread;
	private static int mainThreadId;
	private static Looper mainLooper;
	private static Handler mainHandler;
	private static DisplayMetrics displayMetrics = new DisplayMetrics();
	public static Context appContext;

	public static BaseApplication getInstance() {
		return instance;
	}

	public static DisplayMetrics getDisplayMetrics() {
		return BaseApplication.displayMetrics;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static int getMainThreadId() {
		return mainThreadId;
	}

	/**
	 * One helper for the whole process, created at class load; the instance methods below only
	 * delegate to it.
	 */
	public static DemoHXSDKHelper hxSdkHelper = new DemoHXSDKHelper();
	
	
	public void setHxId(String hxId){
		hxSdkHelper.setHXId(hxId);
	}
	
	public Map<String,User> getContactList(){
		return hxSdkHelper.getContactList();
	}
	public void setPassword(String password){
		hxSdkHelper.setPassword(password);
	}
	
	public String getHxId(){
		return hxSdkHelper.getHXId();
	}
	@Override
	public void onCreate() {
		// Set on the current thread only, not as the default handler, so exceptions on other
		// threads bypass CrashHandler.
		Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler(this));
		this.appContext = this;
		this.instance = this;
		this.mainHandler = new Handler();
		this.mainLooper = getMainLooper();
		this.mainThread = Thread.currentThread();
		// ThreadUtils.isMainThread compares the caller's Process.myTid with this kernel thread id.
		this.mainThreadId = Process.myTid();

		EMChat.getInstance().init(this);
		EMChat.getInstance().setDebugMode(false);
		hxSdkHelper .onInit(instance);
		super.onCreate();
	}

	
	}
