package com.talvovo.base;

import com.talvovo.util.PreferenceStore;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final BaseApplication application ;

    CrashHandler(BaseApplication paramBaseApplication) {
        this.application = paramBaseApplication;
    }

    public void uncaughtException(Thread paramThread,
            Throwable paramThrowable) {
        PreferenceStore.putString(BaseApplication.appContext, "TAOERSHOU_JSON", "");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
