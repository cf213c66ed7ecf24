// Stand-in for ShareSDK's PlatformDb: the stored account of a platform (empty, nothing is ever authorised).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userName, userIcon, userId;

    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
    public String getUserId() { return userId; }
}
