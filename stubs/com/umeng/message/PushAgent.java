// Stand-in for Umeng push PushAgent: no push service; aliases are kept in memory.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private final HashMap<String, String> aliases = new HashMap<>();

    public static PushAgent getInstance(Context context) { return INSTANCE; }
    public void onAppStart() {}
    public synchronized boolean addAlias(String alias, String type) { aliases.put(type, alias); return true; }
    public synchronized boolean removeAlias(String alias, String type) { return aliases.remove(type, alias); }
}
