/*
 * Robolectric tests drive the auction detail screen for goods "80" against a StubServer that each
 * test instance starts and the @After method stops, with a login before every test. open()
 * launches the screen the way a caller would and waits for the price to load. The tests then click
 * the price stepper, submit, collect and share controls, and check toasts, dialogs, started
 * intents and the server store's "bids" and "collections" lists. bid() writes bids into the store
 * directly. Calling it before open() shapes what the screen loads, and calling it afterwards
 * simulates a change on the server meanwhile.
 */
package com.talvovo.market;

import static com.talvovo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.app_talvovo.BuyerActivity;
import com.talvovo.app_talvovo.OldTaoDetailActivity;
import com.talvovo.app_talvovo.RechargeActivity;
import com.talvovo.app_talvovo.TaoSuccessActivity;
import com.talvovo.server.Store;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BidTest {
    /**
     * JUnit builds a new instance for each test method, so this initializer gives every test its
     * own server and store, which stop() shuts down afterwards.
     */
    private final StubServer server = TestSupport.startServer();

    @Before
    public void login() {
        // Logging in before any screen opens makes the bid and collect requests carry this member,
        // whom the store records with mid "1" in the assertions below.
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the auction goods as the collection list does. */
    private static OldTaoDetailActivity open() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OldTaoDetailActivity.class).putExtra("id", "80");
        OldTaoDetailActivity a = Robolectric.buildActivity(OldTaoDetailActivity.class, in).setup().get();
        // setup() returns before the goods reply arrives, so clicks made before the price text is
        // filled would act on an empty screen.
        TestSupport.await("goods", () -> text(a, R.id.lit_priceText2).length() > 0);
        return a;
    }

    private void bid(String mid, String price) {
        // Bypasses the screen and adds a bid row for goods 80 under the given member, with newId
        // keeping ids distinct from seeded rows.
        server.store.list("bids").add(StubServer.obj("id", server.store.newId(), "mgid", "80", "mid", mid, "new_price", price));
    }

    @Test
    public void bidsOneStepAboveTheTopPriceAndShowsThePlacedBid() {
        OldTaoDetailActivity a = open();
        assertEquals("800.00|起拍价 ￥800.00", text(a, R.id.lit_priceText2) + "|" + text(a, R.id.lit_startPriceText));
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.lit_flowLayout)).getChildCount()); // its 2 properties and 2 descriptions
        ((ViewGroup) a.findViewById(R.id.lit_mobileContainer)).getChildAt(0).performClick();
        // The first child of the mobile container dials the seller, which shows up as an intent
        // carrying a tel: URI.
        assertEquals("tel:13800000002", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.lit_increaseButton).performClick();
        a.findViewById(R.id.lit_increaseButton).performClick();
        a.findViewById(R.id.lit_decreaseButton).performClick();
        // Two raises and one lowering from the 800.00 start leave one step up, and the result
        // shows the step is 50: 800 + 50 + 50 − 50 = 850.
        assertEquals("850.00", text(a, R.id.lit_priceText2));
        a.findViewById(R.id.lit_submitButton).performClick();
        // On a successful bid the screen finishes itself, so isFinishing marks the server reply as
        // handled before the store is read.
        TestSupport.await("bid placed", a::isFinishing);
        JsonObject placed = server.store.find("bids", "mgid", "80");
        assertEquals("1|850.00", Store.str(placed, "mid") + "|" + Store.str(placed, "new_price"));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaoSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen is built from the very intent the detail screen started, so it reads
        // the same extras it would in the app.
        TaoSuccessActivity done = Robolectric.buildActivity(TaoSuccessActivity.class, next).setup().get();
        assertEquals("iPhone 6 16G 深空灰|zhangsan|￥850.00", text(done, R.id.goods_title) + "|" + text(done, R.id.user_name) + "|"
                + text(done, R.id.goods_price));
        done.findViewById(R.id.view_order).performClick();
        assertEquals(BuyerActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesABidNotAboveTheCurrentPrice() {
        OldTaoDetailActivity a = open();
        // Lowering at the starting price is refused with a toast and leaves the price unchanged,
        // so the submit below is refused at once for not being raised, with no wait needed.
        a.findViewById(R.id.lit_decreaseButton).performClick();
        assertEquals("不能少于当前最高价", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.lit_submitButton).performClick();
        assertEquals("请加价竞拍", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.lit_increaseButton).performClick();
        // After the screen loaded 800, another member's 900 bid is seeded, so the 850 the screen
        // now submits is below the server's top price; the server refuses it and the store keeps
        // only the seeded bid, hence size 1.
        bid("2", "900.00"); // outbid meanwhile
        a.findViewById(R.id.lit_submitButton).performClick();
        TestSupport.await("refused", () -> "出价必须高于当前价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.list("bids").size());
    }

    @Test
    public void collectsTheAuctionGoods() {
        OldTaoDetailActivity a = open();
        a.findViewById(R.id.lit_submitButton).performClick(); // refused as too low: a raised price is not bid on collecting
        a.findViewById(R.id.lit_increaseButton).performClick();
        a.findViewById(R.id.lit_bottomBar).performClick();
        TestSupport.await("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.str(server.store.find("collections", "mgid", "80"), "mid"));
        // The second collect click is made only once the screen's private memberIndex field is
        // set, so the duplicate-collect toast is checked against a fully loaded screen.
        TestSupport.await("member checked", () -> ReflectionHelpers.getField(a, "memberIndex") != null);
        a.findViewById(R.id.lit_bottomBar).performClick();
        TestSupport.await("collected once", () -> "您已经收藏过该商品".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting does not submit the raised price, so the store still holds no bid for this
        // goods.
        assertNull(server.store.find("bids", "mgid", "80"));
    }

    @Test
    public void sharesAnAuctionWithoutImages() {
        // An empty image array makes sharing run without a picture, and the message must still end
        // with the goods page link.
        server.store.find("goods", "id", "80").add("imgs", new JsonArray());
        open().findViewById(R.id.lit_shareButton).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("80.html?checkfromshare"));
    }

    @Test
    public void asksForTheDepositOnceTheFreeBidsAreUsed() {
        // Two earlier bids by the logged-in member are seeded before open(), so the screen loads
        // them along with the 820.00 top price.
        bid("1", "810.00");
        bid("1", "820.00");
        OldTaoDetailActivity a = open();
        a.findViewById(R.id.lit_increaseButton).performClick();
        a.findViewById(R.id.lit_submitButton).performClick();
        TestSupport.await("deposit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("余额不足", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets pending main-thread work run, so the activity start queued by the dialog button is
        // recorded before it is read.
        TestSupport.idle();
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // One step above the 820.00 top price is 870.00, and its absence from the store shows that
        // the deposit dialog stopped the bid.
        assertNull(server.store.find("bids", "new_price", "870.00"));
    }
}
