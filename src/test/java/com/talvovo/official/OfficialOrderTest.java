/*
 * Tests the official recycling order screens against a StubServer that setUp starts before each
 * test, logging zhangsan in and keeping his app key so the Orders helpers can post as the same
 * member. Orders are placed straight on the server with Orders.place and moved on with ship,
 * Orders.post or Orders.later; then OfficRecycyleOrderActivity or CurrentStateActivity is built
 * and its views are checked. The JsonObject a test holds is the server's own record, so state
 * changes made through the screens are asserted on it directly. state() opens the detail screen by
 * method name and order id and returns once the order's sn is shown.
 */
package com.talvovo.official;

import static com.talvovo.TestSupport.text;
import static com.talvovo.official.Orders.byText;
import static com.talvovo.official.Orders.later;
import static com.talvovo.official.Orders.place;
import static com.talvovo.official.Orders.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvovo.TestSupport;
import com.talvovo.activities.CurrentStateActivity;
import com.talvovo.app_talvovo.OfficRecycyleOrderActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.wuliuStateActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Official recycling orders: the list, cancel, ship, logistics, inspection result, review. */
@RunWith(RobolectricTestRunner.class)
public class OfficialOrderTest {
    /**
     * Created in setUp rather than at declaration so each test gets a new server with fresh
     * records, stopped in tearDown.
     */
    private StubServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private Member member;
    /**
     * The app_key the login stored in preferences; Orders.post sends it so server-side actions
     * belong to the logged-in member.
     */
    private String key;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        member = TestSupport.login(server, ctx, "zhangsan");
        key = PreferenceStore.getString(ctx, "app_key");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns only after the list's adapter has at least one row, since the orders are loaded
     * asynchronously.
     */
    private OfficRecycyleOrderActivity list() {
        OfficRecycyleOrderActivity a = Robolectric.buildActivity(OfficRecycyleOrderActivity.class).setup().get();
        ListView l = a.findViewById(R.id.order_products_list_view);
        TestSupport.await("orders", () -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        return a;
    }

    /**
     * Builds a fresh view for position 0 from the adapter with no view to reuse, so its texts and
     * click listeners are exactly what the adapter sets for that row.
     */
    private static View row(Activity a) {
        ListView l = a.findViewById(R.id.order_products_list_view);
        return l.getAdapter().getView(0, null, l);
    }

    /**
     * method_name selects which detail the screen loads; the await ends when the order-id field
     * shows the record's sn.
     */
    private CurrentStateActivity state(String method, JsonObject o) {
        CurrentStateActivity a = Robolectric.buildActivity(CurrentStateActivity.class, new Intent(ctx, CurrentStateActivity.class)
                .putExtra("method_name", method).putExtra("id", o.get("id").getAsString())).setup().get();
        TestSupport.await("order detail", () -> o.get("sn").getAsString().equals(text(a, R.id.currentstate_bottomcontent_orderid)));
        return a;
    }

    /**
     * Ships through the server directly with courier id "2" and number ZT100, the same fields the
     * shipping screen submits.
     */
    private void ship(JsonObject o) throws Exception {
        post(server, key, "/app/member/order/sub_order_fahuo.html", "id", o.get("id").getAsString(), "express_id", "2", "express_sn", "ZT100");
    }

    @Test
    public void seeMyOrdersAndCancelOne() throws Exception {
        JsonObject o = place(server, key, "official_orders");
        OfficRecycyleOrderActivity a = list();
        assertEquals("优品官方回收", text(a, R.id.top_title_text3));
        assertEquals("商家回收", text(a, R.id.id_tab_one));
        View row = row(a);
        // In each row tv_order_no holds the state text, tv_order_status the goods name and
        // tv_order_time the price.
        assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("iPhone 6 16G", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("2200", ((TextView) row.findViewById(R.id.tv_order_time)).getText().toString());
        // The tv_order_price view acts as the cancel button and asks for confirmation first.
        row.findViewById(R.id.tv_order_price).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定取消交易", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a confirmed cancel the list finishes and starts a new OfficRecycyleOrderActivity,
        // which is checked below.
        TestSupport.await("cancelled", () -> a.isFinishing());
        assertEquals("canceled", o.get("state").getAsString());
        assertEquals(OfficRecycyleOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A new list shows the cancelled state and hides the cancel control for that order.
        View after = row(list());
        assertEquals("已取消", ((TextView) after.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals(View.GONE, after.findViewById(R.id.tv_order_price).getVisibility());
    }

    @Test
    public void shipWithCourierAndTypedNumber() throws Exception {
        JsonObject o = place(server, key, "official_orders");
        View row = row(list());
        // The row's tv_order_count opens shipping; the test builds the detail screen itself with
        // the same method name.
        row.findViewById(R.id.tv_order_count).performClick();
        CurrentStateActivity a = state("get_order_fahuo_con", o);
        assertEquals("示例回收中心", text(a, R.id.currentstate_deliver_receiver_name));
        a.findViewById(R.id.currentstate_layout_deliver_choose_express_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // closed without a pick
        ((EditText) a.findViewById(R.id.currentstate_layout_deliver_express_sn)).setText("ZT2015001");
        a.findViewById(R.id.currentstate_layout_deliver_submit_button).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.currentstate_layout_deliver_express_sn)).setText("");
        a.findViewById(R.id.currentstate_layout_deliver_choose_express_layout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("中通快递", text(a, R.id.currentstate_layout_deliver_express_name));
        a.findViewById(R.id.currentstate_layout_deliver_submit_button).performClick();
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        // A cancelled scan leaves the number field empty.
        a.findViewById(R.id.currentstate_layout_deliver_scan_button).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("", text(a, R.id.currentstate_layout_deliver_express_sn));
        // After the pending work has run the order is still wait_ship, so none of the rejected
        // submits reached the server.
        TestSupport.idle();
        assertEquals("wait_ship", o.get("state").getAsString());
        ((EditText) a.findViewById(R.id.currentstate_layout_deliver_express_sn)).setText("ZT2015001");
        a.findViewById(R.id.currentstate_layout_deliver_submit_button).performClick();
        TestSupport.await("shipped", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("shipped", o.get("state").getAsString());
        assertEquals("2", o.get("express_id").getAsString());
        assertEquals("ZT2015001", o.get("express_sn").getAsString());
    }

    @Test
    public void backOnTheOrderItsTagsShowOnce() throws Exception {
        JsonObject o = place(server, key, "official_orders");
        // The controller is kept so the test can pause and resume the same activity.
        ActivityController<CurrentStateActivity> c = Robolectric.buildActivity(CurrentStateActivity.class, new Intent(ctx,
                CurrentStateActivity.class).putExtra("method_name", "get_order_fahuo_con").putExtra("id", o.get("id").getAsString())).setup();
        ViewGroup tags = c.get().findViewById(R.id.order_details_tag_layout);
        // The first load adds three tags for this order.
        TestSupport.await("tags", () -> tags.getChildCount() == 3);
        ((TextView) c.get().findViewById(R.id.currentstate_bottomcontent_orderid)).setText("");
        c.pause().resume();
        TestSupport.await("read again", () -> o.get("sn").getAsString().equals(text(c.get(), R.id.currentstate_bottomcontent_orderid)));
        // Still three after the second load, so a reload does not append the tags again.
        assertEquals(3, tags.getChildCount());
    }

    @Test
    public void seeTheLogistics() throws Exception {
        JsonObject o = place(server, key, "official_orders");
        ship(o);
        OfficRecycyleOrderActivity l = list();
        View row = row(l);
        // After shipping, the row shows the waiting-for-receipt state.
        assertEquals("已发货，等待回收中心收货", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        ListView lv = l.findViewById(R.id.order_products_list_view);
        // A row click on a shipped order asks for the logistics detail, method "get_order_wuliu".
        lv.performItemClick(row, 0, 0);
        Intent open = shadowOf(l).getNextStartedActivity();
        assertEquals("get_order_wuliu", open.getStringExtra("method_name"));
        CurrentStateActivity a = state("get_order_wuliu", o);
        assertEquals("等待示例商城收货", text(a, R.id.currentstate_status));
        assertEquals("iPhone 6 16G", text(a, R.id.orderdetails_bottom_goods_name));
        a.findViewById(R.id.currentstate_wuliu_layout).performClick();
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(wuliuStateActivity.class.getName(), track.getComponent().getClassName());
        wuliuStateActivity w = Robolectric.buildActivity(wuliuStateActivity.class, track).setup().get();
        // The logistics screen lists three entries for this order.
        assertEquals(3, ((ListView) w.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void agreeOrDisagreeWithTheInspection() throws Exception {
        // Two orders go the same way up to inspection, so the agree and disagree paths can be
        // checked from the same starting state.
        JsonObject agree = place(server, key, "official_orders"), disagree = place(server, key, "official_orders");
        ship(agree);
        ship(disagree);
        // Marking the wait as over lets the server present each order's inspection as finished.
        later(agree);
        later(disagree);
        View row = row(list());
        assertEquals("质检完成，请确认质检结果", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        CurrentStateActivity a = state("get_order_zhijian_show", agree);
        // The inspected price is the 2200 quoted by Orders.place for the flawless phone.
        assertEquals("￥  2200", text(a, R.id.currentstate_orderdetails_jc_price_detail));
        assertEquals(6, ((ListView) a.findViewById(R.id.order_result_scrollview)).getAdapter().getCount());
        a.findViewById(R.id.currentstate_layout_button_agree).performClick();
        TestSupport.await("agreed", a::isFinishing);
        assertEquals("agreed", agree.get("state").getAsString());
        // Agreeing credits the price: the starting 520.5 plus 2200 gives 2720.5.
        assertEquals(520.5 + 2200, member.balance, 0.001);
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals("get_order_zhijian_show", again.getStringExtra("method_name"));
        CurrentStateActivity shown = state("get_order_zhijian_show", agree);
        // Once agreed, the reopened screen hides the buttons and shows the agreed-deal text.
        assertEquals(View.GONE, shown.findViewById(R.id.currentstate_button_layout).getVisibility());
        assertTrue(text(shown, R.id.currentstate_disagree_result).contains("您已同意成交"));

        CurrentStateActivity b = state("get_order_zhijian_show", disagree);
        b.findViewById(R.id.currentstate_layout_button_disagree).performClick();
        TestSupport.await("disagreed", b::isFinishing);
        assertEquals("disagreed", disagree.get("state").getAsString());
        // Disagreeing leaves the balance at 2720.5, credited only by the first order.
        assertEquals(520.5 + 2200, member.balance, 0.001);
        assertTrue(text(state("get_order_zhijian_show", disagree), R.id.currentstate_disagree_result).contains("客服专员会与您联系"));
    }

    @Test
    public void rateTheOrderAndSeeTheRating() throws Exception {
        JsonObject o = place(server, key, "official_orders");
        ship(o);
        later(o);
        // The inspection answer is sent straight to the server with ifagree "2" so the order is
        // ready for the review screen.
        post(server, key, "/app/member/order/sub_ifagree_func.html", "id", o.get("id").getAsString(), "ifagree", "2");
        CurrentStateActivity a = state("get_order_pingjia_con", o);
        ((RatingBar) a.findViewById(R.id.show_order_comment_expressRatingbar)).setRating(4);
        ((RatingBar) a.findViewById(R.id.show_order_comment_paymentRatingbar)).setRating(5);
        ((RatingBar) a.findViewById(R.id.show_order_comment_serviceRatingbar)).setRating(3);
        ((EditText) a.findViewById(R.id.currentstate_comment_input)).setText("回收很快");
        a.findViewById(R.id.currentstate_expresscomment_submit_button).performClick();
        TestSupport.await("rated", a::isFinishing);
        // The server stores the three star values as strings under review, with the field names
        // ending in "_leve".
        JsonObject review = o.getAsJsonObject("review");
        assertEquals("4", review.get("express_leve").getAsString());
        assertEquals("5", review.get("payment_leve").getAsString());
        assertEquals("3", review.get("service_leve").getAsString());
        // After rating, the screen starts the read-only review view, method "show_order_pingjia".
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals("show_order_pingjia", show.getStringExtra("method_name"));
        CurrentStateActivity s = state("show_order_pingjia", o);
        // The comment arrives asynchronously, so it is polled; once it is shown the star values
        // are set too.
        TestSupport.await("rating", () -> "回收很快".equals(text(s, R.id.currentstate_agree_result1)));
        assertEquals(4, ((RatingBar) s.findViewById(R.id.show_order_comment_expressRatingbar)).getProgress());
        assertEquals(5, ((RatingBar) s.findViewById(R.id.show_order_comment_paymentRatingbar)).getProgress());
        assertEquals(3, ((RatingBar) s.findViewById(R.id.show_order_comment_serviceRatingbar)).getProgress());
        // The review display reuses the rating layout but hides submit, shows a "查看评价" label
        // somewhere in the window and stays open.
        assertEquals(View.GONE, s.findViewById(R.id.currentstate_expresscomment_submit_button).getVisibility());
        assertNotNull(byText(s.getWindow().getDecorView(), "查看评价"));
        assertFalse(s.isFinishing());
    }
}
