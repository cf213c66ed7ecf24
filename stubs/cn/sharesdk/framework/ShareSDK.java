// Stand-in for ShareSDK's ShareSDK entry point: hands out the Sina Weibo and QZone platforms.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {
    public static void initSDK(Context context) {}
    public static void stopSDK(Context context) {}

    public static Platform getPlatform(String name) {
        return SinaWeibo.NAME.equals(name) ? new SinaWeibo() : QZone.NAME.equals(name) ? new QZone() : null;
    }
}
