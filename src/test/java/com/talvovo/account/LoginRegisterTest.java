/*
 * Drives the login, registration and password-reset screens under Robolectric against a
 * StubServer, then checks the stored preferences and the server's member store. Each test gets a
 * fresh server from TestSupport.startServer, which also clears static caches, and @After stops it.
 * Fields are filled with TestSupport.type and sent with performClick. Answers arrive
 * asynchronously, so tests wait with TestSupport.await or awaitToast before asserting.
 */
package com.talvovo.account;

import static com.talvovo.TestSupport.awaitToast;
import static com.talvovo.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvovo.TestSupport;
import com.talvovo.app_talvovo.ForgotPassWordActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.RegisterActivity;
import com.talvovo.server.Member;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 34, 35, 36 (sign-in part) and 37: log in, register, third-party sign-in, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * This is a field initialiser, and JUnit makes a new instance for each test, so every test
     * gets its own server and store.
     */
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * With the fields filled, clicking tab_login sends the login.
     */
    private LoginActivity login(String user, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_username, user);
        type(a, R.id.login_password, password);
        a.findViewById(R.id.tab_login).performClick();
        return a;
    }

    @Test
    public void logsInWithMailAndPassword() {
        LoginActivity a = login("zhangsan@mail.example", "123456");
        // Success shows as the activity finishing, and only then are the session and stored ids
        // checked.
        TestSupport.await("login", a::isFinishing);
        // The stored app_key must match a live session on the server that belongs to the right
        // member.
        Member m = server.store.session(PreferenceStore.getString(context, "app_key"));
        assertEquals("zhangsan", m.username);
        assertEquals(m.id, PreferenceStore.getString(context, "MEMBER_ID"));
        assertEquals("zhangsan@mail.example", PreferenceStore.getString(context, "LOGIN_USENAME"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity a = login("13800000001", "654321");
        // A refusal shows as a toast, and the server holds no session for whatever key is stored.
        awaitToast("账号或者密码有误");
        assertFalse(a.isFinishing());
        assertNull(server.store.session(PreferenceStore.getString(context, "app_key")));
    }

    private LoginActivity register(String mobile, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first click shows the register fields; the second click after typing sends them.
        a.findViewById(R.id.tab_register).performClick();
        type(a, R.id.register_mobile, mobile);
        type(a, R.id.register_password, password);
        a.findViewById(R.id.tab_register).performClick();
        return a;
    }

    @Test
    public void registersWithTheSmsCode() {
        LoginActivity login = register("13900000001", "secret1");
        // Here finishing means the login screen moved on to the code page, whose Intent carries
        // the password for step two.
        TestSupport.await("code page", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("secret1", next.getStringExtra("register_password"));

        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // The server records the SMS code it sent, so the test can type the real code.
        type(a, R.id.register_code, server.smsCode("13900000001"));
        a.findViewById(R.id.register_submit).performClick();
        TestSupport.await("registered", a::isFinishing);
        Member m = server.store.byMobile("13900000001");
        assertEquals("secret1", m.password);
        // Registering also logs in: the stored key resolves to the new member.
        assertEquals(m, server.store.session(PreferenceStore.getString(context, "app_key")));
    }

    @Test
    public void takenPhoneAndWrongCodeAreRefused() {
        LoginActivity login = register("13800000002", "secret1");
        awaitToast("手机号已被注册");
        assertNull(shadowOf(login).getNextStartedActivity());

        login = register("13900000002", "secret1");
        TestSupport.await("code page", login::isFinishing);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The x prefix makes the code wrong while keeping the real digits after it.
        type(a, R.id.register_code, "x" + server.smsCode("13900000002"));
        a.findViewById(R.id.register_submit).performClick();
        awaitToast("验证码错误");
        assertFalse(a.isFinishing());
        // The wrong code must leave no member on the server for this mobile.
        assertNull(server.store.byMobile("13900000002"));
    }

    @Test
    public void thirdPartySignInShowsTheAppsMessage() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.login_sina).performClick();
        // The expected result is the share_failed toast, with the screen still open.
        awaitToast(a.getString(R.string.share_failed));
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetsTheForgottenPassword() {
        ForgotPassWordActivity a = Robolectric.buildActivity(ForgotPassWordActivity.class).setup().get();
        type(a, R.id.forgot_phone_edit, "13800000002");
        a.findViewById(R.id.forgot_send_phone_code).performClick();
        // smsCode stays null until a code has been sent, so the code is typed only after this
        // wait.
        TestSupport.await("code sent", () -> server.smsCode("13800000002") != null);
        type(a, R.id.forgot_phone_code_edit, server.smsCode("13800000002"));
        type(a, R.id.forgot_new_password_edit, "newpass");
        type(a, R.id.forgot_repeat_password_edit, "newpass");
        a.findViewById(R.id.forgot_submit_button).performClick();
        TestSupport.await("reset", a::isFinishing);
        // The reset is checked on the server's record of the member.
        assertEquals("newpass", server.store.byMobile("13800000002").password);
    }
}
