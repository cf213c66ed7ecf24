/*
 * Drives the three selling screens that follow a phone quote against a stub server, checking both
 * what each screen shows and the record the server stores. Each test logs a member in, runs
 * quote() to create a stored quote, then starts one screen with that quote's id and works its
 * form. The start and next helpers from SellQuoteTest build an activity from an intent and pop the
 * intent it launched, checking the target class. A fresh server per test lets the tests read the
 * first quote, order or consignment in the store as their own.
 */
package com.talvovo.sell;

import static com.talvovo.sell.SellQuoteTest.next;
import static com.talvovo.sell.SellQuoteTest.start;
import static com.talvovo.sell.Views.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.google.gson.JsonObject;
import com.talvovo.TestSupport;
import com.talvovo.activities.AddNewAddressActivity;
import com.talvovo.activities.EndQuoteActivity;
import com.talvovo.activities.ImproveInfoActivity;
import com.talvovo.activities.JiShouActivity;
import com.talvovo.activities.OfficCommitSuccessActivity;
import com.talvovo.activities.OrderConfirmActivity;
import com.talvovo.activities.ReleaseSucessActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** Selling a quoted phone: official buy-back order, consignment, price-drop sale. */
@RunWith(RobolectricTestRunner.class)
public class SellOrderTest {
    /**
     * Replaced in setUp for each test; every stored record the assertions read comes from its
     * store.
     */
    private StubServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A new server per test keeps one test's quotes and orders out of the next.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Quotes an iPhone 6 (good condition, 2250 yuan) on the quote screen; returns the quote id. */
    private String quote() throws Exception {
        // Opening the quote screen with these option ids stores a quote on the server; the id is
        // read back from the store, so this must be the only quote there.
        EndQuoteActivity q = start(new Intent(ctx, EndQuoteActivity.class).putExtra("gid", "501")
                .putExtra("property_ids", "11,21,41,31,51").putExtra("desc_ids", "101,201,301").putExtra("pj_ids", ""));
        // Waiting for the price to show means the quote request has been answered before the store
        // is read.
        TestSupport.await("quote", () -> text(q.getWindow().getDecorView(), R.id.pg_price).contains("2250"));
        return server.store.list("quotes").get(0).get("id").getAsString();
    }

    @Test
    public void officialBuyBackOrder() throws Exception {
        // zhangsan has a saved delivery address, which the form fills in; the refused-order test
        // below uses an account without one.
        Member m = TestSupport.login(server, ctx, "zhangsan");
        String id = quote();
        OrderConfirmActivity order = start(new Intent(ctx, OrderConfirmActivity.class).putExtra("id", id));
        View root = order.getWindow().getDecorView();
        // The address comes from the server, so the form is only checked once it has arrived.
        TestSupport.await("order form", () -> text(root, R.id.tv_shouhuo2).contains("科技园路8号"));
        assertEquals("2250", text(root, R.id.tv_price));
        order.findViewById(R.id.expressLayout).performClick();
        // Picking courier item 0 writes that courier's label back into the form.
        AlertDialog couriers = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(couriers).clickOnItem(0);
        assertEquals("顺丰上门取件", text(root, R.id.tv_kuaidi));
        // Both time pickers are confirmed with their default dates; stime is later checked only
        // against a date pattern, so the exact day does not matter.
        for (int picker : new int[] {R.id.startTimeLayout, R.id.endTimeLayout}) {
            order.findViewById(picker).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_ok).performClick();
        }
        order.findViewById(R.id.submit_order).performClick();
        // Submitting waits on the server, so the test polls until the form has launched its next
        // screen before popping it.
        TestSupport.await("confirmation", () -> shadowOf(order).peekNextStartedActivity() != null);
        OfficCommitSuccessActivity done = start(next(order, OfficCommitSuccessActivity.class));
        // The stored order links the member, the address the form used and the quoted 2250, and
        // starts in the wait_ship state.
        JsonObject stored = server.store.list("official_orders").get(0);
        assertEquals(m.id, stored.get("mid").getAsString());
        assertEquals("wait_ship", stored.get("state").getAsString());
        assertEquals("2", stored.get("address_id").getAsString());
        assertEquals("2250", stored.get("pg_price").getAsString());
        // The pattern takes a four-digit year and unpadded month and day, so both one- and
        // two-digit values pass.
        assertTrue(stored.get("stime").getAsString().matches("\\d{4}-\\d+-\\d+"));
        // The order number the server assigned is what the success screen shows as the goods
        // number.
        assertEquals(stored.get("sn").getAsString(), text(done.getWindow().getDecorView(), R.id.tv_huohao));
        assertEquals("示例回收中心", text(done.getWindow().getDecorView(), R.id.tv1));
    }

    @Test
    public void anOrderWithoutAnAddressIsRefused() throws Exception {
        // This account has no delivery address, so only the price fills in, which is what the wait
        // checks.
        TestSupport.login(server, ctx, "13800000002");
        String id = quote();
        OrderConfirmActivity order = start(new Intent(ctx, OrderConfirmActivity.class).putExtra("id", id));
        View root = order.getWindow().getDecorView();
        TestSupport.await("order form", () -> "2250".equals(text(root, R.id.tv_price)));
        // The submit is refused on the device: a toast, a jump to the add-address screen, and no
        // order reaches the store.
        order.findViewById(R.id.submit_order).performClick();
        assertEquals("请先设置您的收货地址", ShadowToast.getTextOfLatestToast());
        next(order, AddNewAddressActivity.class);
        assertTrue(server.store.list("official_orders").isEmpty());
    }

    @Test
    public void consignThePhone() throws Exception {
        Member m = TestSupport.login(server, ctx, "zhangsan");
        String id = quote();
        JiShouActivity consign = start(new Intent(ctx, JiShouActivity.class).putExtra("id", id));
        View root = consign.getWindow().getDecorView();
        // The consignment form also shows the member's address; waiting for it means the form has
        // loaded.
        TestSupport.await("consignment form", () -> text(root, R.id.address_detail_view).contains("科技园路8号"));
        assertEquals("2250", text(root, R.id.price_view));
        consign.findViewById(R.id.consign_button).performClick();
        TestSupport.await("success page", () -> shadowOf(consign).peekNextStartedActivity() != null);
        // The server's consignment number travels to the success screen in the "Sn" extra.
        Intent success = next(consign, ReleaseSucessActivity.class);
        JsonObject stored = server.store.list("consignments").get(0);
        assertEquals(m.id, stored.get("mid").getAsString());
        assertEquals(stored.get("sn").getAsString(), success.getStringExtra("Sn"));
        assertEquals("wait_ship", stored.get("state").getAsString());
        ReleaseSucessActivity page = start(success);
        // The success screen prefixes that number with a fixed label.
        assertEquals("寄售订单为：" + stored.get("sn").getAsString(), text(page.getWindow().getDecorView(), R.id.tv_message));
    }

    @Test
    public void publishForAPriceDropSale() throws Exception {
        Member m = TestSupport.login(server, ctx, "zhangsan");
        String id = quote();
        // The goods list already holds entries, so the count before publishing is the index where
        // the new listing will land.
        int before = server.store.list("goods").size();
        ImproveInfoActivity info = start(new Intent(ctx, ImproveInfoActivity.class).putExtra("id", id));
        View root = info.getWindow().getDecorView();
        TestSupport.await("form", () -> "iPhone 6 16G".equals(text(root, R.id.improve_goods_name)));
        assertEquals("每隔30分钟直降14元", text(root, R.id.improve_drop_step));
        info.findViewById(R.id.improve_publish).performClick();
        // Publishing with no days, price range or title is refused with a toast before anything is
        // sent.
        assertEquals("请选择天数和价格区间并填写标题", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.improve_days).performClick();
        // Item 1 of the days dialog and item 1 of the price-range dialog end up stored as 5 days
        // and a floor price of 1800.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        info.findViewById(R.id.improve_price_range).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        info.findViewById(R.id.improve_network).performClick();
        // The network dialog is multi-choice: items 0 and 2 are ticked, then OK applies both.
        AlertDialog networks = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(networks).clickOnItem(0);
        shadowOf(networks).clickOnItem(2);
        networks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the OK handling finish before the label is read.
        TestSupport.idle();
        // Items 0 and 2 show as "移动,电信" here and are stored as ids "1,3".
        assertEquals("移动,电信", text(root, R.id.improve_network));
        info.findViewById(R.id.improve_description_voice).performClick();
        // The voice button opens the speech dialog; it is dismissed unused and the description is
        // typed instead.
        Dialog voice = ShadowDialog.getLatestDialog();
        assertTrue(voice instanceof BaiduASRDigitalDialog);
        voice.dismiss();
        ((EditText) info.findViewById(R.id.improve_title)).setText("自用iPhone 6 金色");
        ((EditText) info.findViewById(R.id.improve_description)).setText("无拆修");
        ((EditText) info.findViewById(R.id.improve_start_price)).setText("2800");
        // A start price of 2800 is turned down with a toast starting 起拍价 and no goods record; 2600
        // is then accepted.
        info.findViewById(R.id.improve_publish).performClick();
        TestSupport.await("answer", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("起拍价"));
        assertEquals(before, server.store.list("goods").size());
        ((EditText) info.findViewById(R.id.improve_start_price)).setText("2600");
        info.findViewById(R.id.improve_publish).performClick();
        TestSupport.await("published", () -> shadowOf(info).peekNextStartedActivity() != null);
        next(info, ReleaseSucessActivity.class);
        // The new listing sits at index before, with the typed title, the chosen days, networks
        // and floor price.
        JsonObject goods = server.store.list("goods").get(before);
        assertEquals(m.id, goods.get("mid").getAsString());
        assertEquals("自用iPhone 6 金色", goods.get("name").getAsString());
        assertEquals("2600", goods.get("start_price").getAsString());
        assertEquals("1800", goods.get("over_price").getAsString());
        assertEquals("5", goods.get("jp_days").getAsString());
        assertEquals("1,3", goods.get("ns_ids").getAsString());
        // The public goods page, fetched over HTTP from the stub server, must list the new title
        // too, not only the store.
        String market = new String(new URL(server.baseUrl() + "/app/helan_goods.html?currentpage=1").openStream().readAllBytes(), UTF_8);
        assertTrue(market.contains("\"name\":\"自用iPhone 6 金色\""));
    }
}
