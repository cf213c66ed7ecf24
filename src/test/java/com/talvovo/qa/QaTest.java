/*
 * Runs the question-and-answer screens end to end against a StubServer that the tests seed and
 * inspect through its store. Each test instance starts its own server, logs in as zhangsan before
 * the test and stops the server after it. The helpers read text from views or adapter rows, wait
 * for a list to reach an exact size, open the main screen's QA tab, and return the intent a click
 * started so it can be fed into the next activity. Tests that need a logged-out user blank app_key
 * first.
 */
package com.talvovo.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.SelectPicPopupWindowActivity;
import com.talvovo.activities.ViewPagerActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.OnLineAnswerActivity;
import com.talvovo.app_talvovo.QaCommunityActivity;
import com.talvovo.app_talvovo.WenDaCommunityActivity;
import com.talvovo.server.StubServer;
import com.talvovo.server.Store;
import com.talvovo.util.PreferenceStore;
import com.talvovo.view.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QaTest {
    /**
     * JUnit makes a new instance for each test method, so this field starts one server per test;
     * stop() pairs with it.
     */
    private final StubServer server = TestSupport.startServer();

    @Before
    public void login() {
        // Every test begins logged in; tests that need the logged-out state undo this by blanking
        // app_key.
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole decor view, so ids anywhere in the activity's window are found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static android.view.View row(ListView list, int pos) {
        // Builds a fresh row from the adapter with no recycled view, so the row reflects the
        // adapter's data even when it is not on screen; clicks on it reach only the listeners
        // getView attached.
        return list.getAdapter().getView(pos, null, list);
    }

    private static ListView awaitList(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        // The null check keeps the condition from throwing when the id is not in the layout; the
        // count must match exactly, so too many rows also keep it waiting.
        TestSupport.await("list of " + count, () -> list != null && list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The main screen on its 在线问答 tab. */
    private static MainActivity qaTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_wenda).performClick();
        // Waits until the tab's content view is present before any of its buttons are clicked.
        TestSupport.await("qa tab", () -> main.findViewById(R.id.online_QA) != null);
        return main;
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns the activity the click started, or null if it started none; each call consumes
        // that intent.
        return shadowOf(a).getNextStartedActivity();
    }

    private ViewPagerActivity consultation() {
        Intent in = click(qaTab(), R.id.consultation);
        // The consultation button must set IS_CONSULATION before the same intent is used to build
        // the pager.
        assertTrue(in.getBooleanExtra("IS_CONSULATION", false));
        return Robolectric.buildActivity(ViewPagerActivity.class, in).setup().get();
    }

    private JsonObject question(String id) {
        return server.store.find("questions", "id", id);
    }

    @Test
    public void browsesHotTypesPagesATypeAndLikesAnAnswer() {
        // Seeds five more type-1 questions, ids 50-54, with addtime rising by one; together with
        // the one already in type 1 that makes the six questions the first type row reports.
        for (int i = 0; i < 5; i++)
            server.store.list("questions").add(StubServer.obj("id", String.valueOf(50 + i), "mid", "2", "tid", "1", "gid", "0", "gname", "0",
                    "content", "旧问题" + i, "addtime", String.valueOf(1410000000 + i), "likes", "0"));
        ViewPagerActivity pager = consultation();
        // Four hot types are expected; row 0 is type 1, and row 1 hides its header tag.
        ListView types = awaitList(pager, R.id.mHotQaListView, 4);
        assertEquals("手机维修", text(row(types, 0), R.id.qa_list_item_title_text));
        assertTrue(text(row(types, 0), R.id.qa_list_item_info_line_text).startsWith("6提问      2回复"));
        assertEquals(android.view.View.GONE, row(types, 1).findViewById(R.id.qa_list_item_header_tag_text).getVisibility());
        // Clicking the first type must start the community screen with tid "1".
        types.performItemClick(null, 0, 0);
        Intent in = shadowOf(pager).getNextStartedActivity();
        assertEquals("1", in.getStringExtra("tid"));

        // onCreate's check reaches onCheckedChanged twice (RadioGroup.check), so page 1 comes, and is cached under the tid,
        // twice; the second drops a page 2 answered before it. Count the caching (cleared each time) and page after both.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("TalvoVo", Context.MODE_PRIVATE);
        // An array holds the count so the listener lambda can change it.
        int[] firstPages = {0};
        SharedPreferences.OnSharedPreferenceChangeListener cached = (p, k) -> {
            // Each write of the tid-1 key is counted and then removed; a listener does not fire
            // when the same value is written again, and contains() keeps the removal's own
            // notification from counting.
            if ("1".equals(k) && p.contains(k)) { firstPages[0]++; p.edit().remove(k).commit(); }
        };
        prefs.registerOnSharedPreferenceChangeListener(cached);
        QaCommunityActivity qa = Robolectric.buildActivity(QaCommunityActivity.class, in).setup().get();
        TestSupport.await("page 1 twice", () -> firstPages[0] == 2);
        prefs.unregisterOnSharedPreferenceChangeListener(cached);
        // Page 1 gives seven rows, with question 1 at row 1.
        RefreshListView list = (RefreshListView) awaitList(qa, R.id.qa_answer_list_view, 7);
        assertEquals("屏幕碎了，换屏大概多少钱？", text(row(list, 1), R.id.content));
        // Scrolling with first 0, seven visible and seven in total reports the end of the list,
        // which asks for page 2 and must take the count from 7 to 8.
        list.onScroll(list, 0, 7, 7);
        TestSupport.await("page 2", () -> list.getAdapter().getCount() == 8);
        // Row 6 holds the seeded question with the smallest addtime.
        assertEquals("旧问题0", text(row(list, 6), R.id.content));

        TextView likes = row(list, 1).findViewById(R.id.like_num);
        // The like must show 3 on screen and also be stored as 3 for question 1 on the server.
        likes.performClick();
        TestSupport.await("liked", () -> "3".equals(likes.getText().toString()));
        assertEquals("3", Store.str(question("1"), "likes"));

        qa.findViewById(R.id.tab_btn_product).performClick();
        // The product tab reloads the list for another type, expected to hold three rows with
        // question 2 at row 1.
        TestSupport.await("type 2", () -> list.getAdapter().getCount() == 3);
        assertEquals("怎么辨别是不是翻新机？", text(row(list, 1), R.id.content));
        list.performItemClick(null, 1, 0);
        // A row click opens that question by its id, here "2".
        assertEquals("2", shadowOf(qa).getNextStartedActivity().getStringExtra("id"));
    }

    private WenDaCommunityActivity question1() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WenDaCommunityActivity.class).putExtra("id", "1");
        WenDaCommunityActivity a = Robolectric.buildActivity(WenDaCommunityActivity.class, in).setup().get();
        // Question 1 is ready once its detail list has three rows.
        awaitList(a, R.id.community_detail_listview, 3);
        return a;
    }

    @Test
    public void readsAQuestionWithRepliesAndLikesItAndTheTappedReply() {
        WenDaCommunityActivity a = question1();
        ListView list = a.findViewById(R.id.community_detail_listview);
        // The header must show question 1's text and a comment count of 2.
        assertEquals("屏幕碎了，换屏大概多少钱？|2", text(a, R.id.tv_wenda_content) + "|" + text(a, R.id.tv_comment_count));
        assertEquals("第三方维修会便宜一些。|示例官方", text(row(list, 2), R.id.tv_r_cont) + "|" + text(row(list, 1), R.id.tv_item_uname));

        a.findViewById(R.id.iv_wenda_like_icon).performClick();
        TestSupport.await("question liked", () -> "3".equals(text(a, R.id.tv_community_likes_count)));
        assertEquals("3", Store.str(question("1"), "likes"));

        android.view.View first = row(list, 1);
        // Building row 2 after row 1 checks that the first row's like button still acts on reply
        // 1; only reply 1's likes may change, giving "2|0".
        row(list, 2);
        first.findViewById(R.id.tv_r_like).performClick();
        TestSupport.await("reply liked", () -> "2".equals(text(first, R.id.tv_r_like)));
        assertEquals("2|0", Store.str(server.store.find("qa_replies", "id", "1"), "likes") + "|"
                + Store.str(server.store.find("qa_replies", "id", "2"), "likes"));
    }

    @Test
    public void commentsWithAPhotoThenWithoutOneButNotWithoutText() throws Exception {
        WenDaCommunityActivity a = question1();
        a.findViewById(R.id.send_button).performClick();
        // Sending with no text is refused with the empty-comment toast.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_topic_photo).performClick();
        ShadowActivity.IntentForResult popup = shadowOf(a).getNextStartedActivityForResult();
        // The popup is built from the intent it was started with, then its result is fed back to
        // the question screen.
        SelectPicPopupWindowActivity p = Robolectric.buildActivity(SelectPicPopupWindowActivity.class, popup.intent).setup().get();
        p.findViewById(R.id.item_pick_photo_btn_2).performClick();
        shadowOf(a).receiveResult(popup.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        // Choosing the album in the popup must start the album picker with request code 205.
        assertEquals(205, album.requestCode);
        shadowOf(a).callOnActivityResult(205, Activity.RESULT_CANCELED, null); // backing out of the album picks nothing
        // A real 80x60 JPEG is written so the picked path can be read back as an image.
        File photo = File.createTempFile("photo", ".jpg");
        android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(photo));
        ArrayList<CharSequence> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picked path comes back as CharSequences under phoneList, the same key the picker's
        // own result uses.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putCharSequenceArrayListExtra("phoneList", picked));

        a.findViewById(R.id.community_detail_bar).performClick();
        ((EditText) a.findViewById(R.id.community_detail_comment_text)).setText("谢谢，已经换好了");
        a.findViewById(R.id.send_button).performClick();
        ListView list = a.findViewById(R.id.community_detail_listview);
        TestSupport.await("comment shown", () -> list.getAdapter().getCount() == 4);
        assertEquals("谢谢，已经换好了", text(row(list, 3), R.id.tv_r_cont));
        // Two replies existed before, so index 2 is the new one; it must carry mid 1, one image,
        // and a non-empty file stored under reply/<id>/1.jpg.
        JsonObject reply = server.store.list("qa_replies").get(2);
        assertEquals("1|1", Store.str(reply, "mid") + "|" + reply.getAsJsonArray("imgs").size());
        assertTrue(server.store.files.get("reply/" + Store.str(reply, "id") + "/1.jpg").length > 0);

        // The next comment, without a photo, goes without one and the preview is gone.
        assertEquals(null, ((android.widget.ImageView) a.findViewById(R.id.iv_topic_image)).getDrawable());
        a.findViewById(R.id.community_detail_bar).performClick();
        ((EditText) a.findViewById(R.id.community_detail_comment_text)).setText("不带图");
        a.findViewById(R.id.send_button).performClick();
        TestSupport.await("second comment shown", () -> list.getAdapter().getCount() == 5);
        // The second new reply, at index 3, must have an empty imgs array.
        assertEquals(0, server.store.list("qa_replies").get(3).getAsJsonArray("imgs").size());
    }

    @Test
    public void seesMyQuestionsOnTheirTabOnlyWhenLoggedIn() {
        // Blanking app_key logs out, and then the my-questions tab title must not be shown.
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "app_key", "");
        Intent out = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class).putExtra("IS_CONSULATION", true);
        assertFalse(Robolectric.buildActivity(ViewPagerActivity.class, out).setup().get().findViewById(R.id.tab2_title).isShown());
        // Logs in as another user, who owns question 2.
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "13800000002");
        ViewPagerActivity pager = consultation();
        // This user has exactly one question, so the my-questions list holds one row.
        ListView mine = awaitList(pager, R.id.lit_listView, 1);
        android.view.View tab = pager.findViewById(R.id.tab2_title);
        assertEquals("我的提问", ((TextView) tab).getText().toString());
        while (!tab.isClickable()) tab = (android.view.View) tab.getParent(); // a tap on the title goes to its clickable tab
        tab.performClick();
        // Tapping the tab must move the pager to page 1.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.friends_viewpager)).getCurrentItem());
        assertEquals("真假鉴定|本机|怎么辨别是不是翻新机？", text(row(mine, 0), R.id.qa_list_item_title_text) + "|"
                + text(row(mine, 0), R.id.qa_list_item_source) + "|" + text(row(mine, 0), R.id.qa_list_item_content));
        mine.performItemClick(null, 0, 0);
        Intent in = shadowOf(pager).getNextStartedActivity();
        // Class name and id are joined so one assertion checks both: row 0 opens question 2.
        assertEquals(WenDaCommunityActivity.class.getName() + " 2", in.getComponent().getClassName() + " " + in.getStringExtra("id"));
    }

    @Test
    public void asksAQuestionButNotAnEmptyOne() {
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "app_key", "");
        MainActivity main = qaTab();
        // While logged out, asking starts the login screen and shows the login-required toast.
        assertEquals(LoginActivity.class.getName(), click(main, R.id.online_QA).getComponent().getClassName());
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        OnLineAnswerActivity a = Robolectric.buildActivity(OnLineAnswerActivity.class, click(main, R.id.online_QA)).setup().get();
        RadioGroup types = a.findViewById(R.id.online_answer_type_group);
        // Waits for four type buttons; the second one picks the type shown as its label.
        TestSupport.await("types", () -> types.getChildCount() == 4);
        types.getChildAt(1).performClick();
        assertEquals("真假鉴定", text(a, R.id.online_answer_type));
        a.findViewById(R.id.online_answer_submit).performClick();
        // Submitting with no content is refused with the empty-question toast.
        assertEquals("问题内容不能为空", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.online_answer_voice).performClick();
        // The voice button must open a showing BaiduASRDigitalDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaiduASRDigitalDialog && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.online_answer_content)).setText("电池不耐用怎么办？");
        a.findViewById(R.id.online_answer_submit).performClick();
        // A successful publish finishes the activity with the success toast.
        TestSupport.await("published", a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Two questions existed, so index 2 is the new one, with mid 1 and tid 2 from the second
        // type button.
        JsonObject q = server.store.list("questions").get(2);
        assertEquals("1|2|电池不耐用怎么办？", Store.str(q, "mid") + "|" + Store.str(q, "tid") + "|" + Store.str(q, "content"));
    }
}
