/*
 * Follows market orders between zhangsan (buyer) and lisi (seller) through the app's order screens
 * and the StubServer. post acts as any member by taking an app key straight from the server's
 * store; buy places zhangsan's order for goods 81, and action drives an order step directly on the
 * server. open builds CurrentStateTaoershouActivity as buyer or seller after logging the matching
 * member into the app, and waits until both of its loads have been shown. Tests switch sides by
 * calling open again; after each step reloaded checks that the screen restarted itself with a
 * success toast, and the assertions read the server's order record and the members' balances.
 */
package com.talvovo.orders;

import static com.talvovo.TestSupport.awaitToast;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.app_talvovo.ApplyTuiHuoTuiKuanActivity;
import com.talvovo.app_talvovo.BuyerActivity;
import com.talvovo.app_talvovo.CurrentStateTaoershouActivity;
import com.talvovo.app_talvovo.ImagePagerActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.TaoErShouOrderActivity;
import com.talvovo.app_talvovo.ViewListPagerAdapter;
import com.talvovo.server.Member;
import com.talvovo.server.Store;
import com.talvovo.server.StubServer;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** Market orders as buyer and seller: zhangsan (id 1) buys lisi's (id 2) goods through the server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The server is started per test instance; zhang and li are the store's own Member objects, so
     * balance assertions see the server's updates.
     */
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final Member zhang = server.store.member("1"), li = server.store.member("2");

    @After
    public void stop() {
        server.stop();
    }

    /** Posts form fields to the server as member m. */
    private String post(Member m, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("app_key=" + server.store.login(m) + "&" + body).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** zhangsan buys lisi's goods 81 from his balance by trade method jiaoyi ("1" inspected, "2" Alipay guarantee). */
    private JsonObject buy(String jiaoyi) throws Exception {
        // The reply is ignored: the order is found in the store by its goods id, so a failed
        // purchase shows up as a null record.
        post(zhang, "/app/member/orders_received/sub_order/81.html", "jiaoyi_method=" + jiaoyi + "&pay_type=yue&pay_pwd=654321");
        return server.store.find("market_orders", "gid", "81");
    }

    private String action(JsonObject o, boolean buyer, String action, String body) throws Exception {
        // The endpoint depends on side and trade method: for the buyer of a method "2" order and
        // action "x" the path is /app/member/orders_buyer_alipay_action/x.html, posted as
        // zhangsan.
        String how = "1".equals(Store.str(o, "jiaoyi_method")) ? "authenticate" : "alipay";
        return post(buyer ? zhang : li, "/app/member/orders_" + (buyer ? "buyer_" : "solder_") + how + "_action/" + action + ".html",
                "order_id=" + Store.str(o, "id") + "&" + body);
    }

    /**
     * Idling after the click runs the tasks the click posted before the test checks the result.
     */
    private static void click(View v) {
        v.performClick();
        TestSupport.idle();
    }

    /**
     * Presses OK on the latest dialog and lets its work run.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /**
     * Polls for the next started screen, checks its class and returns it; the start is consumed,
     * so it is not seen again.
     */
    private static Intent awaitStarted(Activity from, Class<?> c) {
        Intent[] next = new Intent[1];
        TestSupport.await(c.getSimpleName() + " started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(c.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The view under root showing text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Row i of page p of the buyer/seller list screen, once loaded. */
    private static View row(BuyerActivity a, int p, int i) {
        ListView list = ((ViewListPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager_bid)).getAdapter()).views.get(p)
                .findViewById(R.id.seller_list01);
        TestSupport.await("list " + p, () -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        return list.getAdapter().getView(i, null, list);
    }

    /** The order's screen as its buyer (deal "2") or seller (deal "1"), started with the extras the order lists send. */
    private CurrentStateTaoershouActivity open(JsonObject o, boolean buyer) {
        // The app's login is switched each time, so the screen's requests are made as the side
        // being opened.
        TestSupport.login(server, context, buyer ? "zhangsan" : "lisi@mail.example");
        Intent intent = new Intent(context, CurrentStateTaoershouActivity.class).putExtra("order_id", Store.str(o, "id"))
                .putExtra("jiaoyi_method", Store.str(o, "jiaoyi_method")).putExtra("deal", buyer ? "2" : "1");
        // Only the buyer's intent carries a url extra, the same one the bought-goods list sends.
        if (buyer) intent.putExtra("url", "http://www.shop.example/app/member/orders_buyer_authenticate.html");
        ActivityController<CurrentStateTaoershouActivity> c = Robolectric.buildActivity(CurrentStateTaoershouActivity.class, intent).create();
        int[] answers = {0}; // it loads on create and again on resume; each answer shows its state view anew: act after both
        // Set between create and start so every state view added to the content layout is counted,
        // including the one from the create-time load.
        content(c.get()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { answers[0]++; }
            @Override public void onChildViewRemoved(View parent, View child) {}
        });
        // The remaining lifecycle steps are run one by one after the listener is in place, ending
        // as the resumed top activity.
        CurrentStateTaoershouActivity a = c.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        while (shadowOf(a).getNextStartedActivity() != null) ; // started screens are queued app-wide: drop earlier steps'
        TestSupport.await("both order answers", () -> answers[0] == 2);
        // Both answers replace the state view rather than stacking them, so exactly one remains.
        assertEquals(1, content(a).getChildCount());
        return a;
    }

    private static FrameLayout content(Activity a) {
        return a.findViewById(R.id.lit_contentLayout);
    }

    /** The state view on top. */
    private static View top(Activity a) {
        // The last child of the content layout is the state view currently shown.
        return content(a).getChildAt(content(a).getChildCount() - 1);
    }

    /** After a step the screen opens itself again on the moved-on order. */
    private static void reloaded(Activity a) {
        awaitStarted(a, CurrentStateTaoershouActivity.class);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hubShowsBadgesAndOpensBuyerOrSeller() throws Exception {
        // Buying with method "2" gives lisi one order as seller and zhangsan none to show as buyer
        // on lisi's hub.
        buy("2");
        TestSupport.login(server, context, "lisi@mail.example");
        TaoErShouOrderActivity hub = Robolectric.buildActivity(TaoErShouOrderActivity.class).setup().get();
        TextView seller = hub.findViewById(R.id.seller_tip);
        TestSupport.await("seller badge", () -> seller.getVisibility() == View.VISIBLE);
        assertEquals("1", seller.getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.buyer_tip).getVisibility());
        // MainActivity's member tab shows the same count on its market order badge.
        MainActivity me = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("TOMYCENTER", true)).setup().get();
        TextView onMeTab = me.findViewById(R.id.jing_order_count);
        TestSupport.await("the 我 tab's market order badge", () -> onMeTab.getVisibility() == View.VISIBLE);
        assertEquals("1", onMeTab.getText().toString());

        // The seller entry opens BuyerActivity with IS_SALER true; the buyer entry sends no
        // IS_SALER extra at all.
        click(hub.findViewById(R.id.seller_order));
        assertTrue(awaitStarted(hub, BuyerActivity.class).getBooleanExtra("IS_SALER", false));
        click(hub.findViewById(R.id.receive_order));
        assertFalse(awaitStarted(hub, BuyerActivity.class).hasExtra("IS_SALER"));
    }

    @Test
    public void buyerSeesBidRecordsAndBoughtGoods() throws Exception {
        // A bid on goods 80 puts a row on the first page; buying 81 with method "1" puts one on
        // the bought page.
        post(zhang, "/app/member/member_goods_aprice/jing_aprice.html", "mgid=80&new_price=850");
        JsonObject o = buy("1");
        TestSupport.login(server, context, "zhangsan");
        BuyerActivity a = Robolectric.buildActivity(BuyerActivity.class).setup().get();
        View bid = row(a, 0, 0);
        assertNotNull(withText(bid, "iPhone 6 16G 深空灰   9成新 竞拍"));
        assertNotNull(withText(bid, "领先"));
        // text_seller_sell switches the list screen to page 1, the bought goods.
        click(a.findViewById(R.id.text_seller_sell));
        View bought = row(a, 1, 0);
        assertNotNull(withText(bought, "等待卖家发货"));

        click(withText(bought, "查看详情"));
        // The detail button passes the order id, deal "2" for the buyer, the trade method and the
        // buyer's url.
        Intent state = awaitStarted(a, CurrentStateTaoershouActivity.class);
        assertEquals(Store.str(o, "id"), state.getStringExtra("order_id"));
        assertEquals("2", state.getStringExtra("deal"));
        assertEquals("1", state.getStringExtra("jiaoyi_method"));
        assertEquals("http://www.shop.example/app/member/orders_buyer_authenticate.html", state.getStringExtra("url"));
    }

    @Test
    public void sellerConfirmsDealPriceTakesGoodsDownAndSeesSoldGoods() throws Exception {
        post(zhang, "/app/member/member_goods_aprice/jing_aprice.html", "mgid=80&new_price=850");
        // Ending the auction one second ago, in epoch seconds, lets the seller confirm a price on
        // goods 80.
        server.store.find("goods", "id", "80").addProperty("end_time", System.currentTimeMillis() / 1000 - 1);
        buy("2");
        TestSupport.login(server, context, "lisi@mail.example");
        BuyerActivity a = Robolectric.buildActivity(BuyerActivity.class,
                new Intent(context, BuyerActivity.class).putExtra("IS_SALER", true)).setup().get();

        click(withText(row(a, 0, 1), "确认价格"));
        confirmDialog();
        // Confirming restarts the seller's list screen and records the first bid as the goods'
        // confirmed one.
        Intent again = awaitStarted(a, BuyerActivity.class);
        assertTrue(again.getBooleanExtra("IS_SALER", false));
        assertEquals(Store.str(server.store.list("bids").get(0), "id"), Store.str(server.store.find("goods", "id", "80"), "confirm_mgaid"));

        a = Robolectric.buildActivity(BuyerActivity.class, again).setup().get();
        View sold = row(a, 1, 0); // the sold list loads after the goods list; an answer is read as the type last sent
        // Taking down the row 2 goods, id 78, moves them into the store's shelved_goods list.
        click(withText(row(a, 0, 2), "宝贝下架"));
        confirmDialog();
        awaitToast("下架成功");
        assertNotNull(server.store.find("shelved_goods", "id", "78"));
        assertNotNull(withText(sold, "Galaxy S5 16G 黑色   8成新 自用"));
        // The sold list's process button opens the order as seller, deal "1".
        click(withText(sold, "去处理"));
        assertEquals("1", awaitStarted(a, CurrentStateTaoershouActivity.class).getStringExtra("deal"));
    }

    @Test
    public void followAlipayGuaranteeOrderFromRemindingToReview() throws Exception {
        // Alipay-guarantee order: the buyer reminds, the seller ships, the buyer confirms receipt
        // and then reviews.
        JsonObject o = buy("2");
        CurrentStateTaoershouActivity a = open(o, true);
        click(top(a).findViewById(R.id.lit_remindSellerBtn));
        awaitToast("提醒成功");
        assertEquals("1", Store.str(o, "reminded"));

        a = open(o, false);
        click(top(a).findViewById(R.id.lit_expressSelectLayout));
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // closed without a pick
        ((EditText) top(a).findViewById(R.id.lit_expressSnEdit)).setText("ZT1001");
        click(top(a).findViewById(R.id.lit_submitExpressButton));
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        click(top(a).findViewById(R.id.lit_expressSelectLayout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(top(a).findViewById(R.id.lit_submitExpressButton));
        reloaded(a);
        // After shipping, this order's state is "3".
        assertEquals("3", Store.str(o, "state"));
        assertEquals("中通快递", Store.str(o, "express_name"));

        a = open(o, true);
        // The buyer's logistics view loads the server's orders_wuliu page for this order id.
        String logistics = shadowOf((WebView) top(a).findViewById(R.id.lit_logisticsWebView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/app/member/orders_wuliu/" + Store.str(o, "id") + ".html", logistics);
        // The receipt button is looked up on the whole activity rather than the top state view.
        click(a.findViewById(R.id.lit_confirmReceiptButton));
        confirmDialog();
        reloaded(a);
        assertEquals("over", Store.str(o, "state"));
        assertEquals(1580, li.balance, 1e-6);

        a = open(o, true);
        ((RatingBar) top(a).findViewById(R.id.lit_integrityRating)).setRating(4);
        click(top(a).findViewById(R.id.lit_submitReviewButton));
        reloaded(a);
        // The buyer's integrity stars end up as "4" under review_b.
        assertEquals("4", Store.str(o.getAsJsonObject("review_b"), "integrity"));
    }

    @Test
    public void inspectedOrderShippedByScanAndReportPriceAgreedByBoth() throws Exception {
        // Inspected order, method "1": the seller ships with a scanned number and the inspection
        // report follows.
        JsonObject o = buy("1");
        CurrentStateTaoershouActivity a = open(o, false);
        click(top(a).findViewById(R.id.lit_captureButton));
        Intent scan = awaitStarted(a, CaptureActivity.class);
        // The scanner's result extra fills the number field.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "SF2002"));
        assertEquals("SF2002", ((EditText) top(a).findViewById(R.id.lit_expressSnEdit)).getText().toString());
        click(top(a).findViewById(R.id.lit_expressSelectLayout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(top(a).findViewById(R.id.lit_submitExpressButton));
        reloaded(a);
        assertEquals("report", Store.str(o, "state"));

        // Buyer first, then seller, each open the report showing "不符" and agree to the report
        // price.
        for (boolean buyer : new boolean[] {true, false}) {
            a = open(o, buyer);
            assertNotNull(withText(top(a), "不符"));
            click(top(a).findViewById(R.id.lit_agreePriceButton));
            confirmDialog();
            reloaded(a);
        }
        assertEquals("mtl_sent", Store.str(o, "state"));
        // zhangsan's balance traced through the asserted numbers: 520.5 minus 420 plus 30 gives
        // 130.5.
        assertEquals(520.5 - 420 + 30, zhang.balance, 1e-6);
    }

    @Test
    public void refundAskedBeforeShippingSellerAgreesToStop() throws Exception {
        JsonObject o = buy("2");
        CurrentStateTaoershouActivity a = open(o, true);
        // The buyer's details button records a refund request on the order; the await waits for
        // the drawback field to appear.
        click(top(a).findViewById(R.id.lit_checkDetailsButton));
        TestSupport.await("refund asked", () -> o.has("drawback"));

        a = open(o, false);
        click(top(a).findViewById(R.id.lit_cancelTuikuanButton));
        reloaded(a);
        assertEquals("closed", Store.str(o, "state"));
        // The seller agreeing to stop closes the order and zhangsan's balance is back to 520.5.
        assertEquals(520.5, zhang.balance, 1e-6);

        a = open(o, true);
        ((EditText) top(a).findViewById(R.id.lit_complaintEdit)).setText("卖家没货");
        click(top(a).findViewById(R.id.lit_submitComplaintButton));
        reloaded(a);
        // The buyer's complaint text is kept as opinion_b.
        assertEquals("卖家没货", Store.str(o, "opinion_b"));
    }

    @Test
    public void returnWithPhotoAgreedSentBackAndReceived() throws Exception {
        JsonObject o = buy("2");
        // The seller ships through the server directly, so the buyer's screen opens in the shipped
        // state.
        action(o, false, "send_goods", "express_id=1&express_sn=SF3003");
        CurrentStateTaoershouActivity a = open(o, true);
        click(a.findViewById(R.id.lit_applyTuihuoButton));
        Intent apply = awaitStarted(a, ApplyTuiHuoTuiKuanActivity.class);
        assertEquals(Store.str(o, "id"), apply.getStringExtra("order_id"));
        ApplyTuiHuoTuiKuanActivity ap = Robolectric.buildActivity(ApplyTuiHuoTuiKuanActivity.class, apply).setup().get();
        // The reason list arrives asynchronously; its private field is read by reflection until it
        // is set.
        TestSupport.await("reasons", () -> ReflectionHelpers.getField(ap, "reasonLabels") != null);
        click(ap.findViewById(R.id.layout_select_refund));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // two album photos at once fill slots 1 and 2, a camera photo slot 3: each is uploaded as chosen
        ArrayList<CharSequence> album = new ArrayList<>(Arrays.asList(jpeg(20, null), jpeg(30, null)));
        // Slot 1 gets the album answer, result code 198 with two paths of 20- and 30-wide JPEGs
        // under "phoneList".
        shadowOf(ap).receiveResult(pickPhoto(ap, R.id.photo_1_linear, false), 198, new Intent().putCharSequenceArrayListExtra("phoneList", album));
        Intent camera = pickPhoto(ap, R.id.photo_3_linear, true);
        // The test writes a 40-wide JPEG at the camera's output path before returning RESULT_OK,
        // as a camera would.
        jpeg(40, ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(ap).receiveResult(camera, Activity.RESULT_OK, null);
        // The slot still shows its bitmap, not a recycled one.
        assertFalse(((BitmapDrawable) ((ImageView) ap.findViewById(R.id.photo_3_linear)).getDrawable()).getBitmap().isRecycled());
        while (shadowOf(ap).getNextStartedActivity() != null) ; // drop the popup's, album's and camera's
        click(ap.findViewById(R.id.btn_submit));
        // Submitting the application reopens the order screen.
        awaitStarted(ap, CurrentStateTaoershouActivity.class);
        JsonArray imgs = o.getAsJsonArray("complaints").get(0).getAsJsonObject().getAsJsonObject("info").getAsJsonArray("img_name");
        // Uploaded images keep the chosen order: widths 20, 30 and 40 for i = 0, 1, 2.
        for (int i = 0; i < 3; i++) {
            byte[] img = server.store.files.get("complaint/" + imgs.get(i).getAsJsonObject().get("img_name").getAsString());
            assertEquals(20 + 10 * i, BitmapFactory.decodeByteArray(img, 0, img.length).getWidth());
        }
        // lisi needs a saved address before the return-address step can show one.
        post(li, "/app/member/member_address/add_address.html", "link_name=李四&mobile=13800000002&province=1&city=102&district=10201&address=体育西路1号");

        a = open(o, false);
        // Each complaint photo's view is tagged with its full URL: the server's file base,
        // "complaint/" and the image name.
        View photo = top(a).findViewWithTag(server.fileBase() + "complaint/" + o.getAsJsonArray("complaints")
                .get(0).getAsJsonObject().getAsJsonObject("info").getAsJsonArray("img_name").get(0).getAsJsonObject().get("img_name").getAsString());
        click(photo);
        // Tapping it opens the image pager with that URL first.
        assertEquals(photo.getTag(), awaitStarted(a, ImagePagerActivity.class).getStringArrayExtra("image_urls")[0]);
        click(a.findViewById(R.id.lit_agreeApplyButton));
        reloaded(a);
        // The seller agreeing moves the order to choosing a return address.
        assertEquals("select_address", Store.str(o, "state"));

        a = open(o, false);
        // The seller's saved address is shown as name and mobile joined by a slash.
        assertEquals("李四/13800000002", ((TextView) top(a).findViewById(R.id.lit_returnAddressTitleText)).getText().toString());
        click(top(a).findViewById(R.id.lit_submitReturnAddressButton));
        reloaded(a);
        assertEquals("李四", Store.str(o.getAsJsonObject("tui_address"), "link_name"));

        a = open(o, true);
        click(top(a).findViewById(R.id.lit_expressSelectLayout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) top(a).findViewById(R.id.lit_expressSnEdit)).setText("SF3004");
        click(top(a).findViewById(R.id.lit_submitExpressButton));
        reloaded(a);
        // The buyer sending the goods back makes the order "returned".
        assertEquals("returned", Store.str(o, "state"));

        a = open(o, false);
        click(a.findViewById(R.id.lit_confirmGoodsButton));
        confirmDialog();
        reloaded(a);
        assertEquals("closed", Store.str(o, "state"));
        // The seller confirming receipt closes the order and refunds zhangsan to 520.5.
        assertEquals(520.5, zhang.balance, 1e-6);
    }

    /** A JPEG w pixels wide, at path or in a new temporary file. */
    private static String jpeg(int w, String path) throws Exception {
        File f = path == null ? File.createTempFile("photo", ".jpg") : new File(path);
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** Taps a photo slot and answers the popup with camera or album; returns the camera's or the album's request. */
    private static Intent pickPhoto(Activity a, int slot, boolean camera) {
        click(a.findViewById(slot));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 196, new Intent().putExtra("CAMEAR", camera));
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }
}
