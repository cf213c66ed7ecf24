// Stand-in for WeChat's WXMediaMessage (through ShareSDK): a message with its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {}
}
