/*
 * Tests buying end to end under Robolectric: from goods detail to the trade-method screen, paying
 * by balance or Alipay, paying a won auction through the pay page, and the help screen. Screens
 * are chained by waiting for each started intent and building the next activity from it.
 * Assertions read member balances and rows back from the stub server's store. The post helper
 * calls server endpoints directly with a member's login key, to set up state such as a bid and its
 * confirmation without driving the screens.
 */
package com.talvovo.buy;

import static com.talvovo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.PayActivity;
import com.talvovo.activities.ReleaseSucessActivity;
import com.talvovo.app_talvovo.BuyerActivity;
import com.talvovo.app_talvovo.ChooseBusinessWayActivity;
import com.talvovo.app_talvovo.ChooseBusinessWayHelpActivity;
import com.talvovo.app_talvovo.OldChooseBusinessWayActivity;
import com.talvovo.app_talvovo.SetPasswordActivity;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.app_talvovo.ViewListPagerAdapter;
import com.talvovo.server.Member;
import com.talvovo.server.Store;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        server.stop();
    }

    private static void click(View v) {
        // Idles after the click so that work the click posted to the main looper runs before the
        // test reads the screen.
        v.performClick();
        TestSupport.idle();
    }

    /** The view under root showing text. */
    static View withText(View root, String text) {
        // Searches depth first. It returns root if root is a TextView whose text matches exactly,
        // otherwise the first match among its children in order, or null if there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Page i of the buyer/seller list screen. */
    static View page(BuyerActivity a, int i) {
        // Reaches into the adapter's views list, where the index follows the pager's page order.
        return ((ViewListPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager_bid)).getAdapter()).views.get(i);
    }

    static Intent awaitStarted(Activity from, Class<?> c) {
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes each intent it returns, so the wait keeps the first one that is not null, and
        // the class check runs on that intent.
        Intent[] next = new Intent[1];
        TestSupport.await(c.getSimpleName() + " started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(c.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the goods detail and presses buy, as the app reaches the trade-method screen. */
    private ChooseBusinessWayActivity buyFromDetail(String goodsId) {
        TaoDetailActivity detail = Robolectric.buildActivity(TaoDetailActivity.class,
                new Intent(context, TaoDetailActivity.class).putExtra("id", goodsId)).setup().get();
        // The bottom price starts with ￥ only once the detail has loaded from the server, so this
        // waits for that reply before pressing buy.
        TestSupport.await("goods detail", () -> text(detail, R.id.bottom_price_view).startsWith("￥"));
        click(detail.findViewById(R.id.buy_button_B));
        ChooseBusinessWayActivity a = Robolectric.buildActivity(ChooseBusinessWayActivity.class,
                awaitStarted(detail, ChooseBusinessWayActivity.class)).setup().get();
        TestSupport.await("order page", () -> text(a, R.id.tv_choose_goods_name).length() > 0);
        return a;
    }

    private String post(Member m, String path, String body) throws Exception {
        // setDoOutput makes the connection send a POST. The body starts with app_key, the login
        // key the store issues for m, so the server acts as that member. The method returns the
        // response body as UTF-8 text.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("app_key=" + server.store.login(m) + "&" + body).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void buyPriceDropGoodsPayingFromBalance() {
        Member buyer = TestSupport.login(server, context, "zhangsan");
        ChooseBusinessWayActivity a = buyFromDetail("81");
        // inspected trade first: price 380 + inspection 30 + freight 10
        assertEquals("合计：￥420.00", text(a, R.id.tv_total_price));
        // Choosing trade method 2 and warranty option rb_2 raises the total by 20, from 420.00 to
        // 440.00. The stored order then has jiaoyi_method 2 and baoxiu_key 3.
        click(a.findViewById(R.id.rb_jiaoyi_2));
        click(a.findViewById(R.id.rg_baoxiu).findViewById(R.id.rb_2));
        assertEquals("合计：￥440.00", text(a, R.id.tv_total_price));
        ((EditText) a.findViewById(R.id.et_pay_pwd)).setText("654321");
        click(a.findViewById(R.id.btn_pay_balance));

        assertTrue(awaitStarted(a, ReleaseSucessActivity.class).getBooleanExtra("IS_PAY", false));
        // The 440.00 total is taken from the balance and leaves 80.5, so zhangsan starts with
        // 520.50 in the stub store.
        assertEquals(80.5, buyer.balance, 1e-6);
        JsonObject order = server.store.find("market_orders", "gid", "81");
        assertEquals("2", Store.str(order, "state"));
        assertEquals("2", Store.str(order, "jiaoyi_method"));
        assertEquals("3", Store.str(order, "baoxiu_key"));
        assertEquals("440.00", Store.str(order, "amount"));
        assertEquals("s", Store.str(server.store.find("goods", "id", "81"), "state"));
    }

    @Test
    public void balanceBelowTotalIsRefused() {
        Member buyer = TestSupport.login(server, context, "zhangsan");
        // One cent below the default total of 420.00, so the balance check refuses the payment.
        // Nothing is charged and no order is stored.
        buyer.balance = 419.99;
        ChooseBusinessWayActivity a = buyFromDetail("81");
        ((EditText) a.findViewById(R.id.et_pay_pwd)).setText("654321");
        click(a.findViewById(R.id.btn_pay_balance));

        TestSupport.await("refusal", () -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(419.99, buyer.balance, 1e-6);
        assertTrue(server.store.list("market_orders").isEmpty());
    }

    @Test
    public void memberWithoutPayPasswordIsSentToSetOne() {
        // This member's mobile is passed to the set-password screen.
        TestSupport.login(server, context, "lisi@mail.example");
        ChooseBusinessWayActivity a = buyFromDetail("77");
        click(a.findViewById(R.id.tv_set_pay_pwd));
        Intent set = awaitStarted(a, SetPasswordActivity.class);
        assertEquals("13800000002", set.getStringExtra("mobile"));
    }

    @Test
    public void alipayEndsUnpaid() {
        TestSupport.login(server, context, "zhangsan");
        ChooseBusinessWayActivity a = buyFromDetail("81");
        // The Alipay path records an online_pays row for the 420.00 total but ends with the
        // failure toast, so no market order is created.
        click(a.findViewById(R.id.btn_pay_alipay));

        TestSupport.await("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("420.00", Store.str(server.store.list("online_pays").get(0), "amount"));
        assertTrue(server.store.list("market_orders").isEmpty());
    }

    @Test
    public void payWonAuctionThroughPayPage() throws Exception {
        Member buyer = TestSupport.login(server, context, "zhangsan");
        // Bids 850 on goods 80 as zhangsan, then moves the goods' end time one second into the
        // past. Member 2 then confirms that bid through the seller endpoint.
        post(buyer, "/app/member/member_goods_aprice/jing_aprice.html", "mgid=80&new_price=850");
        JsonObject goods = server.store.find("goods", "id", "80");
        goods.addProperty("end_time", System.currentTimeMillis() / 1000 - 1);
        String mgaid = Store.str(server.store.list("bids").get(0), "id");
        post(server.store.member("2"), "/app/member/seller/sub_confirmation.html", "magid=" + mgaid);
        // Set to 1000 so the 890.00 total fits, and 1000 minus 890 leaves the 110 asserted at the
        // end.
        buyer.balance = 1000;

        BuyerActivity bids = Robolectric.buildActivity(BuyerActivity.class, new Intent(context, BuyerActivity.class)).setup().get();
        ListView list = BuyTest.page(bids, 0).findViewById(R.id.seller_list01);
        TestSupport.await("bid records", () -> list.getAdapter() != null);
        // Finds the pay button of the first bid record by its label text.
        click(withText(list.getAdapter().getView(0, null, list), "去付款"));
        Intent started = awaitStarted(bids, OldChooseBusinessWayActivity.class);
        // url_parameter joins goods id and bid id with an underscore, as 80_ followed by the bid
        // id. The paid order is looked up by this value at the end.
        assertEquals("80_" + mgaid, started.getStringExtra("url_parameter"));

        OldChooseBusinessWayActivity a = Robolectric.buildActivity(OldChooseBusinessWayActivity.class, started).setup().get();
        // Waiting for this exact total also waits for the order page to finish loading.
        TestSupport.await("order page", () -> "合计：￥890.00".equals(text(a, R.id.tv_total_price)));
        click(a.findViewById(R.id.btn_pay_balance));
        Intent payIntent = awaitStarted(a, PayActivity.class);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // Asks the server to send an SMS code, reads that code back from the stub server, and
        // enters it with the pay password.
        click(pay.findViewById(R.id.tv_send_sms_code));
        TestSupport.await("SMS code", () -> server.smsCode(buyer.mobile) != null);
        ((EditText) pay.findViewById(R.id.ed_payment_pwd)).setText("654321");
        ((EditText) pay.findViewById(R.id.ed_sms_code)).setText(server.smsCode(buyer.mobile));
        click(pay.findViewById(R.id.btn_submit_payment));
        TestSupport.await("payment", pay::isFinishing);

        // The pay screen's result is handed to the order page by hand. The order page then starts
        // the success screen with IS_PAY set.
        shadowOf(a).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(awaitStarted(a, ReleaseSucessActivity.class).getBooleanExtra("IS_PAY", false));
        assertEquals(110, buyer.balance, 1e-6);
        assertEquals("2", Store.str(server.store.find("market_orders", "url_parameter", "80_" + mgaid), "state"));
    }

    @Test
    public void helpPageShowsTheChosenTradeMethod() {
        // The help title depends on which boolean extra is set, ZFB_BOOLEAN or MTL_BOOLEAN.
        Activity zfb = Robolectric.buildActivity(ChooseBusinessWayHelpActivity.class,
                new Intent(context, ChooseBusinessWayHelpActivity.class).putExtra("ZFB_BOOLEAN", true)).setup().get();
        assertEquals("支付宝担保交易", text(zfb, R.id.tv_help_title));
        Activity mtl = Robolectric.buildActivity(ChooseBusinessWayHelpActivity.class,
                new Intent(context, ChooseBusinessWayHelpActivity.class).putExtra("MTL_BOOLEAN", true)).setup().get();
        assertEquals("平台鉴定交易", text(mtl, R.id.tv_help_title));
        click(mtl.findViewById(R.id.imgbtn_help_close));
        assertTrue(mtl.isFinishing());
    }
}
