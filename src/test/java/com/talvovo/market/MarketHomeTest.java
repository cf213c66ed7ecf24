package com.talvovo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.server.Store;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketHomeTest {
    private final StubServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    private static ListView homeList(MainActivity main) {
        ListView list = main.findViewById(R.id.lv_refresh_view);
        TestSupport.await("home list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    /** List position of the goods row whose title is that. */
    static int row(ListView list, String title) {
        for (int i = 2; i < list.getAdapter().getCount() - 1; i++)
            if (title.equals(text(list.getAdapter().getView(i, null, list), R.id.tv_goods_name))) return i;
        throw new AssertionError("no row " + title);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPriceDropGoodsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = homeList(main);
        int n = 0;
        for (JsonObject g : server.store.list("goods")) if (!"1".equals(Store.str(g, "type"))) n++;
        assertEquals(2 + Math.min(5, n) + 1, list.getAdapter().getCount());
        int at = row(list, "Galaxy S6 32G 白色  9成新");
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("  广州市| ￥1500.00", text(row, R.id.tv_city) + "|" + text(row, R.id.tv_begin_s_count));
        list.performItemClick(row, at, at);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("78", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("IS_JS", false));
    }
}
