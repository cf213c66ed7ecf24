// Stand-in for ShareSDK's Platform: no platform is ever authorised here, so sign-in reports an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();
    public PlatformDb getDb() { return db; }
    public boolean isValid() { return false; }
    public void removeAccount(boolean removeCookie) {}
    public void SSOSetting(boolean disabled) {}
    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

    /**
     * Always posts onError; the real showUser fetches the user and can call onComplete.
     */
    public void showUser(String account) {
        PlatformActionListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() ->
                l.onError(this, ACTION_USER_INFOR, new IllegalStateException(getName() + " is not authorised")));
    }
}
