// Stand-in for WeChat's WXAppExtendObject (through ShareSDK): app-extend media carrying extInfo.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
