/*
 * Callback for the sign-key request. On success it saves today's GMT+8 year, month and day, then
 * has RequestSigner parse and store the key, and only then opens a one-shot latch, so a waiting
 * signUrl resumes with the new key. On failure it only opens the latch and leaves the stored date
 * unchanged.
 */
package com.talvovo.util;

import android.text.format.Time;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.CountDownLatch;

class SignKeyCallback extends RequestCallBack<String> {
    private final CountDownLatch answered = new CountDownLatch(1);

    /** Waits, off the UI thread, until the key is stored or the fetch has failed. */
    void await() {
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        String str = responseInfo.result;
        // 获取北京时间
        Time localTime = new Time("GMT+8");
        localTime.setToNow();
        long l1 = localTime.monthDay;
        long l2 = localTime.month;
        long l3 = localTime.year;
        PreferenceStore.putLong(RequestSigner.appContext, "GET_KEY_TIME_YEAR", l3);
        PreferenceStore.putLong(RequestSigner.appContext, "GET_KEY_TIME_MONTH", l2);
        PreferenceStore.putLong(RequestSigner.appContext, "GET_KEY_TIME_DAY", l1);

        RequestSigner.parseSignResponse(str);
        // The latch count is 1, so once it is released any later await returns at once.
        answered.countDown();
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        answered.countDown();
    }
}
