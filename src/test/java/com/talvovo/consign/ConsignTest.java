/*
 * Robolectric tests that drive the member's consignment screens against a stub server. Each
 * consignment is created and moved through its states with Consignments, so a test can start from
 * any stage. The tests then click through the hub, the three lists and the detail screen, and
 * check the stored JSON record afterwards. The record is the same JsonObject the server holds, so
 * changing it, for example setting "since", changes what the server answers next. setUp starts a
 * fresh server and logs in for each test, and tearDown stops it.
 */
package com.talvovo.consign;

import static com.talvovo.consign.Consignments.DETAIL;
import static com.talvovo.official.Orders.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvovo.TestSupport;
import com.talvovo.activities.JiShouHasBoughtActivity;
import com.talvovo.activities.JiShouOrderListActivity;
import com.talvovo.activities.JishouOrderActivity;
import com.talvovo.activities.JishouReleaseActivity;
import com.talvovo.activities.SelectAddressActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Following my consignments: counts, the three lists, cancel, confirm a deal price, and one consignment's states. */
@RunWith(RobolectricTestRunner.class)
public class ConsignTest {
    private StubServer server;
    /**
     * The application context, shared by the intents, the login and the preference reads.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private Member member;
    private Consignments cs;

    @Before
    public void setUp() {
        // A fresh server per test, so no consignment carries over from one test to the next.
        server = TestSupport.startServer();
        member = TestSupport.login(server, ctx, "zhangsan");
        // The app_key is read only after the login, so that Consignments posts as the logged-in
        // member.
        cs = new Consignments(server, PreferenceStore.getString(ctx, "app_key"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Two overloads, one for whole activities and one for list rows built by an adapter.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T start(Intent i) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * The tag picks the list; the hub hands out "0", "1" and "2" for its three layouts. The method
     * returns only after the adapter exists and holds at least one row, so callers can read row 0
     * at once.
     */
    private JiShouOrderListActivity list(String tag) {
        JiShouOrderListActivity a = Robolectric.buildActivity(JiShouOrderListActivity.class, new Intent(ctx, JiShouOrderListActivity.class)
                .putExtra("title", "列表").putExtra("tag", tag)).setup().get();
        ListView l = a.findViewById(R.id.listview2);
        TestSupport.await("list", () -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        return a;
    }

    /**
     * getView is called with a null convertView, so each call builds a fresh row from the
     * adapter's current data and never reuses an older view.
     */
    private static View row(Activity a, int i) {
        ListView l = a.findViewById(R.id.listview2);
        return l.getAdapter().getView(i, null, l);
    }

    /**
     * Opens the detail screen at the DETAIL page, keyed by the consignment's sn.
     */
    private JishouReleaseActivity detail(JsonObject c) {
        return detail(new Intent(ctx, JishouReleaseActivity.class).putExtra("url", DETAIL).putExtra("sn", c.get("sn").getAsString()));
    }

    private JishouReleaseActivity detail(Intent i) {
        JishouReleaseActivity a = Robolectric.buildActivity(JishouReleaseActivity.class, i).setup().get();
        // The status line starting with "当前状态" marks that the detail has loaded; reading other
        // fields before that would see empty views.
        TestSupport.await("consignment", () -> text(a, R.id.tv_current_status).startsWith("当前状态"));
        return a;
    }

    /**
     * The message must match exactly before the positive button is clicked.
     */
    private static void confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void seeTheCountsAndOpenEachList() throws Exception {
        // Three consignments at three stages: one placed, one in auction, one sold.
        cs.placed();
        cs.inAuction();
        cs.sold();
        JishouOrderActivity hub = Robolectric.buildActivity(JishouOrderActivity.class).setup().get();
        // The test waits for the sold count to become visible, and only then reads all three
        // numbers.
        TestSupport.await("counts", () -> hub.findViewById(R.id.has_sell_num).getVisibility() == View.VISIBLE);
        assertEquals("2", text(hub, R.id.consign_num));
        assertEquals("1", text(hub, R.id.bidding_num));
        assertEquals("1", text(hub, R.id.has_sell_num));
        int[] layouts = {R.id.my_jishou_order_consign_layout, R.id.my_jishou_order_bidding_layout, R.id.my_jishou_order_has_sell_layout};
        // The three layouts are clicked in order, and each should start a list with tags "0", "1"
        // and "2".
        for (int i = 0; i < 3; i++) {
            hub.findViewById(layouts[i]).performClick();
            Intent open = shadowOf(hub).getNextStartedActivity();
            assertEquals(String.valueOf(i), open.getStringExtra("tag"));
        }
        // List "0" shows all three consignments, with the sold one as its first row.
        JiShouOrderListActivity mine = list("0");
        assertEquals(3, ((ListView) mine.findViewById(R.id.listview2)).getAdapter().getCount());
        View newest = row(mine, 0);
        assertEquals("已卖出", text(newest, R.id.order_status_tv));
        newest.findViewById(R.id.detil_realise_bt).performClick();
        assertEquals(JishouReleaseActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // In list "2", the sold row shows the deal price of 2300 set by toConfirm, and no
        // cancelled mark.
        View sold = row(list("2"), 0);
        assertEquals("2300.00", text(sold, R.id.order_prise));
        assertEquals(View.GONE, sold.findViewById(R.id.has_canceled_text).getVisibility());
        sold.findViewById(R.id.detil_realise_bt).performClick();
        // This start is read from the application's shadow rather than from the list activity's.
        assertEquals(JiShouHasBoughtActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelAConsignmentNotYetShipped() throws Exception {
        JsonObject c = cs.placed();
        JiShouOrderListActivity a = list("0");
        View r = row(a, 0);
        // A consignment that is only placed shows "等待发货", which is the stage where the cancel
        // button is offered.
        assertEquals("等待发货", text(r, R.id.order_status_tv));
        r.findViewById(R.id.cancel_realise_bt).performClick();
        confirm("确定取消订单");
        TestSupport.await("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored record itself turns to "canceled", not only the toast.
        assertEquals("canceled", c.get("state").getAsString());
        // After the reload, the list still holds the one row, now marked cancelled, and its cancel
        // button is gone.
        TestSupport.await("reloaded", () -> ((ListView) a.findViewById(R.id.listview2)).getAdapter().getCount() == 1
                && row(a, 0).findViewById(R.id.has_canceled_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.cancel_realise_bt).getVisibility());
    }

    @Test
    public void biddingListCountsDownAndRefreshesThePrice() throws Exception {
        JsonObject c = cs.inAuction();
        // "since" is set to 29 minutes ago, which is 30*60 - 60 seconds, so one minute of the
        // 30-minute step remains. The clock must therefore read 00:00:xx or 00:01:00, which the
        // pattern below allows.
        c.addProperty("since", String.valueOf(System.currentTimeMillis() / 1000 - 30 * 60 + 60));
        JiShouOrderListActivity a = list("1");
        View r = row(a, 0);
        assertEquals("正在降价中", text(r, R.id.order_status_tv));
        assertEquals("2420", text(r, R.id.order_prise));
        assertEquals(View.GONE, r.findViewById(R.id.has_canceled_text).getVisibility());
        String clock = text(r, R.id.model_clock);
        assertTrue(clock, clock.matches("00:0[01]:\\d\\d"));
        // "since" is now moved to 30 minutes and 1 second ago, so the step has passed on the
        // server. Idling the main looper for 61 seconds lets the row's countdown run out and fetch
        // again, and the price drops from 2420 to 2406.
        c.addProperty("since", String.valueOf(System.currentTimeMillis() / 1000 - 30 * 60 - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestSupport.await("new price", () -> "2406".equals(text(row(a, 0), R.id.order_prise)));
        // Clicking the current price opens the goods page by goods_id, with IS_JS set to true.
        r.findViewById(R.id.model_now_price).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(c.get("goods_id").getAsString(), goods.getStringExtra("id"));
        assertTrue(goods.getBooleanExtra("IS_JS", false));
    }

    @Test
    public void confirmTheDealPrice() throws Exception {
        // toConfirm leaves a bidding auction that member 2 won at 2300. The row shows the buyer's
        // phone and offers "确认价格" on the detail button.
        JsonObject c = cs.toConfirm();
        JiShouOrderListActivity a = list("1");
        View r = row(a, 0);
        assertEquals("13800000002", text(r, R.id.model_name_buyer));
        assertEquals("2300.00", text(r, R.id.model_exchange_Price));
        assertEquals("确认价格", text(r, R.id.detil_realise_bt));
        r.findViewById(R.id.detil_realise_bt).performClick();
        confirm("您确定按此价格成交？");
        TestSupport.await("confirmed", () -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming marks the consignment sold and stores member 2 as the buyer, with 2300.00 as
        // the deal amount.
        assertEquals("sold", c.get("state").getAsString());
        assertEquals("2", c.get("buyer_mid").getAsString());
        assertEquals("2300.00", c.get("success_amount").getAsString());
    }

    @Test
    public void shipWithCourierAndNumber() throws Exception {
        JsonObject c = cs.placed();
        JishouReleaseActivity a = detail(c);
        assertEquals("示例回收中心", text(a, R.id.tv_receiver_name));
        // On this screen, a click on tv_express_scan_code submits the form, while btn_submit_order
        // starts CaptureActivity for a result. Submitting with an empty number is refused first.
        a.findViewById(R.id.tv_express_scan_code).performClick();
        assertEquals("单号不能为空", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_submit_order).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A cancelled scan leaves the number field empty.
        shadowOf(a).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("", text(a, R.id.editText_return_goods_express_sn));
        ((EditText) a.findViewById(R.id.editText_return_goods_express_sn)).setText("YT88");
        a.findViewById(R.id.tv_express_scan_code).performClick();
        // A number without a courier is still refused.
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.layout_select_express).performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // closed without a pick
        // The toast is cleared so that the next check, which expects the same message, sees a new
        // toast and not the old one.
        ShadowToast.reset();
        a.findViewById(R.id.tv_express_scan_code).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.layout_select_express).performClick();
        // Item 2 of the courier dialog is the one stored as express_id "3".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ((EditText) a.findViewById(R.id.editText_return_goods_express_sn)).setText("YT88");
        a.findViewById(R.id.tv_express_scan_code).performClick();
        // A successful submit finishes the activity, and the record turns to "shipped" with the
        // chosen courier and number.
        TestSupport.await("shipped", a::isFinishing);
        assertEquals("shipped", c.get("state").getAsString());
        assertEquals("3", c.get("express_id").getAsString());
        assertEquals("YT88", c.get("express_sn").getAsString());
    }

    @Test
    public void seeTheLogisticsOfAShippedConsignment() throws Exception {
        JsonObject c = cs.shipped();
        JishouReleaseActivity a = detail(c);
        assertEquals("当前状态 ：已发货，等待平台收货", text(a, R.id.tv_current_status));
        WebView web = a.findViewById(R.id.web_jishou_logistics);
        // The logistics URL is DETAIL with "detail.html" replaced by "wuliu.html?sn=" and the sn
        // appended.
        assertEquals(DETAIL.replace("detail.html", "wuliu.html?sn=") + c.get("sn").getAsString(), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_jishou_logistics).getVisibility());
        // The server page is fetched directly, and it shows "SF100", the number that shipped()
        // sent.
        String page = com.talvovo.official.Orders.page(server, "/app/member/consign/wuliu.html?sn=" + c.get("sn").getAsString());
        assertTrue(page, page.contains("SF100"));
    }

    @Test
    public void agreeOrRefuseTheInspectedPrice() throws Exception {
        JsonObject agree = cs.shipped(), refuse = cs.shipped();
        for (JsonObject c : new JsonObject[] {agree, refuse}) {
            // Inspection results are set on both records before the tick, so both reach
            // "inspected".
            c.addProperty("jc_desc_ids", "102,201,301");
            cs.tick(c);
        }
        assertEquals("inspected", agree.get("state").getAsString());
        JishouReleaseActivity a = detail(agree);
        assertTrue(text(a, R.id.tv_sub_price).contains("2050元寄售"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_sub_price).getVisibility());
        // Agreeing to the inspected price of 2050 moves the consignment to wait_auction. After the
        // next tick, the goods get a start price of 2255.
        a.findViewById(R.id.tv_agree).performClick();
        confirm("确定同意此价格？");
        TestSupport.await("agreed", a::isFinishing);
        assertEquals("wait_auction", agree.get("state").getAsString());
        cs.tick(agree);
        assertEquals("2255", server.store.find("goods", "id", agree.get("goods_id").getAsString()).get("start_price").getAsString());

        JishouReleaseActivity b = detail(refuse);
        // Refusing sends the consignment to "returning", and reopening the detail shows the
        // matching status.
        b.findViewById(R.id.tv_refuse).performClick();
        confirm("确定要退货？");
        TestSupport.await("refused", b::isFinishing);
        assertEquals("returning", refuse.get("state").getAsString());
        assertEquals("当前状态 ：等待退货", text(detail(refuse), R.id.tv_current_status));
    }

    @Test
    public void returnAnUnsoldPhoneToAChosenAddress() throws Exception {
        JsonObject c = cs.unsold();
        // Adds a second address through the address endpoint. Its stored id is read back for
        // comparing later.
        com.talvovo.official.Orders.post(server, PreferenceStore.getString(ctx, "app_key"), "/app/member/member_address/add_address.html",
                "link_name", "张三", "mobile", "13800000001", "address", "淮海路3号", "province", "1", "city", "101", "district", "10101");
        String added = server.store.find("addresses", "address", "淮海路3号").get("id").getAsString();
        JishouReleaseActivity a = detail(c);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_action_a).getVisibility());
        // tv_action_b finishes this detail and starts another detail screen with type
        // "tuihuo_address".
        a.findViewById(R.id.tv_action_b).performClick();
        Intent ret = shadowOf(a).getNextStartedActivity();
        assertEquals("tuihuo_address", ret.getStringExtra("type"));
        assertTrue(a.isFinishing());
        JishouReleaseActivity r = detail(ret);
        assertTrue(text(r, R.id.tv_select_address_copy_center).contains("科技园路8号"));
        r.findViewById(R.id.layout_my_select_address_info).performClick();
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives parallel arrays of ids, name/phone lines and address lines, and
        // index 2 is the newly added address.
        String[] ids = pick.getStringArrayExtra("address_id");
        assertEquals(added, ids[2]);
        // The picker's reply carries result code 10 and the entries at index 2 of the arrays. The
        // screen then shows the new address in place of the default one.
        shadowOf(r).receiveResult(pick, 10, new Intent().putExtra("address_id", ids[2])
                .putExtra("myname_phone", pick.getStringArrayExtra("name_phone")[2]).putExtra("myaddress_lists", pick.getStringArrayExtra("address_lists")[2]));
        assertTrue(text(r, R.id.tv_select_address_copy_center).contains("淮海路3号"));
        r.findViewById(R.id.tv_action_main).performClick();
        confirm("确认要退货？");
        // The return is stored with the chosen address id.
        TestSupport.await("returning", () -> "returning".equals(c.get("state").getAsString()));
        assertEquals(added, c.get("return_address_id").getAsString());
    }

    @Test
    public void releaseAgainOrSellToTheOfficialBuyBack() throws Exception {
        JsonObject again = cs.unsold(), buyBack = cs.unsold();
        JishouReleaseActivity a = detail(again);
        // Releasing again sets wait_auction. After a tick, the goods are listed with type "1".
        a.findViewById(R.id.tv_action_a).performClick();
        confirm("确定要重新发布?");
        TestSupport.await("released", () -> "wait_auction".equals(again.get("state").getAsString()));
        cs.tick(again);
        assertEquals("1", server.store.find("goods", "id", again.get("goods_id").getAsString()).get("type").getAsString());

        JishouReleaseActivity b = detail(buyBack);
        // tv_action_c opens a further detail screen for the official buy-back offer.
        b.findViewById(R.id.tv_action_c).performClick();
        JishouReleaseActivity h = detail(shadowOf(b).getNextStartedActivity());
        assertEquals("注意：确认回购后，回购金额将打进您的示例商城账户中！寄售完成。", text(h, R.id.tv_jishou_market));
        h.findViewById(R.id.tv_action_main).performClick();
        confirm("确认要以此价格官方回购？");
        TestSupport.await("bought back", () -> "bought_back".equals(buyBack.get("state").getAsString()));
        // The member's balance is the starting 520.5 plus the 1760 buy-back.
        assertEquals(520.5 + 1760, member.balance, 0.001);
        assertNotEquals(null, byText(detail(buyBack).getWindow().getDecorView(), "官方已按1760元回购"));
    }
}
