/*
 * Robolectric tests of the seller's view of a consignment after it has sold: the buyer's confirm
 * countdown, the seller's rating of the buyer, answering the buyer's return application, the
 * failed-order complaint and the seller's own return application. A second login as the buyer lets
 * the buyer's actions be posted straight to the server, while the seller works through
 * JiShouHasBoughtActivity. Each test reopens the detail after every step, because each step
 * finishes the screen and the server's reply decides what the next screen shows. ago() backdates
 * an order so that the server's next read moves it on.
 */
package com.talvovo.consign;

import static com.talvovo.TestSupport.text;
import static com.talvovo.consign.Consignments.SOLD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvovo.TestSupport;
import com.talvovo.activities.JiShouHasBoughtActivity;
import com.talvovo.activities.JiShouOrderListActivity;
import com.talvovo.activities.JishouReleaseActivity;
import com.talvovo.app_talvovo.ApplyTuiHuoTuiKuanActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.official.Orders;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/** The seller's side of a sold consignment: buyer-confirm countdown, review, the buyer's application, report, failure, applying. */
@RunWith(RobolectricTestRunner.class)
public class SoldConsignmentTest {
    /**
     * Holds the generated photo file for the return application test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private StubServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private Member seller;
    private Consignments cs;
    private String buyerKey;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        seller = TestSupport.login(server, ctx, "zhangsan");
        cs = new Consignments(server, PreferenceStore.getString(ctx, "app_key"));
        // Logs the buyer in on the server alone, without touching preferences, so the app stays
        // logged in as the seller. This is the account whose number 13800000002 is shown as the
        // buyer.
        buyerKey = server.store.login(server.store.byLogin("13800000002"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The detail is opened with deal "1". The method returns only once the order number "JO" plus
     * the sn is shown. Calling it twice gives two separate screens over the same order.
     */
    private JiShouHasBoughtActivity open(JsonObject c) {
        JiShouHasBoughtActivity a = Robolectric.buildActivity(JiShouHasBoughtActivity.class, new Intent(ctx, JiShouHasBoughtActivity.class)
                .putExtra("url", SOLD).putExtra("id", c.get("id").getAsString()).putExtra("deal", "1")).setup().get();
        TestSupport.await("sold order", () -> text(a, R.id.tv_order_sn).equals("JO" + c.get("sn").getAsString()));
        return a;
    }

    private static void confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only the end of the message is checked, so any text before it is allowed.
        assertTrue(shadowOf(d).getMessage().toString().endsWith(message));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The buyer applies to return it, naming reason key why. */
    private JsonObject soldAndReturned(String why) throws Exception {
        // The buyer applies to return the phone, with type 2, a 2000 claim and a remark. The reply
        // is used as the assertion message if the order does not turn to has_complaint.
        JsonObject c = cs.sold();
        JsonObject r = Orders.post(server, buyerKey, "/app/member/consign_jing_order_buyer_action/complaint.html", "order_id", c.get("id").getAsString(),
                "deal", "2", "select_why", why, "type", "2", "figure", "2000", "state", "屏幕有划痕", "start_refund", "start_refund");
        assertEquals(r.toString(), "has_complaint", c.get("order").getAsString());
        return c;
    }

    /**
     * Setting order_since to "0" puts the order's start at the epoch, so any wait on it has
     * already passed by the next read.
     */
    private static void ago(JsonObject c) {
        c.addProperty("order_since", "0");
    }

    @Test
    public void watchTheBuyerConfirmThenReviewTheBuyer() throws Exception {
        JsonObject c = cs.sold();
        JiShouOrderListActivity sold = Robolectric.buildActivity(JiShouOrderListActivity.class, new Intent(ctx, JiShouOrderListActivity.class)
                .putExtra("title", "寄售已卖出").putExtra("tag", "2")).setup().get();
        ListView l = sold.findViewById(R.id.listview2);
        TestSupport.await("sold list", () -> l.getAdapter() != null && l.getAdapter().getCount() == 1);
        l.getAdapter().getView(0, null, l).findViewById(R.id.detil_realise_bt).performClick();
        Intent detail = shadowOf(sold).getNextStartedActivity();
        assertEquals(SOLD, detail.getStringExtra("url"));
        JiShouHasBoughtActivity a = open(c);
        assertEquals("当前状态   ：已发货给买家，等待买家确认收货", text(a, R.id.tv_status_tip));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_status).getVisibility());
        // Before the wait has passed, the detail shows the countdown to the automatic
        // confirmation.
        assertTrue(text(a, R.id.tv_countdown), text(a, R.id.tv_countdown).endsWith("后自动确认"));
        assertEquals("13800000002", text(a, R.id.tv_buyer_name));

        ago(c);
        // After ago, opening the detail is enough to end the order and credit the seller with 2300
        // on top of 520.5.
        JiShouHasBoughtActivity b = open(c);
        assertEquals("order_over", c.get("order").getAsString());
        assertEquals(520.5 + 2300, seller.balance, 0.001);
        ((RatingBar) b.findViewById(R.id.rating_integrity_bar)).setRating(5);
        ((RatingBar) b.findViewById(R.id.rating_true_bar)).setRating(4);
        ((RatingBar) b.findViewById(R.id.rating_attitude_bar)).setRating(3);
        ((RatingBar) b.findViewById(R.id.rating_speed_bar)).setRating(2);
        // The four bars, set to 5, 4, 3 and 2, are stored as integrity, istrue, service_attitude
        // and send_speed. The bars keep those values once the button is hidden.
        b.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await("rated", () -> b.findViewById(R.id.btn_confirm) != null && b.findViewById(R.id.btn_confirm).getVisibility() == View.GONE);
        JsonObject review = c.getAsJsonObject("review");
        assertEquals("5", review.get("integrity").getAsString());
        assertEquals("4", review.get("istrue").getAsString());
        assertEquals("3", review.get("service_attitude").getAsString());
        assertEquals("2", review.get("send_speed").getAsString());
        assertEquals(4, ((RatingBar) b.findViewById(R.id.rating_true_bar)).getProgress());
        assertEquals(2, ((RatingBar) b.findViewById(R.id.rating_speed_bar)).getProgress());
        assertEquals("对买家  13800000002  的评价", text(b, R.id.tv_subtitle));
    }

    @Test
    public void answerTheBuyersApplicationByInterventionOrAgreement() throws Exception {
        // Reason keys "1" and "3" lead to different actions: key "1" is answered by intervention,
        // key "3" by agreeing.
        JsonObject report = soldAndReturned("1"), agree = soldAndReturned("3");
        JiShouHasBoughtActivity a = open(report);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_actions).getVisibility());
        assertEquals("商品与描述不符", text(a, R.id.comp_reason_info));
        // The buyer's 2000 claim is shown with the currency sign.
        assertEquals("￥  2000", text(a, R.id.comp_feedback_jine));
        a.findViewById(R.id.btn_intervene).performClick();
        confirm("介入？");
        TestSupport.await("intervened", a::isFinishing);
        assertEquals("get_report", report.get("order").getAsString());
        // After the intervention, the report screen offers 2070 and lists six inspection rows.
        JiShouHasBoughtActivity r = open(report);
        assertTrue(text(r, R.id.tv_hint_inconsistent).contains("2070元"));
        assertEquals(6, ((ListView) r.findViewById(R.id.evaluationListView)).getAdapter().getCount());
        r.findViewById(R.id.tv_sure_1).performClick();
        confirm("确定同意此价格");
        TestSupport.await("agreed", r::isFinishing);
        assertEquals("wai_buyer_agress_report", report.get("order").getAsString());
        // Once the wait is over, a read of the index ends the order at 2070.00 rather than the
        // sold price of 2300.
        ago(report);
        cs.post("index.html");
        assertEquals("order_over", report.get("order").getAsString());
        assertEquals("2070.00", report.get("success_amount").getAsString());

        // stale is opened before the agreement, so its buttons belong to the earlier state. Its
        // click is refused with a toast, the dialog closes and the screen stays open.
        JiShouHasBoughtActivity b = open(agree), stale = open(agree);
        b.findViewById(R.id.btn_negotiate).performClick();
        confirm("确定同意此协商？");
        TestSupport.await("agreed to return", b::isFinishing);
        assertEquals("wai_mtl_get_tui_goods", agree.get("order").getAsString());
        stale.findViewById(R.id.btn_negotiate).performClick();
        confirm("确定同意此协商？");
        TestSupport.awaitToast("订单状态已变更");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(stale.isFinishing());
    }

    @Test
    public void refuseTheReportThenComplainAndChooseWhereThePhoneGoes() throws Exception {
        JsonObject c = soldAndReturned("2");
        // The seller's review is posted directly with do "3", which puts the order at the report
        // stage this test starts from.
        Orders.post(server, PreferenceStore.getString(ctx, "app_key"), "/app/member/consign_jing_order_solder_action/review_apply.html", "order_id", c.get("id").getAsString(), "deal", "1",
                "t", c.get("id").getAsString(), "t_key", "1", "do", "3");
        JiShouHasBoughtActivity r = open(c);
        r.findViewById(R.id.tv_no_sure_1).performClick();
        confirm("确定要退货？");
        TestSupport.await("refused", r::isFinishing);
        assertEquals("mtl_order_failure", c.get("order").getAsString());
        JiShouHasBoughtActivity f = open(c);
        // An empty opinion is refused before anything is sent.
        f.findViewById(R.id.btn_submit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_opinion_1)).setText("质检太慢");
        f.findViewById(R.id.btn_submit).performClick();
        TestSupport.await("opinion sent", f::isFinishing);
        assertEquals("质检太慢", c.get("opinion").getAsString());
        JiShouHasBoughtActivity g = open(c);
        // After the opinion is stored, the submit button is hidden, and tv_click_here_1 opens the
        // release screen by sn to choose where the phone goes.
        assertEquals(View.GONE, g.findViewById(R.id.btn_submit).getVisibility());
        g.findViewById(R.id.tv_click_here_1).performClick();
        Intent where = shadowOf(g).getNextStartedActivity();
        assertEquals(JishouReleaseActivity.class.getName(), where.getComponent().getClassName());
        assertEquals(c.get("sn").getAsString(), where.getStringExtra("sn"));
        JishouReleaseActivity choose = Robolectric.buildActivity(JishouReleaseActivity.class, where).setup().get();
        TestSupport.await("choices", () -> choose.findViewById(R.id.layout_action_a).getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyForAReturnWithReasonPhotoAndText() throws Exception {
        JsonObject c = soldAndReturned("3");
        JiShouHasBoughtActivity s = open(c);
        s.findViewById(R.id.btn_refund).performClick();
        Intent i = shadowOf(s).getNextStartedActivity();
        // The application screen is started with do "2".
        assertEquals("2", i.getStringExtra("do"));
        ApplyTuiHuoTuiKuanActivity a = Robolectric.buildActivity(ApplyTuiHuoTuiKuanActivity.class, i).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.layout_select_refund).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("商品有质量问题", text(a, R.id.btn_select_refund));
        ((EditText) a.findViewById(R.id.editText_refund_remark)).setText("买家摔坏了屏幕");
        File photo = dir.newFile("crack.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The seed 7 makes the pixel noise the same on every run. Every pixel is drawn between
            // 0xff000000 and -1, so all pixels are opaque.
            int[] noise = new Random(7).ints(1000 * 1000, 0xff000000, -1).toArray(); // a busy photo: over 100 KB as a JPEG at quality 20
            Bitmap.createBitmap(noise, 1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.photo_1_linear).performClick();
        Intent popup = shadowOf(a).getNextStartedActivityForResult().intent;
        // Result 196 with CAMEAR set to false takes the gallery branch, which starts another
        // activity for a result. Result 198 then hands back the photo's path.
        shadowOf(a).receiveResult(popup, 196, new Intent().putExtra("CAMEAR", false));
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<CharSequence> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(a).receiveResult(gallery, 198, new Intent().putCharSequenceArrayListExtra("phoneList", picked));
        a.findViewById(R.id.btn_submit).performClick();
        TestSupport.await("applied", a::isFinishing);
        JsonArray records = c.getAsJsonArray("records");
        // The buyer's application is record 0 and the seller's is record 1.
        assertEquals(2, records.size());
        JsonObject mine = records.get(1).getAsJsonObject();
        assertEquals("卖家", mine.get("dealer").getAsString());
        assertEquals("商品有质量问题", mine.getAsJsonObject("info").get("why").getAsString());
        assertEquals("买家摔坏了屏幕", mine.getAsJsonObject("info").get("state").getAsString());
        String img = mine.getAsJsonObject("info").getAsJsonArray("img_name").get(0).getAsJsonObject().get("img_name").getAsString();
        // The uploaded image name is looked up among the server's stored files, and its bytes must
        // decode to the 1000-pixel-wide photo.
        byte[] sent = server.store.files.get(img);
        assertEquals(1000, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth()); // the photo, not an empty image
        // After the seller applies, the detail reports that no reply is needed.
        assertEquals("no", Orders.post(server, PreferenceStore.getString(ctx, "app_key"), "/app/member/consign/sold_detail.html",
                "id", c.get("id").getAsString(), "deal", "1").getAsJsonObject("data").get("check_need_huifu").getAsString());
    }
}
