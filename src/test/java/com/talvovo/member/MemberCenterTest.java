/*
 * Drives the "我" tab of MainActivity under Robolectric against a StubServer that each test
 * instance starts and the @After method stops. Each test logs a member in through TestSupport and
 * opens the tab with meTab, which returns only once the server's member data is on screen. The
 * tests then click entries and check the intents the activity queues, the toasts it shows and the
 * Member record the server holds. The profile test goes further: it builds the launched
 * EditMyMessgeActivity, answers its dialogs and activity results by hand, and after saving reads
 * the changed fields and the uploaded head image back from the server's store.
 */
package com.talvovo.member;

import static com.talvovo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talvovo.TestSupport;
import com.talvovo.app_talvovo.DealRecordActivity;
import com.talvovo.activities.JishouOrderActivity;
import com.talvovo.activities.ManagerAddressActivity;
import com.talvovo.activities.MyCollectionActivity;
import com.talvovo.activities.SelectPicPopupWindowActivity;
import com.talvovo.activities.SettingActivity;
import com.talvovo.app_talvovo.EditMyMessgeActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.ManagerAccountActivity;
import com.talvovo.app_talvovo.OfficRecycyleOrderActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.RechargeActivity;
import com.talvovo.app_talvovo.TaoErShouOrderActivity;
import com.talvovo.app_talvovo.TiXianActivity;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;
import com.talvovo.start.StartTest;
import com.talvovo.util.PreferenceStore;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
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

@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
    /**
     * Started in a field initializer, so JUnit's fresh instance per test gives every test its own
     * server; stop() must run after each one.
     */
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        server.stop();
    }

    /** The main screen on the "我" tab, as LoginActivity returns to it, once the member's data is shown. */
    private MainActivity meTab(Member m) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("TOMYCENTER", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView name = main.findViewById(R.id.vip_name);
        TestSupport.await("the member's data", () -> m.username.equals(name.getText().toString()));
        return main;
    }

    /**
     * Returns the class name of the next queued start, its action for an implicit intent such as
     * the dial intent, or null when nothing was started; each call takes that intent off
     * Robolectric's queue, so consecutive calls see consecutive starts.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void tabShowsTheMembersNameAndBalanceFromTheServer() {
        Member m = TestSupport.login(server, context, "zhangsan");
        // Set before the tab opens so the server reports it; 88.5 is later shown with two decimals
        // and the unit, "88.50  元".
        m.balance = 88.5;
        PushAgent push = PushAgent.getInstance(context);
        // The same removeAlias call is polled below as the await condition, with the member's id
        // and the "TALVOVO" type, until it returns true.
        push.removeAlias(m.id, "TALVOVO");
        MainActivity main = meTab(m);
        TestSupport.await("the push alias", () -> push.removeAlias(m.id, "TALVOVO"));
        // By the time the data is shown, the loading dialog opened for the request must be gone.
        assertFalse(main.loadingDialog.isShowing());
        assertEquals("88.50  元", ((TextView) main.findViewById(R.id.vip_amount)).getText().toString());
        assertEquals("400-800-0000", ((TextView) main.findViewById(R.id.vip_telephone)).getText().toString());
    }

    @Test
    public void afterLoggingOutItOffersLogin() {
        Member m = TestSupport.login(server, context, "zhangsan");
        // Read before logout because logout empties the stored key (checked below) and the
        // server's session is looked up by this value.
        String appKey = PreferenceStore.getString(context, "app_key");
        MainActivity main = meTab(m);
        main.findViewById(R.id.logout).performClick();
        // The logout's LoginActivity start is read here, so the started() call further down sees
        // only the start caused by the address click.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("ISFROMMAINUI", false));
        // The server-side logout runs asynchronously, so the session is polled until it is
        // removed.
        TestSupport.await("the server's logout", () -> server.store.session(appKey) == null);
        assertEquals("", PreferenceStore.getString(context, "app_key"));

        // With no member logged in, an entry that needs one shows "请先登录" and sends the user to
        // LoginActivity instead of opening its screen.
        main.findViewById(R.id.my_address).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void entriesOpenTheirScreensAndTheServiceNumberIsDialled() {
        MainActivity main = meTab(TestSupport.login(server, context, "zhangsan"));
        // Pairs of clickable view id and the activity it must start; my_deal_record and
        // consume_record both lead to DealRecordActivity.
        Object[][] entries = {{R.id.offic_order_count, OfficRecycyleOrderActivity.class}, {R.id.tao_ershou, TaoErShouOrderActivity.class},
                {R.id.jishou_record, JishouOrderActivity.class}, {R.id.user_collection, MyCollectionActivity.class},
                {R.id.my_address, ManagerAddressActivity.class}, {R.id.my_deal_record, DealRecordActivity.class},
                {R.id.consume_record, DealRecordActivity.class}, {R.id.account_manager, ManagerAccountActivity.class},
                {R.id.service_setting, SettingActivity.class}, {R.id.tv_recharge, RechargeActivity.class}};
        // Each click queues exactly one start and started() consumes it, so every assertion checks
        // only its own entry.
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            assertEquals(((Class<?>) e[1]).getName(), started(main));
        }
        // This entry's start is not queued at once, so it is polled; the one-element array carries
        // the last value read inside the lambda out to the assertion.
        main.findViewById(R.id.tv_password).performClick();
        String[] wallet = new String[1];
        TestSupport.await("the wallet", () -> (wallet[0] = started(main)) != null);
        assertEquals(TiXianActivity.class.getName(), wallet[0]);

        // The dial intent carries the displayed number 400-800-0000 with its dashes removed, as
        // "tel:4008000000".
        main.findViewById(R.id.ll_phone_layout).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getData().toString());
    }

    @Test
    public void editedProfileIsSaved() throws Exception {
        Member m = TestSupport.login(server, context, "zhangsan");
        MainActivity main = meTab(m);
        main.findViewById(R.id.edit_icon).performClick();
        // The edit screen is built from the intent the edit icon queued, so it gets whatever
        // extras MainActivity passed.
        EditMyMessgeActivity edit = Robolectric.buildActivity(EditMyMessgeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("张三", text(edit, R.id.tv_my_nick_name));
        assertEquals("男", text(edit, R.id.tv_my_sex));
        assertEquals("1990年5月12日", text(edit, R.id.tv_my_born));

        // Nickname is typed into the dialog's edittext1 and confirmed; sex is item 1 of its list,
        // which is saved to the server as "2".
        edit.findViewById(R.id.ll_my_nick_name).performClick();
        AlertDialog nickname = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nickname.findViewById(R.id.edittext1)).setText("小张");
        nickname.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        edit.findViewById(R.id.ll_my_sex).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Setting the pickers to 1991, 6 and 1 and pressing OK shows "1991年6月1日" at once; the
        // server later stores it as "1991-6-1".
        edit.findViewById(R.id.ll_my_born).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((NumberPicker) date.findViewById(R.id.year_picker)).setValue(1991);
        ((NumberPicker) date.findViewById(R.id.month_picker)).setValue(6);
        ((NumberPicker) date.findViewById(R.id.day_picker)).setValue(1);
        date.findViewById(R.id.date_picker_ok).performClick();
        assertEquals("1991年6月1日", text(edit, R.id.tv_my_born));

        // The head-portrait tap starts the picture popup for a result; the popup is built from
        // that request, its album button sets its result, and that result is fed back to the edit
        // screen, which then starts the album request read below.
        edit.findViewById(R.id.ll_head_portrait).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectPicPopupWindowActivity popup = Robolectric.buildActivity(SelectPicPopupWindowActivity.class, pick).setup().get();
        popup.findViewById(R.id.item_pick_photo_btn_2).performClick();
        shadowOf(edit).receiveResult(pick, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A real 40 by 40 PNG is written to the cache dir so the screen has an image file to load
        // and upload.
        File photo = new File(context.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The album answer is result code 198 with the chosen path list under "phoneList".
        shadowOf(edit).receiveResult(album, 198, new Intent().putExtra("phoneList", chosen));

        // Kept to prove the save assigns a new head image name.
        String oldHead = m.head_img;
        // button1 saves the profile; the screen finishes only after the server answers, so
        // finishing is polled.
        edit.findViewById(R.id.button1).performClick();
        TestSupport.await("the saved profile", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小张", m.real_name);
        assertEquals("2", m.sex);
        assertEquals("1991-6-1", m.birthday);
        assertTrue(!oldHead.equals(m.head_img));
        // The server keeps uploaded files keyed by the member's img_path, a slash and the image
        // name.
        assertNotNull(server.store.files.get(m.img_path + "/" + m.head_img));
    }

}
