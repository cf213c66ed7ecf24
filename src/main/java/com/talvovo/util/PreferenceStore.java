/*
 * Reads and writes single string, long and boolean values in one preferences file. Every put opens
 * a fresh editor and calls commit, which writes to disk before returning and so blocks the calling
 * thread. A missing key reads as null from getString, 0 from getLong and the caller's default from
 * getBoolean.
 */
package com.talvovo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "TalvoVo" private preferences file is opened on first use and cached statically. After that,
 * the Context passed to later calls is not used.
 */
public class PreferenceStore {

    private static SharedPreferences pref;

    public static String getString(Context context, String key) {
        // Each method repeats this lazy open, because any of them may be the first call.
        if (pref == null) {
            pref = context.getSharedPreferences("TalvoVo",
                    Context.MODE_PRIVATE);
        }
        return pref.getString(key, null);
    }

    public static void putLong(Context context, String key, long value) {
        if (pref == null) {
            pref = context.getSharedPreferences("TalvoVo",
                    Context.MODE_PRIVATE);
        }
        pref.edit().putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if (pref == null) {
            pref = context.getSharedPreferences("TalvoVo",
                    Context.MODE_PRIVATE);
        }
        pref.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key,
            boolean defValue) {
        if (pref == null) {
            pref = context.getSharedPreferences("TalvoVo",
                    Context.MODE_PRIVATE);
        }
        return pref.getBoolean(key, defValue);
    }

    public static long getLong(Context context, String key) {
        if (pref == null) {
            pref = context.getSharedPreferences("TalvoVo",
                    Context.MODE_PRIVATE);
        }
        return pref.getLong(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (pref == null) {
            pref = context.getSharedPreferences("TalvoVo",
                    Context.MODE_PRIVATE);
        }
        pref.edit().putBoolean(key, value).commit();
    }

}
