/*
 * Binds a push alias off the main thread: doInBackground asks the owner activity's push agent to
 * add the alias for the cid, and onPostExecute logs success or failure on the UI thread. Any
 * exception is printed and turned into a false result.
 */
package com.talvovo.fragment;

import android.os.AsyncTask;

import com.talvovo.util.LogUtils;

class BindAliasTask extends AsyncTask {
    String alias;
    String cid;
    final MemberCenterFragment owner;

    public BindAliasTask(MemberCenterFragment memberCenterFragment, String alias, String cid) {
        super();
        this.owner = memberCenterFragment;
        this.alias = alias;
        this.cid = cid;
    }

    protected Boolean bindInBackground(Void... params) {
        Boolean result = null;
        try {
            result = this.owner.mainActivity.pushAgent.addAlias(this.alias, this.cid);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            result = Boolean.valueOf(false);
        }
        return result;
    }

    @Override  // android.os.AsyncTask
    protected Object doInBackground(Object[] params) {
        return this.bindInBackground();
    }

    /**
     * Both false and null take the failure branch, since only Boolean.TRUE passes the check.
     */
    protected void onBindResult(Boolean result) {
        if(Boolean.TRUE.equals(result)) {
            LogUtils.log("绑定成功", "!!!!!!!!!!!");
        }
        else {
            LogUtils.log("绑定失败", "!!!!!!!!!!!");
        }
    }

    @Override  // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        // The raw AsyncTask hands back Object, so the cast restores the Boolean returned by
        // bindInBackground.
        this.onBindResult(((Boolean)result));
    }
}
