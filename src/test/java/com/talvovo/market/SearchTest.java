/*
 * Tests keyword search, hot words, search history and the category result grid with its sort,
 * price and standard filters, each against a per-test StubServer. start() checks that an intent
 * targets the expected class before building that screen from it, so every navigation step is
 * verified. results() turns the grid into one comma-terminated string of goods names, so order and
 * filtering can be checked with a single string. pick() clicks a list row with a freshly built
 * view, and the tests use it to choose the sort and price options.
 */
package com.talvovo.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.SearchTaoershouActivity;
import com.talvovo.activities.TaoErShouActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fails at once if a click started a different screen than expected, instead of building the
     * wrong activity.
     */
    private static <T extends Activity> T start(Intent intent, Class<T> c) {
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The goods names the result grid shows, in order. */
    private static String results(TaoErShouActivity a) {
        AdapterView<?> grid = a.findViewById(R.id.goods_grid);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            sb.append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_goodsdesc)).getText().toString().split("    ")[0]).append(",");
        return sb.toString();
    }

    private static TaoErShouActivity openResults(Intent intent) {
        TaoErShouActivity a = start(intent, TaoErShouActivity.class);
        AdapterView<?> grid = a.findViewById(R.id.goods_grid);
        // Waits only for an adapter to exist; the later checks rely on the first results already
        // being loaded by then.
        TestSupport.await("results", () -> grid.getAdapter() != null);
        return a;
    }

    private static void pick(Activity a, int listId, int pos) {
        AdapterView<?> list = a.findViewById(listId);
        // Passes a row view built by getView, so listeners that read the clicked view get a real
        // one.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    @Test
    public void searchesByKeywordOffersAllBrandsAndKeepsAndClearsTheHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llt_search_tags).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SearchTaoershouActivity search = start(open, SearchTaoershouActivity.class);
        ViewGroup hot = search.findViewById(R.id.hot_tags_flowlayout);
        TestSupport.await("hot words", () -> hot.getChildCount() > 0);
        ((EditText) search.findViewById(R.id.search_edit)).setText("小米");
        search.findViewById(R.id.search_button).performClick();
        // The keyword is saved to SEARCH_RECORD as soon as search is clicked, before the results
        // screen opens.
        assertEquals("小米", PreferenceStore.getString(context, "SEARCH_RECORD"));
        TaoErShouActivity results = openResults(shadowOf(search).getNextStartedActivity());
        assertEquals("小米4 16G 白色,", results(results));
        AdapterView<?> brands = results.findViewById(R.id.loading_brand_listview);
        TestSupport.await("filters", () -> brands.getAdapter() != null);
        results.findViewById(R.id.standard_select_button).performClick();
        results.findViewById(R.id.loading_brand_select_button).performClick();
        // Searching by keyword passes no category, so the brand list holds the brands of every
        // category: 7 rows, with 三星 at position 1.
        assertEquals(7, brands.getAdapter().getCount()); // every category's brands
        assertEquals("三星", ((TextView) brands.getAdapter().getView(1, null, brands).findViewById(R.id.tv_content)).getText().toString());
        pick(results, R.id.goods_grid, 0);
        assertEquals("79", shadowOf(results).getNextStartedActivity().getStringExtra("id"));

        // Reusing the first intent builds a new search screen, which must show the saved keyword
        // as a single history chip.
        SearchTaoershouActivity again = start(open, SearchTaoershouActivity.class);
        ViewGroup records = again.findViewById(R.id.record_flow_layout);
        TestSupport.await("history", () -> records.getChildCount() == 1);
        assertEquals("小米", ((TextView) records.getChildAt(0)).getText().toString());
        again.findViewById(R.id.clear_record).performClick();
        // Clearing empties both the chip layout and the stored record, which becomes "", and the
        // next search then stores only its own keyword.
        assertEquals(0, records.getChildCount());
        assertEquals("", PreferenceStore.getString(context, "SEARCH_RECORD"));
        ((EditText) again.findViewById(R.id.search_edit)).setText("小");
        again.findViewById(R.id.search_button).performClick();
        assertEquals("小", PreferenceStore.getString(context, "SEARCH_RECORD"));
    }

    @Test
    public void hotWordFindsItsGoods() {
        SearchTaoershouActivity search = start(new Intent(context, SearchTaoershouActivity.class), SearchTaoershouActivity.class);
        ViewGroup hot = search.findViewById(R.id.hot_tags_flowlayout);
        TestSupport.await("hot words", () -> hot.getChildCount() > 0);
        View word = null;
        for (int i = 0; i < hot.getChildCount(); i++)
            if ("iPhone 6".equals(((TextView) hot.getChildAt(i)).getText().toString())) word = hot.getChildAt(i);
        // If the hot word is missing, word stays null and the click fails the test.
        word.performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("iPhone 6", open.getStringExtra("name"));
        assertEquals("iPhone 6 16G 金色,", results(openResults(open)));
    }

    @Test
    public void categoryListsItsGoodsSortedAndFiltered() {
        // Raising goods 78's start price to 2500 puts it first when sorted high to low and leaves
        // it as the only goods above 2000.
        server.store.find("goods", "id", "78").addProperty("start_price", "2500");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView phones = main.findViewById(R.id.tv_category_2);
        TestSupport.await("categories", () -> "手机".equals(phones.getText().toString()));
        phones.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("pid"));
        TaoErShouActivity a = openResults(open);
        // With no sort chosen the grid shows S5, Mi4, S6; sort option 2 reverses it by price, and
        // that sort stays applied when the price options 3 and 1 filter the grid afterwards.
        assertEquals("Galaxy S5 16G 黑色,小米4 16G 白色,Galaxy S6 32G 白色,", results(a));
        TextView type = a.findViewById(R.id.loading_type_select_label);
        TestSupport.await("filters", () -> "手机".equals(type.getText().toString()));

        a.findViewById(R.id.filter_button).performClick();
        pick(a, R.id.filter_sort_list, 2);
        TestSupport.await("sorted", () -> results(a).equals("Galaxy S6 32G 白色,小米4 16G 白色,Galaxy S5 16G 黑色,"));
        assertEquals("价格从高到低", ((TextView) a.findViewById(R.id.filter_sort_label)).getText().toString());
        a.findViewById(R.id.sort_button).performClick();
        pick(a, R.id.price_sort_list, 3);
        TestSupport.await("2000元以上, with no upper limit", () -> results(a).equals("Galaxy S6 32G 白色,"));
        pick(a, R.id.price_sort_list, 1);
        TestSupport.await("cheap ones", () -> results(a).equals("小米4 16G 白色,Galaxy S5 16G 黑色,"));

        a.findViewById(R.id.standard_select_button).performClick();
        a.findViewById(R.id.net_select_button).performClick();
        AdapterView<?> nets = a.findViewById(R.id.net_type_listview);
        // The first child TextView of net-type row 1 is clicked, not the row; the confirm and done
        // buttons then apply the filter, leaving only the Mi4.
        TextView net = (TextView) ((ViewGroup) nets.getAdapter().getView(1, null, nets)).getChildAt(0);
        assertEquals("移动4G", net.getText().toString());
        net.performClick();
        a.findViewById(R.id.loading_confirm_button).performClick();
        a.findViewById(R.id.standard_done_button).performClick();
        TestSupport.await("standard", () -> results(a).equals("小米4 16G 白色,"));
    }
}
