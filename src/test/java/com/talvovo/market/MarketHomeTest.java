/*
 * Tests the home screen list, the first-launch promotion popup, the banner that opens a category
 * list, and repricing when a drop countdown ends, each against a per-test StubServer. homeList()
 * waits until the adapter has more than two rows. row() looks for goods only between position 2
 * and the last row, so the tests treat the first two rows and the final row as not being goods.
 * Goods are changed in the store and the main looper is idled to make the countdowns fire.
 */
package com.talvovo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.AdvActivity;
import com.talvovo.app_talvovo.ImagePagerActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.server.Store;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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

    @Test
    public void repricesARowWhenItsDropCountdownEnds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = homeList(main);
        int at = row(list, "iPhone 6 16G 金色  95新 国行");
        // The list's price text carries a leading space, so expected values include it.
        assertEquals(" ￥2000.00", text(list.getAdapter().getView(at, null, list), R.id.tv_begin_s_count));
        // Moves the drop start 30 minutes back, in seconds; after the looper idles that long the
        // same row must show the price 10 lower.
        server.store.find("goods", "id", "77").addProperty("drop_from", System.currentTimeMillis() / 1000 - 30 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        TestSupport.await("new price", () -> text(list.getAdapter().getView(at, null, list), R.id.tv_begin_s_count).equals(" ￥1990.00"));
    }

    @Test
    public void showsThePromotionOnceAndStopsOnNoMoreTips() {
        Context c = RuntimeEnvironment.getApplication();
        // The flag is set before launch; the screen clears it when it shows the popup, so the
        // promotion appears only once, and the no-more button both closes it and stores
        // NO_MORE_TIP.
        PreferenceStore.putBoolean(c, "ADV_FIRST_TIME_SHOW", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await("promotion", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertFalse(PreferenceStore.getBoolean(c, "ADV_FIRST_TIME_SHOW", true));
        popup.findViewById(R.id.no_more_popup).performClick();
        assertFalse(popup.isShowing());
        assertTrue(PreferenceStore.getBoolean(c, "NO_MORE_TIP", false));
    }

    @Test
    public void bannerOpensItsCategoryList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = homeList(main);
        // Position 1 holds the big banner, whose click starts the category list with PCID 1 and
        // its title as extras.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_big_banner).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals("1|苹果专区", category.getStringExtra("PCID") + "|" + category.getStringExtra("TITLE"));
        AdvActivity adv = Robolectric.buildActivity(AdvActivity.class, category).setup().get();
        ListView goods = adv.findViewById(R.id.advlist_listview);
        TestSupport.await("category goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > 1);
        assertEquals("苹果专区", ((TextView) adv.findViewById(R.id.adlist_title)).getText().toString());
        // The count is written as 1 + 1: one goods row, which position 0 holds, and one further
        // row.
        assertEquals(1 + 1, goods.getAdapter().getCount());
        assertEquals("iPhone 6 16G 金色  95新 国行", text(goods.getAdapter().getView(0, null, goods), R.id.dutch_auction_top_goods_name));
        goods.performItemClick(null, 0, 0);
        assertEquals("77", shadowOf(adv).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void categoryRowRepricesWithItsOwnGoods() {
        // Starts the category screen directly with the extras a banner would pass, here for
        // category 2.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AdvActivity.class).putExtra("PCID", "2").putExtra("TITLE", "三星专区");
        AdvActivity adv = Robolectric.buildActivity(AdvActivity.class, in).setup().get();
        ListView goods = adv.findViewById(R.id.advlist_listview);
        TestSupport.await("category goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        assertEquals("Galaxy S6 32G 白色  9成新", text(goods.getAdapter().getView(1, null, goods), R.id.dutch_auction_top_goods_name));
        // A 20-minute shift of goods 78 must reprice row 1 to 1495.00 while that row keeps its own
        // title, which shows the right row was updated.
        server.store.find("goods", "id", "78").addProperty("drop_from", System.currentTimeMillis() / 1000 - 20 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        TestSupport.await("new price", () -> text(goods.getAdapter().getView(1, null, goods), R.id.dutch_auction_bottom_final_price).equals(" ￥1495.00"));
        assertEquals("Galaxy S6 32G 白色  9成新", text(goods.getAdapter().getView(1, null, goods), R.id.dutch_auction_top_goods_name));
    }

    /** List position of the goods row whose title is that. */
    static int row(ListView list, String title) {
        // Starts at 2 and stops before the last position, so only goods rows are searched; a
        // missing title fails the test.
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
        // Counts the store's goods whose type is not "1". The list shows at most five of them
        // between two leading rows and one trailing row; with 3 such goods, 2 + 3 + 1 = 6 rows.
        for (JsonObject g : server.store.list("goods")) if (!"1".equals(Store.str(g, "type"))) n++;
        assertEquals(2 + Math.min(5, n) + 1, list.getAdapter().getCount());
        int at = row(list, "Galaxy S6 32G 白色  9成新");
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("  广州市| ￥1500.00", text(row, R.id.tv_city) + "|" + text(row, R.id.tv_begin_s_count));
        // The image view is found by an id computed from the row's index among the goods rows, and
        // clicking it starts the image pager with the goods id and its first image under the
        // server's file base.
        row.findViewById((at - 2) * 15).performClick();
        Intent images = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName() + "|78|" + server.fileBase() + "goods/p1.png", images.getComponent().getClassName()
                + "|" + images.getStringExtra("id") + "|" + images.getStringArrayExtra("image_urls")[0]);
        // Clicking the row itself opens the detail screen with the goods id and the IS_JS flag
        // set.
        list.performItemClick(row, at, at);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("78", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("IS_JS", false));
    }
}
