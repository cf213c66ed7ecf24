/*
 * Walks the screens that turn a phone into a price: choosing this device or another by brand and
 * model, describing it over three paged steps, then the price range and the final quote with its
 * three ways to sell. Each test builds an activity from an intent with start, clicks through it,
 * and uses next to pop and check the screen it launched, often passing that intent straight back
 * to start. Server answers are awaited through visible text before any assertion. The main
 * screen's tab pages are cached for the whole process, so fromPriceTab and tearDown clear that
 * cache to keep one test's pages out of the next; SellOrderTest reuses start and next.
 */
package com.talvovo.sell;

import static com.talvovo.sell.Views.byText;
import static com.talvovo.sell.Views.click;
import static com.talvovo.sell.Views.clickRow;
import static com.talvovo.sell.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvovo.TestSupport;
import com.talvovo.activities.ConfigDetailsActivity;
import com.talvovo.activities.ConfirmConfigDetailsActivity;
import com.talvovo.activities.EndQuoteActivity;
import com.talvovo.activities.ImproveInfoActivity;
import com.talvovo.activities.JiShouActivity;
import com.talvovo.activities.NativeRecycleActivity;
import com.talvovo.activities.OrderConfirmActivity;
import com.talvovo.activities.OtherPhoneRecycleActivity;
import com.talvovo.activities.SearchBrandActivity;
import com.talvovo.activities.SelectPhoneBrandActivity;
import com.talvovo.activities.SelectPhoneTypeActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.fragment.PageFactory;
import com.talvovo.server.StubServer;
import com.talvovo.util.RequestSigner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/** Selling a phone: this phone or another one, its description, the price range and the quote. */
@RunWith(RobolectricTestRunner.class)
public class SellQuoteTest {
    private StubServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets its own server, so stored quotes start empty.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The page cache outlives the activity, so it is cleared here as well as before each main
        // screen is built.
        PageFactory.getPageCache().clear();
    }

    /**
     * Resolves the activity class from the intent's component by name and runs it through
     * Robolectric's setup (create, start, resume, visible), so its views exist when it is
     * returned; an intent with no component fails with a NullPointerException.
     */
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked; asking for the wrong activity type fails only where the result is
        // assigned.
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * launches; fails if nothing was started or its class differs, and returns the intent for
     * start.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Signs the option-data URL with the gid as its only parameter and hands it to the options
     * screen as CONFIG_URL.
     */
    private Intent configIntent(String gid) {
        HashMap<String, String> p = new HashMap<>();
        p.put("gid", gid);
        return new Intent(ctx, ConfigDetailsActivity.class).putExtra("CONFIG_URL",
                RequestSigner.signUrl(ctx, p, "http://www.shop.example/app/goods/get_goods_prop_desc_data.html", true));
    }

    /**
     * pj_ids starts empty, meaning no accessories; a caller overrides it by putting the extra
     * again.
     */
    static Intent rangeIntent(Context ctx, String gid, String propertyIds, String descIds) {
        return new Intent(ctx, ConfirmConfigDetailsActivity.class).putExtra("gid", gid).putExtra("property_ids", propertyIds)
                .putExtra("desc_ids", descIds).putExtra("pj_ids", "");
    }

    /** The main screen of a fresh start (the tab pages are cached per process) after a click on a "二货估价" tab button. */
    private static MainActivity fromPriceTab(int button) {
        // Cleared first so the main screen builds new tab pages instead of reusing an earlier
        // test's.
        PageFactory.getPageCache().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the publish tab and idles the looper so its page is in place before the price
        // button is clicked.
        main.findViewById(R.id.main_tab_fabu).performClick();
        TestSupport.idle();
        main.findViewById(button).performClick();
        return main;
    }

    @Test
    public void thisPhoneShowsItsModelAndOpensItsOptions() throws Exception {
        // The Robolectric Build values stand in as this device's brand and model, which the screen
        // reads.
        ShadowBuild.setBrand("Apple");
        ShadowBuild.setModel("iPhone 6");
        NativeRecycleActivity a = start(next(fromPriceTab(R.id.button_native_recycle), NativeRecycleActivity.class));
        // Runs main-looper work posted up to two seconds ahead before the labels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Apple", text(a.getWindow().getDecorView(), R.id.brand_text));
        assertEquals("iPhone 6", text(a.getWindow().getDecorView(), R.id.model_text));
        a.findViewById(R.id.testdevices_bitton).performClick();
        Intent config = next(a, ConfigDetailsActivity.class);
        // NATIVE marks the options screen as describing the device itself.
        assertTrue(config.getBooleanExtra("NATIVE", false));
        ConfigDetailsActivity c = start(config);
        // byText searches the whole pager, so an option on any page counts.
        TestSupport.await("this phone's options", () -> byText(c.viewPager, "全网通") != null);
        assertNotNull(byText(c.viewPager, "iPhone 6 16G"));
    }

    @Test
    public void pickAnotherPhoneFromThePagedLists() throws Exception {
        OtherPhoneRecycleActivity other = start(next(fromPriceTab(R.id.button_other_phone_recycle), OtherPhoneRecycleActivity.class));
        // Asking for options before a model is chosen is refused with a toast; the
        // getNextStartedActivity call then drops anything that click launched, so the next next
        // sees the brand screen.
        other.findViewById(R.id.btn_config_details).performClick();
        assertEquals("请先选择手机品牌型号", ShadowToast.getTextOfLatestToast());
        shadowOf(other).getNextStartedActivity();
        other.findViewById(R.id.brand_layout).performClick();
        SelectPhoneBrandActivity brands = start(next(other, SelectPhoneBrandActivity.class));
        ListView brandList = brands.findViewById(R.id.list_view_phonetype);
        TestSupport.await("brands", () -> brandList.getAdapter() != null);
        // Loading past the last brand page ends in the no-more-data toast, after which a brand is
        // still picked from the list.
        brands.onLoadMore();
        TestSupport.await("end of the brand list", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        clickRow(brandList, "三星");
        SelectPhoneTypeActivity types = start(next(brands, SelectPhoneTypeActivity.class));
        ListView typeList = types.findViewById(R.id.list_view_type_details);
        TestSupport.await("models", () -> typeList.getAdapter() != null);
        clickRow(typeList, "Galaxy S6 32G");
        // Picking a model returns to a new OtherPhoneRecycleActivity whose labels show the chosen
        // brand and model.
        OtherPhoneRecycleActivity chosen = start(next(types, OtherPhoneRecycleActivity.class));
        assertEquals("三星", text(chosen.getWindow().getDecorView(), R.id.tv_select_brand));
        assertEquals("Galaxy S6 32G", text(chosen.getWindow().getDecorView(), R.id.tv_select_type));
        chosen.findViewById(R.id.btn_config_details).performClick();
        ConfigDetailsActivity c = start(next(chosen, ConfigDetailsActivity.class));
        TestSupport.await("the model's options", () -> byText(c.viewPager, "Galaxy S6 32G") != null);
    }

    @Test
    public void searchABrandThenAModel() throws Exception {
        // With "boolean" false the screen searches brands; the model search below uses true with
        // the brand's id and name.
        SearchBrandActivity brands = start(new Intent(ctx, SearchBrandActivity.class).putExtra("boolean", false).putExtra("FROM_CONFIG", true));
        ((EditText) brands.findViewById(R.id.search_edit)).setText("小");
        ListView list = brands.findViewById(R.id.result_listview);
        // Typing 小 must leave exactly one brand hit.
        TestSupport.await("brand hits", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        clickRow(list, "小米");
        // The brand pick starts a screen for a result, passing the brand's id in URL_ID.
        Intent types = shadowOf(brands).getNextStartedActivityForResult().intent;
        assertEquals("3", types.getStringExtra("URL_ID"));
        // The model search is started here with that id rather than from the pending intent.
        SearchBrandActivity models = start(new Intent(ctx, SearchBrandActivity.class).putExtra("boolean", true)
                .putExtra("URL_ID", "3").putExtra("BRAND", "小米").putExtra("FROM_CONFIG", true));
        ((EditText) models.findViewById(R.id.search_edit)).setText("小米4");
        ListView hits = models.findViewById(R.id.result_listview);
        TestSupport.await("model hits", () -> hits.getAdapter() != null && hits.getAdapter().getCount() == 1);
        clickRow(hits, "小米4 16G");
        // Picking a model ends the screen with result code 75 and the model's goods id in GID.
        assertEquals(75, shadowOf(models).getResultCode());
        assertEquals("503", shadowOf(models).getResultIntent().getStringExtra("GID"));
    }

    @Test
    public void describeThePhoneInThreeSteps() throws Exception {
        // The pager's pages run backwards: the first step is item 2 and each accepted step moves
        // one item lower.
        ConfigDetailsActivity c = start(configIntent("501"));
        TestSupport.await("options", () -> byText(c.viewPager, "全网通") != null);
        View submit = c.findViewById(R.id.ttfoursbmit_component);
        for (String option : new String[] {"国行", "16G", "在保修期内", "金色", "全网通"}) click(c.viewPager, option);
        click(c.viewPager, "完好无划痕");
        ((View) byText(c.viewPager, "外观").getParent()).findViewById(R.id.option_text).performClick();
        submit.performClick();
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
        assertEquals(2, c.viewPager.getCurrentItem());
        // Choosing the condition again lets the submit reach item 1.
        click(c.viewPager, "完好无划痕");
        submit.performClick();
        assertEquals(1, c.viewPager.getCurrentItem());
        // The functions page is found as the parent of a known checkbox; choosing 失灵 and next
        // moves to item 0.
        View functions = (View) c.findViewById(R.id.checkbox15).getParent();
        click(functions, "失灵");
        functions.findViewById(R.id.next_btn).performClick();
        assertEquals(0, c.viewPager.getCurrentItem());
        // On the last page a choice followed by the close control leaves nothing chosen, so next
        // is refused.
        View looks = (View) c.findViewById(R.id.ll_detail_container).getParent();
        click(looks, "显示正常");
        looks.findViewById(R.id.item_de_close_ll).performClick();
        // The same toast text was shown earlier, so it is reset to make the assertion see only the
        // new one.
        ShadowToast.reset();
        looks.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
        click(looks, "显示正常");
        looks.findViewById(R.id.next_btn).performClick();
        // Only with the choice made again does next launch the range screen with the collected
        // ids.
        Intent range = next(c, ConfirmConfigDetailsActivity.class);
        assertEquals("501", range.getStringExtra("gid"));
        // Ids are sorted first, so the check ignores the order the screen joined them in, e.g.
        // "21,11" becomes "11,21".
        assertEquals(",11,21,31,41,51,", "," + sorted(range.getStringExtra("property_ids")) + ",");
        assertEquals(",101,202,301,", "," + sorted(range.getStringExtra("desc_ids")) + ",");
    }

    /**
     * Sorts the ids as strings, which equals numeric order only for ids of the same length, as all
     * of these are.
     */
    private static String sorted(String ids) {
        String[] a = ids.split(",");
        java.util.Arrays.sort(a);
        return String.join(",", a);
    }

    @Test
    public void rangeAndQuoteWithAnAccessoryAndItsThreeWaysToSell() throws Exception {
        // with the original charger (401, +30)
        ConfirmConfigDetailsActivity range = start(rangeIntent(ctx, "501", "11,21,41,31,51", "101,201,301").putExtra("pj_ids", "401"));
        View root = range.getWindow().getDecorView();
        TestSupport.await("range", () -> !text(root, R.id.price_range).isEmpty());
        // The range runs from 90% to 100% of the price: the charger's +30 takes 2250 to 2280, and
        // 0.9 × 2280 = 2052.
        assertEquals("￥2052－￥2280", text(root, R.id.price_range));
        assertNotNull(byText(root, "原装充电器"));
        range.findViewById(R.id.recycle_now).performClick();
        TestSupport.await("quote screen", () -> shadowOf(range).peekNextStartedActivity() != null);
        EndQuoteActivity quote = start(next(range, EndQuoteActivity.class));
        View q = quote.getWindow().getDecorView();
        TestSupport.await("quote", () -> !text(q, R.id.pg_price).isEmpty());
        // Against the quote of 2280 the start price is 1.1 × 2280 = 2508 and the floor is 0.8 ×
        // 2280 = 1824.
        assertEquals("  ￥2280|  ￥2508|  ￥1824", text(q, R.id.pg_price) + "|" + text(q, R.id.start_price) + "|" + text(q, R.id.end_price));
        assertEquals("(每隔30分钟直降14元)", text(q, R.id.accelerated_price));
        JsonObject stored = server.store.list("quotes").get(0);
        // The stored quote keeps the accessory ids it was priced with.
        assertEquals("401", stored.get("pj_ids").getAsString());
        // Each sell button opens its screen with the stored quote's id; next pops them in the
        // order they were clicked.
        quote.findViewById(R.id.order_now).performClick();
        assertEquals(stored.get("id").getAsString(), next(quote, OrderConfirmActivity.class).getStringExtra("id"));
        quote.findViewById(R.id.jishoufangshi).performClick();
        assertEquals(stored.get("id").getAsString(), next(quote, JiShouActivity.class).getStringExtra("id"));
        quote.findViewById(R.id.quan_bi_ti_sheng).performClick();
        assertEquals(stored.get("id").getAsString(), next(quote, ImproveInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void aWorseConditionLowersTheRange() throws Exception {
        ConfirmConfigDetailsActivity good = start(rangeIntent(ctx, "501", "11,21,41,31,51", "101,201,301"));
        ConfirmConfigDetailsActivity worn = start(rangeIntent(ctx, "501", "11,21,41,31,51", "103,202,302"));
        // Both screens load at once and are awaited together.
        TestSupport.await("ranges", () -> !text(good.getWindow().getDecorView(), R.id.price_range).isEmpty()
                && !text(worn.getWindow().getDecorView(), R.id.price_range).isEmpty());
        // The same 90% rule holds: 0.9 × 2250 = 2025, and the worn condition ids lower the top to
        // 1400, giving 1260.
        assertEquals("￥2025－￥2250", text(good.getWindow().getDecorView(), R.id.price_range));
        assertEquals("￥1260－￥1400", text(worn.getWindow().getDecorView(), R.id.price_range));
    }
}
