/*
 * Receives WeChat callbacks through ShareSDK's handler activity. A message request starts the
 * app's own launcher activity, and a shown message toasts its extInfo when it carries an
 * app-extend object.
 */
package com.talvovo.app_talvovo.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
    		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
    		startActivity(iLaunchMyself);
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
   	 // Null messages and other media types are ignored.
   	 if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
   		 WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
   		 Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
   	 }
    }

}
