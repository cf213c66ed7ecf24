/*
 * Tests the price-drop detail screen against a per-test StubServer, opening goods through open(),
 * which waits until the name text is filled. The tests check the loaded fields, the seller dial
 * intent and the praise tags. They move a goods' drop_from back so the countdown reprices the
 * screen, and walk the lifecycle back to the foreground to check that a reload keeps a single
 * banner. They also praise a comment twice, collect goods as a logged-in member and open the share
 * dialog. Only the collect test logs in, and the others run without a member.
 */
package com.talvovo.market;

import static com.talvovo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.server.Store;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private final StubServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** Opens a price-drop goods the way the home list does. */
    private static TaoDetailActivity open(String id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TaoDetailActivity.class).putExtra("id", id);
        TaoDetailActivity a = Robolectric.buildActivity(TaoDetailActivity.class, in).setup().get();
        TestSupport.await("goods", () -> text(a, R.id.goods_name_textview).length() > 0);
        return a;
    }

    @Test
    public void showsGoodsAndRepricesWhenTheDropCountdownEnds() {
        TaoDetailActivity a = open("77");
        assertEquals("iPhone 6 16G 金色  95新 国行|zhangsan|￥ 2000.00", text(a, R.id.goods_name_textview) + "|"
                + text(a, R.id.seller_name_view) + "|" + text(a, R.id.detail_header_currentprice));
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.detail_fearture_layout)).getChildCount());
        ((ViewGroup) a.findViewById(R.id.seller_tel_layout)).getChildAt(0).performClick();
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals("性价比高+2", ((TextView) ((ViewGroup) a.findViewById(R.id.praise_flowlayout)).getChildAt(0)).getText().toString());
        // getTextSize reports pixels as a float, and the 0.5 delta absorbs rounding.
        assertEquals(12, ((TextView) ((ViewGroup) a.findViewById(R.id.praise_flowlayout)).getChildAt(0)).getTextSize(), 0.5);

        // drop_from is in seconds, hence the /1000, and is set 30 minutes back; idling the main
        // looper for 30 minutes lets the countdown fire and refetch, after which the price reads
        // 1990.00, 10 below the 2000.00 shown before.
        server.store.find("goods", "id", "77").addProperty("drop_from", System.currentTimeMillis() / 1000 - 30 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        TestSupport.await("new price", () -> text(a, R.id.detail_header_currentprice).equals("￥ 1990.00"));
        assertEquals("￥ 1990.00", text(a, R.id.bottom_price_view));
    }

    @Test
    public void aReloadOnReturnShowsOneBanner() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TaoDetailActivity.class).putExtra("id", "77");
        ActivityController<TaoDetailActivity> screen = Robolectric.buildActivity(TaoDetailActivity.class, in).setup();
        TaoDetailActivity a = screen.get();
        TestSupport.await("goods", () -> text(a, R.id.goods_name_textview).length() > 0);
        // The keywords change on the server only after the first load, so the name ending in the
        // new keyword later proves that the return to the foreground reloaded the goods.
        server.store.find("goods", "id", "77").addProperty("keywords", "99新");
        // Walks the screen through leaving and returning; the single child in content_layout
        // afterwards shows that the reload replaced the banner instead of adding a second one.
        screen.pause().stop().restart().start().resume();
        TestSupport.await("the reload", () -> text(a, R.id.goods_name_textview).endsWith("99新"));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.content_layout)).getChildCount());
    }

    @Test
    public void praisesACommentOncePerPrice() {
        TaoDetailActivity a = open("77");
        TextView tag = (TextView) ((ViewGroup) a.findViewById(R.id.praise_flowlayout)).getChildAt(0);
        tag.performClick();
        // The tag's count goes from +2 to +3 only after the server reply, and the store's zan
        // value of 3 confirms the praise was saved.
        TestSupport.await("praised", () -> tag.getText().toString().equals("性价比高+3"));
        assertEquals(3, ((JsonObject) server.store.find("goods", "id", "77").getAsJsonArray("pinglun").get(0)).get("zan").getAsInt());
        tag.performClick();
        // The repeat praise is refused at once with a toast, without a request.
        assertEquals("您已经点评过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsTheGoodsOfALoggedInMember() {
        // Login must come before open() so that the collect request carries member 1.
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        TaoDetailActivity a = open("78");
        a.findViewById(R.id.collect_button).performClick();
        TestSupport.await("collected", () -> "关注成功，每次降价都会提醒哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.str(server.store.find("collections", "mgid", "78"), "mid"));
    }

    @Test
    public void sharesTheGoodsLink() {
        TaoDetailActivity a = open("77");
        a.findViewById(R.id.head_share_button).performClick();
        ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("来看看这个二货，有惊喜", share.getTitle().toString());
        assertTrue(share.getMessage().toString().endsWith("http://m.shop.example/bidding/index/77.html?checkfromshare"));

        // Goods 78 gets an empty image array to check that the share link is still built without a
        // picture.
        server.store.find("goods", "id", "78").add("imgs", new JsonArray());
        open("78").findViewById(R.id.head_share_button).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("78.html?checkfromshare"));
    }
}
