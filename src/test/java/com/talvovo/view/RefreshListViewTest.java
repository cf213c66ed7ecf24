/*
 * Checks paging in the RefreshListView on the brand selection screen against brands seeded into
 * the test server. The test pauses the server between request and answer to catch the footer in
 * its loading state before the no-more-data state replaces it.
 */
package com.talvovo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.SelectPhoneBrandActivity;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {
    private StubServer server;

    @Before
    public void start() {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The brand list asks for the next page when its end comes into view, shows it loading, then "no more". */
    @Test
    public void asksForMoreAtTheEndAndShowsItsState() {
        // Twelve extra brands, ids 500 to 511, are appended to the seeded list before the screen
        // loads it.
        for (int i = 0; i < 12; i++) server.store.list("brands").add(StubServer.obj("id", String.valueOf(500 + i), "name", "品牌" + i));
        SelectPhoneBrandActivity a = Robolectric.buildActivity(SelectPhoneBrandActivity.class).setup().get();
        RefreshListView list = a.findViewById(R.id.list_view_phonetype);
        // Page 1's ten rows fit on the screen, so its end is in view at once.
        TestSupport.await("pages 1 and 2", () -> list.getCount() - list.getFooterViewsCount() == 15);
        // Row 14, the last of the 15, must still be off screen, so the third request only starts
        // when setSelection scrolls to it.
        assertTrue(list.getLastVisiblePosition() < 14);

        synchronized (server) { // the server answers once this block is left
            list.setSelection(14);
            TestSupport.await("the footer loading", () -> shows(footer(list), "正在加载..."));
        }
        TestSupport.await("no more data", () -> shows(footer(list), "没有更多数据"));
        // Footer rows are subtracted from getCount throughout, so only data rows are compared; the
        // count stays 15 after the empty third page.
        assertEquals(15, list.getCount() - list.getFooterViewsCount());
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    private static View footer(RefreshListView list) {
        // The footer sits at the adapter's last position, so its view is fetched through the
        // adapter rather than looked up by id.
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    private static boolean shows(View v, String text) {
        // Searches depth first for a visible TextView with exactly this text; a hidden view ends
        // the search in its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
