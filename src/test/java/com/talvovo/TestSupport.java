package com.talvovo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Starts the server stand-in, points the app at it, logs members in and waits for answers. */
public final class TestSupport {
    private TestSupport() {}

    /** Starts the server stand-in after forgetting what an earlier test left in the app's static caches. */
    public static StubServer startServer() {
        try {
            java.lang.reflect.Field pref = PreferenceStore.class.getDeclaredField("pref");
            pref.setAccessible(true);
            pref.set(null, null);
            com.talvovo.fragment.PageFactory.getPageCache().clear();
            StubServer server = new StubServer().start();
            System.setProperty(HttpUtils.SERVER_PROPERTY, server.baseUrl());
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the member in on the server and stores the session as LoginActivity does. */
    public static Member login(StubServer server, Context context, String login) {
        Member m = server.store.byLogin(login);
        PreferenceStore.putString(context, "app_key", server.store.login(m));
        PreferenceStore.putString(context, "MEMBER_ID", m.id);
        return m;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
