/*
 * Removes a push alias off the main thread: doInBackground asks the owner activity's push agent to
 * drop the alias for the cid, and onPostExecute logs the outcome on the UI thread. Any exception
 * is printed and turned into a false result.
 */
package com.talvovo.fragment;

import android.os.AsyncTask;

import com.talvovo.util.LogUtils;

class UnbindAliasTask extends AsyncTask {
    String alias;
    String cid;
    final MemberCenterFragment owner;

    public UnbindAliasTask(MemberCenterFragment memberCenterFragment, String alias, String cid) {
        super();
        this.owner = memberCenterFragment;
        this.alias = alias;
        this.cid = cid;
    }

    protected Boolean unbindInBackground(Void... params) {
        Boolean result = null;
        try {
            result = this.owner.mainActivity.pushAgent.removeAlias(this.alias, this.cid);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            result = Boolean.valueOf(false);
        }
        return result;
    }

    @Override  // android.os.AsyncTask
    protected Object doInBackground(Object[] params) {
        return this.unbindInBackground();
    }

    protected void onUnbindResult(Boolean result) {
        // Null and false both take the failure branch; only Boolean.TRUE logs success.
        if(Boolean.TRUE.equals(result)) {
            LogUtils.log("解绑成功", "!!!!!!!!!!!");
        }
        else {
            LogUtils.log("解绑失败", "!!!!!!!!!!!");
        }
    }

    @Override  // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        // Cast back from the raw AsyncTask's Object to the Boolean returned by unbindInBackground.
        this.onUnbindResult(((Boolean)result));
    }
}
