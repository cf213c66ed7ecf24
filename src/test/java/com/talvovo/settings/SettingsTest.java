/*
 * Covers the settings area: clearing cached images, checking for and installing an update, sending
 * feedback, the in-app web page, and the paged account records with one record's details. The stub
 * server is started in a field initializer; JUnit builds a new test instance for each test method,
 * so each test gets its own server, stopped in stop(). Tests that need particular server data
 * change or add to its store before opening the screen, then wait on toasts, dialogs or list
 * counts before asserting.
 */
package com.talvovo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.FeedBackActivity;
import com.talvovo.activities.SettingActivity;
import com.talvovo.activities.WebViewActivity;
import com.talvovo.app_talvovo.DealDetailsActivity;
import com.talvovo.app_talvovo.DealRecordActivity;
import com.talvovo.server.StubServer;
import com.talvovo.view.RefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final StubServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void clearsTheCache() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 10-byte file is planted in a subfolder of the cache directory for the clear to remove.
        File cached = new File(a.getCacheDir(), "img/x.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[10]);
        a.findViewById(R.id.clear_cache_layout).performClick();
        // The file is gone straight after the click, before the looper runs, while the toast only
        // appears once delayed main-looper work has run.
        assertFalse(cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saysNewestThenDownloadsAndInstallsANewerVersion() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.update_layout).performClick();
        // The first check meets the seeded version and reports the app as up to date.
        TestSupport.await("newest", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the seeded version_code to "2" makes the second check find a newer version and
        // offer it in a dialog.
        server.store.seed.getAsJsonObject("app_version").addProperty("version_code", "2");
        a.findViewById(R.id.update_layout).performClick();
        TestSupport.await("upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. 估价更准确\n2. 修复已知问题", shadowOf(d).getMessage().toString());
        // Accepting downloads the package; the wait ends once the installer intent has been
        // started.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await("installer", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        // The installer views the downloaded file with the package MIME type, and its bytes must
        // equal the apk the store serves.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        assertTrue(java.util.Arrays.equals(server.store.files.get("app/talvovo.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void sendsFeedbackButNotAnEmptyText() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.feedback_layout).performClick();
        // The feedback screen is built from the intent the settings click launched.
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.feedback_contact_edit)).setText("张三");
        ((EditText) a.findViewById(R.id.feedback_qq_edit)).setText("13800000001");
        // Contact name and number without a message are refused with a toast.
        a.findViewById(R.id.feedback_submit_button).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.feedback_content_edit)).setText("估价很准");
        a.findViewById(R.id.feedback_submit_button).performClick();
        // The screen finishes once the server accepts; the record maps the message to txt, the
        // contact to link_name and the number field to link_info.
        TestSupport.await("sent", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject f = server.store.list("feedback").get(0);
        assertEquals("估价很准|张三|13800000001", f.get("txt").getAsString() + "|" + f.get("link_name").getAsString() + "|" + f.get("link_info").getAsString());
    }

    @Test
    public void opensAWebPageWithItsTitle() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://www.shop.example/activity/new.html").putExtra("title", "新人专享");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, in).setup().get();
        assertEquals("新人专享", text(a, R.id.title_text4));
        // The title and URL extras go to the header text and the web view respectively.
        assertEquals("http://www.shop.example/activity/new.html", shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void pagesMyAccountRecordsAndShowsOne() {
        TestSupport.login(server, RuntimeEnvironment.getApplication(), "zhangsan");
        // Ten records for member 1 and one for another member are added before the list opens.
        for (int i = 0; i < 10; i++)
            server.store.list("account_log").add(StubServer.obj("id", String.valueOf(100 + i), "mid", "1", "sn", "S" + i, "type_name", "购物付款",
                    "act_amount", "1.00", "remark", "r", "addtime", String.valueOf(1410000000 + i), "status", "1"));
        server.store.list("account_log").add(StubServer.obj("id", "200", "mid", "2", "sn", "X", "type_name", "别人的", "act_amount", "9.00",
                "addtime", "1430000000", "status", "0"));
        DealRecordActivity a = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        RefreshListView list = a.findViewById(R.id.lv_my_deal_record);
        // The first page holds 11 adapter items; row 0 shows +20.50, which is none of the ten rows
        // added here, since those all carry 1.00.
        TestSupport.await("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        TextView amount = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_amount);
        assertEquals("+20.50", amount.getText().toString());

        // onScroll takes first visible, visible count and total; 0, 11, 11 reports the last item
        // as visible, which loads page 2 and brings the count to 14.
        list.onScroll(list, 0, 11, 11);
        TestSupport.await("page 2", () -> list.getAdapter().getCount() == 14);
        // Scrolling to the end again finds no further page, and the footer at position 13 then
        // reads 没有更多数据.
        list.onScroll(list, 3, 11, 14);
        android.view.ViewGroup footer = (android.view.ViewGroup) ((android.view.ViewGroup) list.getAdapter().getView(13, null, list)).getChildAt(0);
        TestSupport.await("no more", () -> "没有更多数据".equals(((TextView) footer.getChildAt(1)).getText().toString()));

        // Clicking position 1 launches the details screen, whose fields load from the server
        // before they are compared.
        list.performItemClick(null, 1, 0);
        DealDetailsActivity d = Robolectric.buildActivity(DealDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestSupport.await("details", () -> text(d, R.id.tv_num_dd).length() > 0);
        assertEquals("-100.00|L1420100000002|提现|提现到支付宝", text(d, R.id.dd_amount) + "|" + text(d, R.id.tv_num_dd) + "|"
                + text(d, R.id.tv_pay_way_dd) + "|" + text(d, R.id.tv_pay_reamrk_dd));
        a.onRefresh(); // pulling down starts again from page 1, and later pages load again
        TestSupport.await("page 1 again", () -> list.getAdapter().getCount() == 11);
        list.onScroll(list, 0, 11, 11);
        TestSupport.await("page 2 again", () -> list.getAdapter().getCount() == 14);
    }
}
