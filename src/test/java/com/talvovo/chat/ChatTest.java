/*
 * Tests chat against the stub server and the EMChatManager singleton: opening a group chat from
 * goods, sending text and images, the buyer's and seller's conversation lists, unread counts and
 * blocking. Conversations persist in the singleton across tests, so @Before clears them, and some
 * tests build group and user ids from System.nanoTime(). Members log into chat as hx_ followed by
 * their member id, and the group ids come from chat_crowds rows in the server store. Each chat
 * screen is built from an intent the app started, following the same path a user's taps would
 * take.
 */
package com.talvovo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.gson.JsonObject;
import com.talvovo.TestSupport;
import com.talvovo.activities.ChatActivity;
import com.talvovo.activities.ChatListActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.fragment.PageFactory;
import com.talvovo.localphotodemo.SelectPhotoActivity;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;
import com.talvovo.start.StartTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() throws Exception {
        // Clears the conversations the singleton holds, so rows and unread counts from one test do
        // not show up in the next.
        EMChatManager.getInstance().getAllConversations().clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The buyer taps "chat with the seller" on goods 77 (seller zhangsan); returns what the screen starts. */
    private Intent chatFromGoods() {
        Intent detail = new Intent(context, TaoDetailActivity.class).putExtra("id", "77");
        TaoDetailActivity goods = Robolectric.buildActivity(TaoDetailActivity.class, detail).setup().get();
        TextView intro = goods.findViewById(R.id.goods_intro_textview);
        // The intro text is filled only once the goods have loaded.
        TestSupport.await("the goods", () -> intro.getText().length() > 0);
        synchronized (server) { // the answer waits until the screen's own thread has shown its dialog, as on a real network
            goods.findViewById(R.id.seller_chat).performClick();
            TestSupport.await("the seller dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        }
        // Polls for the started chat screen after the lock is released, since only then can the
        // server's answer arrive.
        Intent[] chat = new Intent[1];
        TestSupport.await("the chat screen", () -> (chat[0] = shadowOf(goods).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        return chat[0];
    }

    private static ListView messages(Activity chat) {
        return chat.findViewById(R.id.chat_list);
    }

    private static String row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        // Returns the text of the row's first child, or [image] for any first child that is not
        // text, so image messages compare as that fixed marker.
        View content = ((LinearLayout) row).getChildAt(0);
        return content instanceof TextView ? ((TextView) content).getText().toString() : "[image]";
    }

    /** A conversation row's goods, price, other party, last message and unread count. */
    private static String shown(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        StringBuilder b = new StringBuilder();
        // Joins the five fields with single spaces, in the order listed.
        for (int id : new int[] {R.id.chat_history_goods, R.id.chat_history_price, R.id.chat_history_name, R.id.chat_history_message, R.id.chat_history_unread})
            b.append(b.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    @Test
    public void chatWithTheSellerCreatesTheGroupOnceAndReusesIt() {
        TestSupport.login(server, context, "13800000002");
        Intent first = chatFromGoods();
        String group = first.getStringExtra("groupId");
        assertEquals("zhangsan", first.getStringExtra("ChatUsername"));
        // The member logged in as 13800000002 is chat user hx_2.
        assertEquals("hx_2", EMChatManager.getInstance().getCurrentUser());
        Intent again = chatFromGoods();
        assertEquals(group, again.getStringExtra("groupId"));
        // Opening the chat a second time gives the same groupId, and the store still holds one
        // chat_crowds row, so the group is created only once for this buyer and goods.
        assertEquals(1, server.store.list("chat_crowds").size());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, first).setup().get();
        assertEquals("zhangsan", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
        assertEquals("iPhone 6 16G 金色", ((TextView) chat.findViewById(R.id.chat_goods_name)).getText().toString());
    }

    @Test
    public void sentMessagesShowAndAnEmptyOneIsNotSent() throws Exception {
        TestSupport.login(server, context, "13800000002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatFromGoods()).setup().get();
        ListView list = messages(chat);
        // An empty message adds no row. A sent one adds a row and clears the input.
        send(chat, "");
        assertEquals(0, list.getAdapter().getCount());
        send(chat, "还在吗");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("还在吗", row(list, 0));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());

        // Opens the extra panel and its picture entry, which starts the photo picker for a result.
        chat.findViewById(R.id.chat_more).performClick();
        chat.findViewById(R.id.chat_picture).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        // Writes a real 40 by 40 PNG into the cache dir, so the chosen path points to an image
        // file.
        File photo = new File(context.getCacheDir(), "phone.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Hands back result code 198 with the chosen paths under phoneList, and the image becomes
        // row 1.
        shadowOf(chat).receiveResult(pick, 198, new Intent().putExtra("phoneList", chosen));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[image]", row(list, 1));
    }

    @Test
    public void aSentMessageIsInTheConversationListAfterwards() {
        TestSupport.login(server, context, "13800000002");
        Intent fromGoods = chatFromGoods();
        send(Robolectric.buildActivity(ChatActivity.class, fromGoods).setup().get(), "能便宜点吗");

        // memberID 2 with IsGroudList true opens this member's conversations. Tapping the only row
        // reopens the same group with FROM_HISTORY set.
        Intent history = new Intent(context, ChatListActivity.class).putExtra("memberID", "2").putExtra("IsGroudList", true);
        ChatListActivity conversations = Robolectric.buildActivity(ChatListActivity.class, history).setup().get();
        ListView list = conversations.findViewById(R.id.list);
        TestSupport.await("the conversations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(conversations).getNextStartedActivity();
        assertEquals(fromGoods.getStringExtra("groupId"), open.getStringExtra("groupId"));
        assertTrue(open.getBooleanExtra("FROM_HISTORY", false));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("能便宜点吗", row(messages(chat), 0));
        // The goods header leads back to the goods detail for id 77.
        chat.findViewById(R.id.chat_goods).performClick();
        Intent goods = shadowOf(chat).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("77", goods.getStringExtra("id"));
    }

    @Test
    public void sellerSeesConversationsGroupedByGoodsAndOpensOne() {
        TestSupport.login(server, context, "13800000002");
        String first = chatFromGoods().getStringExtra("groupId");
        // Adds a second buyer, wangwu with id 3, and a crowd for the same goods 77 and seller 1.
        // Its id is the first group's id with 9 in front, so the two ids differ.
        Member wang = new Member();
        wang.id = "3";
        wang.username = "wangwu";
        server.store.members.add(wang);
        JsonObject crowd = new JsonObject();
        crowd.addProperty("crowd_id", "9" + first);
        crowd.addProperty("crowd_name", "311");
        crowd.addProperty("mgid", "77");
        crowd.addProperty("buyer", "3");
        crowd.addProperty("seller", "1");
        server.store.list("chat_crowds").add(crowd);

        // Logging in as zhangsan switches members. The member centre then logs the chat user in as
        // hx_1, which the wait checks along with the shown name.
        Member seller = TestSupport.login(server, context, "zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("TOMYCENTER", true)).setup().get();
        TextView name = main.findViewById(R.id.vip_name);
        TestSupport.await("the member centre", () -> seller.username.equals(name.getText().toString())
                && "hx_1".equals(EMChatManager.getInstance().getCurrentUser()));
        // Messages are added straight to the SDK's conversations: one from hx_2 in the first group
        // and two from hx_3 in the second.
        EMChatManager.getInstance().getConversation(first).addMessage(new EMMessage("hx_2", first, "在吗", null));
        for (String text : new String[] {"还能便宜吗", "最低多少"})
            EMChatManager.getInstance().getConversation("9" + first).addMessage(new EMMessage("hx_3", "9" + first, text, null));
        main.titleView.performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), history.getComponent().getClassName());
        ChatListActivity byGoods = Robolectric.buildActivity(ChatListActivity.class, history).setup().get();
        ListView goods = byGoods.findViewById(R.id.list);
        TestSupport.await("the goods with chats", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        // Both conversations fall under the single row for goods 77, and its unread count of 3 is
        // the 1 message in the first group plus the 2 in the second.
        assertEquals("iPhone 6 16G 金色 ¥2000 13800000002 在吗 3", shown(goods, 0));
        shadowOf(goods).performItemClick(0);
        ChatListActivity buyers = Robolectric.buildActivity(ChatListActivity.class, shadowOf(byGoods).getNextStartedActivity()).setup().get();
        ListView list = buyers.findViewById(R.id.list);
        TestSupport.await("the buyers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is wangwu's crowd, showing its last message and its 2 unread messages.
        assertEquals("iPhone 6 16G 金色 ¥2000 wangwu 最低多少 2", shown(list, 1));
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(buyers).getNextStartedActivity();
        assertEquals("9" + first, open.getStringExtra("groupId"));
        assertEquals("wangwu", open.getStringExtra("ChatUsername"));
    }

    @Test
    public void aReceivedMessageCountsAsUnreadUntilRead() {
        Member seller = TestSupport.login(server, context, "zhangsan");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("TOMYCENTER", true)).setup();
        TextView name = home.get().findViewById(R.id.vip_name);
        TestSupport.await("the chat login", () -> seller.username.equals(name.getText().toString()) && "hx_1".equals(EMChatManager.getInstance().getCurrentUser()));
        // A group id unique to this run, so no earlier conversation holds it.
        String group = "g" + System.nanoTime();
        EMChatManager.getInstance().getConversation(group).addMessage(new EMMessage("hx_2", group, "在吗", null));
        // Pause and resume make the home screen count unread messages again, and the badge on page
        // 3 shows that count.
        home.pause().resume();
        TestSupport.idle();
        TextView badge = PageFactory.getPage(3).actionView;
        assertEquals(1, home.get().unreadCount);
        assertEquals("1", badge.getText().toString());
        assertTrue(badge.isShown());

        // Opening the chat for this group marks its message read, so the next resume counts 0 and
        // hides the badge.
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("groupId", group)).setup();
        home.pause().resume();
        TestSupport.idle();
        assertEquals(0, home.get().unreadCount);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aBlockedUsersMessagesNoLongerArrive() {
        TestSupport.login(server, context, "zhangsan");
        // Logs the chat user in directly, since no member-centre screen is built here. The
        // callbacks are empty because the wait checks getCurrentUser instead.
        EMChatManager.getInstance().login("hx_1", "hx1", new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String message) {}
            public void onProgress(int progress, String status) {}
        });
        TestSupport.await("the chat login", () -> "hx_1".equals(EMChatManager.getInstance().getCurrentUser()));
        String group = "g" + System.nanoTime(), pest = "hx_pest" + System.nanoTime();
        EMChatManager.getInstance().getConversation(group).addMessage(new EMMessage(pest, group, "便宜卖我", null));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        ListView list = messages(chat);
        assertEquals(1, list.getAdapter().getCount());
        // Long-pressing the message and confirming blacklists its sender. A message that sender
        // adds afterwards does not appear, so after sending the reply, row 1 is not the newly
        // added message.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the blacklist", () -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        EMChatManager.getInstance().getConversation(group).addMessage(new EMMessage(pest, group, "在吗在吗", null));
        send(chat, "不卖");
        assertEquals(2, list.getAdapter().getCount());
        assertNotEquals("在吗在吗", row(list, 1));
    }
}
