/*
 * Builds signed request URLs. signUrl sorts the parameters by key, drops empty and "0" values, and
 * joins the rest into a query string and a '#'-separated buffer that ends with the stored app key.
 * It then appends the buffer's MD5 as sign, or keeps it in lastSign. The key is refetched when the
 * stored fetch date is not today's date in GMT+8.
 */
package com.talvovo.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Time;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.javabean.SignBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every call and every thread shares these static working fields.
 */
public class RequestSigner {
    private static String queryString;
    private static String signBuffer;
    static Context appContext;
    private static List<String> pairs;
    private static List<String> sortedKeys;
    private static SignBean signBean;
    private static String signPassword;
    public static String lastSign;

    public static String signUrl(Context context, HashMap<String, String> params, String path, boolean addSign) {
        String url = path;
        String[] arrayOfString = new String[params.size()];
        // Before the first key is stored, a worker thread (the start screen's version check) waits
        // for it; the UI thread may not wait.
        if (0L == PreferenceStore.getLong(context, "GET_KEY_TIME_YEAR")) {
            // On the UI thread the fetch is started but not awaited, so signing goes on with
            // whatever key is already stored.
            SignKeyCallback keyAnswer = fetchSignPassword(context);
            if (Looper.myLooper() != Looper.getMainLooper())
                keyAnswer.await();
        }

        int i = 0;
        for (String str : params.keySet()) {
            arrayOfString[i] = str;
            i += 1;
        }

        queryString = "";
        signBuffer = "";
        sortedKeys = new ArrayList();
        pairs = new ArrayList();
        Arrays.sort(arrayOfString);
        for (String key : arrayOfString) {
            sortedKeys.add(key);
        }
        int j = 0;
        for (int m = 0; m < arrayOfString.length; m++) {
            String key1 = sortedKeys.get(m);
            String value = (String) params.get(key1);
            if (!TextUtils.isEmpty(value)) {
                boolean bool = value.contains(",");
            }
            // One left-to-right pass, so ",," becomes "," but ",,," becomes ",,".
            if ((!TextUtils.isEmpty(value)) && (value.contains(",,"))) {
                value = value.replace(",,", ",");
            }

            // Also removes the pair from the caller's map. A null value passes both checks, since
            // equals on null is false, and is added as "key=null".
            if (("".equals(value)) || ("0".equals(value))) {
                params.remove(key1);
            } else {
                String str3 = key1 + "=" + value;
                pairs.add(str3);
            }

        }

        while (true) {
            if (j >= pairs.size()) {
                break;
            }
            queryString = queryString + pairs.get(j) + "&";
            signBuffer = signBuffer + pairs.get(j) + "#";
            // The key is appended only after the last pair, so with no pairs the key never enters
            // the buffer.
            if (j == pairs.size() - 1) {
                Time time = new Time("GMT+8");
                time.setToNow();
                long tempYear = time.year;
                long tempMonth = time.month;
                long tempDay = time.monthDay;
                if (!((tempDay == PreferenceStore.getLong(context, "GET_KEY_TIME_DAY")) && (tempMonth == PreferenceStore.getLong(context, "GET_KEY_TIME_MONTH")) && (tempYear == PreferenceStore.getLong(context, "GET_KEY_TIME_YEAR")))) {
                    // The refetch is not awaited, so this call still signs with the previously
                    // stored key, and the new key applies to later calls.
                    fetchSignPassword(context);
                    String temp = signBuffer + PreferenceStore.getString(context, "IHUIGO_APP_KEY");
                    signBuffer = temp;
                } else {
                    String temp = signBuffer + PreferenceStore.getString(context, "IHUIGO_APP_KEY");
                    signBuffer = temp;
                }
            }
            j += 1;
        }

        // Example: {b=2, a=1, c=0} with path /x gives /x?a=1&b=2&sign= plus the MD5 of "a=1#b=2#"
        // and the key; without addSign the path comes back unchanged and the digest goes to
        // lastSign.
        if (addSign) {
            url = url + "?" + queryString + "sign=" + Md5Util.md5(signBuffer);
        } else {
            lastSign = Md5Util.md5(signBuffer);
        }


        return url;
    }

    public static SignKeyCallback fetchSignPassword(Context context) {
        // Kept statically because SignKeyCallback writes the fetch date and the key through this
        // context.
        appContext = context;
        SignKeyCallback keyAnswer = new SignKeyCallback();
        new HttpUtils().send(HttpRequest.HttpMethod.GET,
                "https://www.shop.example/app/members/get_sign_password.html",
                keyAnswer);
        // Returned so that a worker thread can await the answer, since the request runs
        // asynchronously.
        return keyAnswer;
    }


    protected static void parseSignResponse(String signResult) {

        // The key is read from data.sign of the JSON answer and stored under IHUIGO_APP_KEY for
        // signUrl to append.
        signBean = new Gson().fromJson(signResult, SignBean.class);
        signPassword = signBean.data.sign;

        PreferenceStore.putString(appContext, "IHUIGO_APP_KEY", signPassword);


    }


}
