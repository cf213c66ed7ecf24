// Stand-in for ShareSDK's OnekeyShare: shows the share content in a plain dialog; no share is ever made.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {}
    public void setDialogMode() {}
    public void setNotification(int icon, String title) { params.put("notifyIcon", icon); params.put("notifyTitle", title); }
    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
    public void setText(String text) { params.put("text", text); }
    public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
    public void setUrl(String url) { params.put("url", url); }
    public void setComment(String comment) { params.put("comment", comment); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }

    /**
     * Shows only title and text in an AlertDialog and shares nothing; the real OnekeyShare offers
     * platforms and shares.
     */
    public void show(Context context) {
        new AlertDialog.Builder(context).setTitle((String) params.get("title")).setMessage((String) params.get("text"))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
