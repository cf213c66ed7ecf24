/*
 * Tests BaseActivity's shared loading and error handling through SelectSiteActivity. It first
 * points the HTTP client at a socket that never answers, then back at the stub server. It reads
 * BaseActivity's loadingDialog, handler, the LOADING_HIDEN message and the static error view
 * directly.
 */
package com.talvovo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.SelectSiteActivity;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private StubServer server;

    @Before
    public void start() {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A load that gets no answer: the loading dialog closes itself after 7 s on the error view; retry loads. */
    @Test
    public void theLoadingDialogClosesItselfOnTheErrorViewAndRetryLoads() throws Exception {
        SelectSiteActivity a;
        // The socket has a backlog of 1 and nothing ever calls accept(), so a request connects but
        // gets no answer. The load stays pending until the loading dialog's own timer fires.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            a = Robolectric.buildActivity(SelectSiteActivity.class, new Intent().putExtra("site", "province")).setup().get();
            // Waits until this dialog is the latest one, is showing, and has a LOADING_HIDEN
            // message queued. Only then will idling the main looper for 7 s run that message.
            TestSupport.await("the loading dialog and its timer", () -> ((BaseActivity) a).loadingDialog == ShadowDialog.getLatestDialog()
                    && ((BaseActivity) a).loadingDialog.isShowing() && ((BaseActivity) a).handler.hasMessages(BaseActivity.LOADING_HIDEN));
            // Advances the main looper's clock by 7 s, so the queued LOADING_HIDEN message runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertFalse(((BaseActivity) a).loadingDialog.isShowing());
            assertTrue(BaseActivity.getErrorView().isShown());

            System.setProperty(HttpUtils.SERVER_PROPERTY, server.baseUrl());
            BaseActivity.getErrorView().findViewById(R.id.error_view_action_retry).performClick();
            ListView list = a.findViewById(R.id.list_view_site_details);
            TestSupport.await("the provinces", () -> list.getAdapter() != null);
            // The retried load shows one row for each region the stub store holds, and swaps the
            // error view for the list.
            assertEquals(server.store.list("regions").size(), list.getAdapter().getCount());
            assertTrue(list.isShown());
            assertFalse(BaseActivity.getErrorView().isShown());
        }
        // The first request fails once the socket is closed, and its failure shows the error view again.
        TestSupport.await("the first request's failure", () -> BaseActivity.getRootContainer().getVisibility() == View.VISIBLE);
    }
}
