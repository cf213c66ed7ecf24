/*
 * On an uncaught exception on the thread it is set for, it clears the stored TAOERSHOU_JSON string
 * and kills its own process at once, without passing the throwable on.
 */
package com.talvovo.base;

import com.talvovo.util.PreferenceStore;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final BaseApplication application ;

    CrashHandler(BaseApplication application) {
        this.application = application;
    }

    public void uncaughtException(Thread thread,
            Throwable throwable) {
        PreferenceStore.putString(BaseApplication.appContext, "TAOERSHOU_JSON", "");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
