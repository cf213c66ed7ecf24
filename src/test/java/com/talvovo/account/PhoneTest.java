/*
 * Covers mobile binding, logout, third-party identity binding and phone change by driving the
 * screens under Robolectric against a StubServer created for each test. Tests that need a
 * signed-in member call TestSupport.login, which writes app_key and MEMBER_ID. SMS steps wait in
 * awaitSms until the server has a code for the mobile and then type that code. Results are checked
 * in the started Intents and on the server's Member objects, which tests also edit directly to set
 * up a case.
 */
package com.talvovo.account;

import static com.talvovo.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvovo.TestSupport;
import com.talvovo.activities.SanfangBidingActivity;
import com.talvovo.app_talvovo.EditMyPhoneActivity;
import com.talvovo.app_talvovo.EditMyPhoneCommitActivity;
import com.talvovo.app_talvovo.FastLoginActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 36 (binding part), 38, 39 and 42: bind a Weibo/QQ identity, bind the mobile, log out, change the phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * smsCode is null until a code has been sent to that mobile, so this runs the main looper
     * until it is not.
     */
    private void awaitSms(String mobile) {
        TestSupport.await("code to " + mobile, () -> server.smsCode(mobile) != null);
    }

    /**
     * The BID_MOBILE extra opens FastLoginActivity for binding, and btnSmsCode asks the server for
     * a code for the typed mobile.
     */
    private FastLoginActivity bindScreen(String mobile) {
        FastLoginActivity a = Robolectric.buildActivity(FastLoginActivity.class,
                new Intent(context, FastLoginActivity.class).putExtra("BID_MOBILE", true)).setup().get();
        type(a, R.id.phone, mobile);
        a.findViewById(R.id.btnSmsCode).performClick();
        return a;
    }

    @Test
    public void bindsTheMobileWithTheSmsCodeButNotATakenOne() {
        Member m = TestSupport.login(server, context, "13800000002");
        // The member is set to if_check_mobile "n" on the server; after binding the test expects
        // "y".
        m.if_check_mobile = "n";
        // The first attempt uses 13800000001, a mobile the store already holds, so the refusal
        // toast ends it and the screen stays open.
        FastLoginActivity taken = bindScreen("13800000001");
        TestSupport.await("refusal", () -> "手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(taken.isFinishing());

        FastLoginActivity a = bindScreen("13900000005");
        awaitSms("13900000005");
        type(a, R.id.bind_mobile_verify, server.smsCode("13900000005"));
        a.findViewById(R.id.login).performClick();
        TestSupport.await("bound", a::isFinishing);
        // The Member object from login is checked after the bind, so the server must change that
        // same object.
        assertEquals("13900000005", m.mobile);
        assertEquals("y", m.if_check_mobile);
    }

    @Test
    public void logsOut() {
        TestSupport.login(server, context, "zhangsan");
        String key = PreferenceStore.getString(context, "app_key");
        FastLoginActivity a = Robolectric.buildActivity(FastLoginActivity.class,
                new Intent(context, FastLoginActivity.class).putExtra("BID_MOBILE", true)).setup().get();
        // The next Intent and the cleared app_key are checked straight after the click; only the
        // end of the server session is awaited.
        a.findViewById(R.id.fastlogin_logout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ISFROMMAINUI", false));
        assertEquals("", PreferenceStore.getString(context, "app_key"));
        TestSupport.await("session closed", () -> server.store.session(key) == null);
    }

    private SanfangBidingActivity bindIdentity(String mobile, boolean existing) {
        // USERID and api_type describe the third-party identity, and the server keys the binding
        // as api_type:USERID, here 1:wb-42.
        PreferenceStore.putString(context, "USERID", "wb-42");
        PreferenceStore.putString(context, "api_type", "1");
        SanfangBidingActivity a = Robolectric.buildActivity(SanfangBidingActivity.class,
                new Intent(context, SanfangBidingActivity.class).putExtra("BID_MOBILE", true)).setup().get();
        // For an existing account the test clicks new_account first and then uses
        // send_code_existing; otherwise it uses send_code_new.
        if (existing) a.findViewById(R.id.new_account).performClick();
        type(a, R.id.phone_biding, mobile);
        a.findViewById(existing ? R.id.send_code_existing : R.id.send_code_new).performClick();
        awaitSms(mobile);
        type(a, R.id.code, server.smsCode(mobile));
        type(a, R.id.password, "secret1");
        type(a, R.id.confirm_password, "secret1");
        a.findViewById(R.id.submit).performClick();
        // Success shows as a started MainActivity with TOMYCENTER rather than as finishing, so the
        // wait peeks at the Intent without taking it.
        TestSupport.await("bound", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TOMYCENTER", false));
        return a;
    }

    @Test
    public void bindsAWeiboIdentityToANewAccount() {
        bindIdentity("13900000006", false);
        Member m = server.store.byMobile("13900000006");
        assertEquals("secret1", m.password);
        // The new member must hold the typed password, and the third-party key must point at its
        // id.
        assertEquals(m.id, server.store.thirdBound.get("1:wb-42"));
    }

    @Test
    public void bindsAWeiboIdentityToAnExistingAccount() {
        bindIdentity("13800000002", true);
        // Binding to a mobile already on file links the identity to that member's id.
        assertEquals(server.store.byMobile("13800000002").id, server.store.thirdBound.get("1:wb-42"));
    }

    @Test
    public void changesThePhoneInTwoSteps() {
        Member m = TestSupport.login(server, context, "zhangsan");
        EditMyPhoneActivity a = Robolectric.buildActivity(EditMyPhoneActivity.class,
                new Intent(context, EditMyPhoneActivity.class).putExtra("edit_messge_phone", m.mobile)).setup().get();
        a.findViewById(R.id.edit_myphone_send_message_btn).performClick();
        awaitSms("13800000001");
        type(a, R.id.edit_myphone_code, server.smsCode("13800000001"));
        a.findViewById(R.id.password_forget_next_step).performClick();
        // Step two's Intent is read right after the click, with no wait.
        Intent step2 = shadowOf(a).getNextStartedActivity();
        assertEquals(EditMyPhoneCommitActivity.class.getName(), step2.getComponent().getClassName());

        EditMyPhoneCommitActivity b = Robolectric.buildActivity(EditMyPhoneCommitActivity.class, step2).setup().get();
        type(b, R.id.edit_mobile_new_mobile, "13900000007");
        b.findViewById(R.id.edit_mobile_submit).performClick();
        // After the change the commit screen finishes and opens FastLoginActivity with NEW_MOBILE,
        // and the old mobile no longer resolves to any member.
        TestSupport.await("changed", b::isFinishing);
        Intent bind = shadowOf(b).getNextStartedActivity();
        assertEquals(FastLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("13900000007", bind.getStringExtra("NEW_MOBILE"));
        assertEquals("13900000007", m.mobile);
        assertNull(server.store.byMobile("13800000001"));
    }
}
