/*
 * Main-thread helpers built on the Handler and thread id that BaseApplication.onCreate records;
 * before that runs, the handler is null and the id is 0.
 */
package com.talvovo.util;

import android.os.Handler;
import android.os.Process;

import com.talvovo.base.BaseApplication;

/**
 * 线程处理相关工具
 */
public class ThreadUtils {

    /**
     * 获得主线程ID
     */
    public static long getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    /**
     * 将runnable发送到主线程运行
     */
    public static boolean postToMainThread(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    /**
     * 获得主线程的Handler
     */
    public static Handler getMainHandler() {
        return BaseApplication.getMainHandler();
    }

    /**
     * 在主线程中运行
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline and synchronously; on any other thread it is
        // only queued, and this returns before it runs.
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    /**
     * 是否在主线程中运行
     */
    public static boolean isMainThread() {
        return Process.myTid() == getMainThreadId();
    }
}
