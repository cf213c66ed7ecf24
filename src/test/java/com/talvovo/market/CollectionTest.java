/*
 * Tests the member's collection list screen against a per-test StubServer, with three collections
 * for member 1 seeded before each test. list() waits until the adapter holds the expected number
 * of rows, both after launch and after a delete, because the screen loads and reloads
 * asynchronously. The tests open rows of both kinds of goods, delete by long press and confirm,
 * and delete several rows picked in manage mode, checking the started intents and the store's
 * remaining collections.
 */
package com.talvovo.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.MyCollectionActivity;
import com.talvovo.app_talvovo.OldTaoDetailActivity;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private final StubServer server = TestSupport.startServer();

    @Before
    public void collected() {
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        // Inserted in the order 77, 80, 78, but the tests expect the rows reversed: position 0 is
        // 78, position 1 is 80 and position 2 is 77.
        for (String mgid : new String[] {"77", "80", "78"})
            server.store.list("collections").add(StubServer.obj("id", server.store.newId(), "mid", "1", "mgid", mgid));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ListView list(MyCollectionActivity a, int rows) {
        ListView list = a.findViewById(R.id.my_collection_listview);
        // The adapter is null until the first reply, and a delete is only visible once the reload
        // brings the count down to the expected value.
        TestSupport.await(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static String row(ListView list, int pos) {
        // Builds a fresh row view, since convertView is null, and reads its name text.
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    public void opensEachKindOfGoodsAndDeletesOnLongPress() {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = list(a, 3);
        assertEquals("iPhone 6 16G 深空灰|800.00", row(list, 1) + "|"
                + ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_device_jp)).getText());
        // Goods 77 opens the price-drop detail screen while goods 80 opens the auction screen, so
        // the screen chosen depends on the kind of goods and not on the list.
        list.performItemClick(null, 2, 2);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName() + "|77", open.getComponent().getClassName() + "|" + open.getStringExtra("id"));
        list.performItemClick(null, 1, 1);
        open = shadowOf(a).getNextStartedActivity();
        assertEquals(OldTaoDetailActivity.class.getName() + "|80", open.getComponent().getClassName() + "|" + open.getStringExtra("id"));

        // Calls the long-press listener directly with a null view; the deletion only happens once
        // the confirm dialog's positive button is clicked.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        list(a, 2);
        assertEquals(null, server.store.find("collections", "mgid", "78"));
    }

    @Test
    public void deletesTheRowsPickedInManageMode() {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = list(a, 3);
        // Manage mode must be switched on before the select areas are clicked; rows 0 and 2 (goods
        // 78 and 77) are picked, so goods 80 is the one left.
        a.findViewById(R.id.my_collection_manager_bitton).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_select).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.rl_select).performClick();
        a.findViewById(R.id.my_collection_delete_bitton).performClick();
        list(a, 1);
        assertEquals("iPhone 6 16G 深空灰", row(list, 0));
        assertEquals(1, server.store.list("collections").size());
    }
}
