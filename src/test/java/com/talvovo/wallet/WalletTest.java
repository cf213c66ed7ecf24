/*
 * Exercises the wallet screens against the test server: setting and resetting the pay password by
 * SMS code, adding payout accounts, withdrawing, recharging and paying an order from the balance.
 * Each test logs in a seeded member through TestSupport.login. It then reads the server's records,
 * such as the Member object, store lists and SMS codes, to check what the screens sent. next
 * follows a started intent into the next screen, and mine narrows a store list down to the
 * member's rows.
 */
package com.talvovo.wallet;

import static com.talvovo.TestSupport.awaitToast;
import static com.talvovo.TestSupport.text;
import static com.talvovo.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvovo.R;
import com.talvovo.TestSupport;
import com.talvovo.activities.GetMyPswActivity;
import com.talvovo.activities.PayActivity;
import com.talvovo.app_talvovo.ChangeAliAccountActivity;
import com.talvovo.app_talvovo.ChangeBankCardActivity;
import com.talvovo.app_talvovo.ManagerAccountActivity;
import com.talvovo.app_talvovo.RechargeActivity;
import com.talvovo.app_talvovo.SetPasswordActivity;
import com.talvovo.app_talvovo.TiXianActivity;
import com.talvovo.server.Member;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        server.stop();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // TestSupport.idle runs after each click, before the caller reads the screen or checks the
        // server.
        TestSupport.idle();
    }

    private String sms(Member m) {
        // Codes are recorded per mobile number on the server, and the wait covers the send
        // request's round trip.
        TestSupport.await("an SMS code", () -> server.smsCode(m.mobile) != null);
        return server.smsCode(m.mobile);
    }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent. Asserting its target and then building from
        // that same intent passes its extras into the next screen.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private List<JsonObject> mine(String list, Member m) {
        List<JsonObject> out = new java.util.ArrayList<>();
        // Rows match when their "mid" field equals the member's id; a row without a mid never
        // matches.
        for (JsonObject o : server.store.list(list)) if (m.id.equals(Store.str(o, "mid"))) out.add(o);
        return out;
    }

    private TiXianActivity withdrawScreen() {
        TiXianActivity a = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        // The balance text is empty until the account request returns, so a non-empty text marks
        // the screen as loaded.
        TestSupport.await("the balance", () -> !text(a, R.id.tv_balance).isEmpty());
        return a;
    }

    @Test
    public void setsPayPasswordWithSmsCodeThenGoesOnToWithdraw() {
        Member m = TestSupport.login(server, context, "13800000002");
        // TIXIAN marks the screen as opened on the way to a withdrawal, so after saving it is
        // expected to go on to TiXianActivity.
        Intent intent = new Intent(context, SetPasswordActivity.class).putExtra("title", "支付密码设置")
                .putExtra("mobile", m.mobile).putExtra("TIXIAN", true);
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        assertEquals("支付密码设置", text(a, R.id.set_psw_title));
        click(a, R.id.set_psw_send_code);
        String code = sms(m);
        // The send button stops being clickable while the resend countdown runs.
        TestSupport.await("the countdown", () -> !a.findViewById(R.id.set_psw_send_code).isClickable());
        type(a, R.id.set_psw_new_edit, "112233");
        type(a, R.id.set_psw_confirm_edit, "112233");
        type(a, R.id.set_psw_code_edit, code);
        click(a, R.id.set_psw_submit);
        TestSupport.await("the screen to close", a::isFinishing);
        assertEquals("112233", m.pay_password);
        assertEquals(TiXianActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeRefusesWrongOldPayPasswordAndForgottenOneIsResetBySms() {
        Member m = TestSupport.login(server, context, "zhangsan");
        Intent intent = new Intent(context, SetPasswordActivity.class).putExtra("title", "支付密码设置").putExtra("mobile", m.mobile);
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // This member already has pay password 654321, so the old-password field is expected to
        // appear once the screen has loaded.
        TestSupport.await("the old password field", () -> a.findViewById(R.id.set_psw_old_layout).getVisibility() == View.VISIBLE);
        click(a, R.id.set_psw_send_code);
        // A wrong old password with an otherwise valid form must be refused and must leave the
        // stored 654321 untouched.
        type(a, R.id.set_psw_old_edit, "000000");
        type(a, R.id.set_psw_new_edit, "111111");
        type(a, R.id.set_psw_confirm_edit, "111111");
        type(a, R.id.set_psw_code_edit, sms(m));
        click(a, R.id.set_psw_submit);
        awaitToast("原支付密码错误");
        assertEquals("654321", m.pay_password);

        click(a, R.id.set_psw_forget);
        GetMyPswActivity reset = next(a, GetMyPswActivity.class);
        assertEquals(m.mobile, text(reset, R.id.my_phone_number_text));
        // Clearing the recorded codes makes sms() wait for the code the reset screen sends instead
        // of returning the one already used above.
        server.store.sms.clear();
        click(reset, R.id.code_sent_text);
        type(reset, R.id.get_my_psw_new_psw_edit, "222333");
        type(reset, R.id.get_my_psw_confirm_edit, "222333");
        type(reset, R.id.get_my_psw_code_edit, sms(m));
        click(reset, R.id.last_button);
        TestSupport.await("the reset screen to close", reset::isFinishing);
        assertEquals("222333", m.pay_password);
    }

    @Test
    public void setsAlipayAccountAndBankCardForWithdrawals() {
        Member m = TestSupport.login(server, context, "13800000002");
        ActivityController<ManagerAccountActivity> c = Robolectric.buildActivity(ManagerAccountActivity.class).setup();
        ManagerAccountActivity a = c.get();
        // A member without payout accounts shows the not-set label, and waiting for it marks the
        // accounts as loaded.
        TestSupport.await("the accounts", () -> "未设置".equals(text(a, R.id.manager_account_alipay_text)));
        click(a, R.id.manager_account_alipay);
        ChangeAliAccountActivity ali = next(a, ChangeAliAccountActivity.class);
        type(ali, R.id.et_realname_for_vf, "李四");
        type(ali, R.id.et_alipay_for_vf, "lisi@pay.example");
        click(ali, R.id.btn_submit_info_for_vf);
        TestSupport.await("the Alipay screen to close", ali::isFinishing);
        assertEquals("lisi@pay.example", Store.str(mine("member_alipay", m).get(0), "alipay_username"));
        // Pausing and resuming makes the account screen read the accounts again; the row then
        // shows name and account joined by four spaces.
        c.pause().resume();
        TestSupport.await("the Alipay account", () -> text(a, R.id.manager_account_alipay_text).equals("李四    lisi@pay.example"));

        click(a, R.id.manager_account_bank);
        ChangeBankCardActivity bank = next(a, ChangeBankCardActivity.class);
        assertEquals("请设置您的银行卡信息", text(bank, R.id.text_bank_card_hint));
        // The card type click is retried inside the wait until a dialog lists all three banks,
        // since that list comes from the server and earlier clicks need not open it.
        TestSupport.await("the bank list", () -> {
            click(bank, R.id.card_type_layout);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.getListView() != null && shadowOf(d).getItems().length == 3;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(bank, R.id.input_realname, "李四");
        type(bank, R.id.input_bank_card_num, "6222000011112222");
        click(bank, R.id.submit_bank_info);
        TestSupport.await("the bank screen to close", bank::isFinishing);
        c.pause().resume();
        // The bank row shows bank, holder and the card's last four digits; 6222000011112222 ends
        // in 2222.
        TestSupport.await("the bank card", () -> text(a, R.id.manager_account_bank_text).equals("中国建设银行    李四    尾号2222"));
    }

    @Test
    public void withdrawsToAlipayWithSmsCodeAndPayPassword() {
        Member m = TestSupport.login(server, context, "zhangsan");
        // Counting the member's log rows first lets the new row be read at index logs, whatever
        // the seed already holds.
        int logs = mine("account_log", m).size();
        TiXianActivity a = withdrawScreen();
        assertEquals("520.50", text(a, R.id.tv_balance));
        // The account's mobile number is shown with its middle four digits starred.
        assertEquals("张三    138****0001", text(a, R.id.tv_alipay_account));
        click(a, R.id.btn_code);
        type(a, R.id.et_code, sms(m));
        type(a, R.id.et_balance, "100");
        type(a, R.id.et_pwd, "654321");
        click(a, R.id.btn_submit_tixian);
        awaitToast("提现成功,24小时之内到账");
        assertTrue(a.isFinishing());
        // 520.50 minus 100 leaves 420.5 on the server, and the new log row records 100.00 with
        // status 1.
        assertEquals(420.5, m.balance, 1e-9);
        JsonObject log = mine("account_log", m).get(logs);
        assertEquals("100.00", Store.str(log, "act_amount"));
        assertEquals("1", Store.str(log, "status"));
    }

    @Test
    public void withdrawalAboveBalanceOrWithWrongPayPasswordIsRefused() {
        Member m = TestSupport.login(server, context, "zhangsan");
        int logs = mine("account_log", m).size();
        ActivityController<TiXianActivity> c = Robolectric.buildActivity(TiXianActivity.class).setup();
        TiXianActivity a = c.get();
        TestSupport.await("the balance", () -> !text(a, R.id.tv_balance).isEmpty());
        click(a, R.id.btn_code);
        type(a, R.id.et_code, sms(m));
        // 521 exceeds the shown 520.50. The toast is read without waiting, so the screen makes
        // this check itself before any request.
        type(a, R.id.et_balance, "521");
        type(a, R.id.et_pwd, "654321");
        click(a, R.id.btn_submit_tixian);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_balance, "100");
        type(a, R.id.et_pwd, "000000");
        click(a, R.id.btn_submit_tixian);
        // With a valid amount the wrong pay password is refused by the server's answer, hence the
        // wait.
        awaitToast("支付密码错误");

        m.balance = 50; // spent elsewhere after the page loaded
        type(a, R.id.et_pwd, "654321");
        // The screen still holds 520.50, so 100 passes its own check and only the server refuses
        // it.
        click(a, R.id.btn_submit_tixian);
        awaitToast("账户余额不足");
        c.pause().resume(); // back on the screen after a refusal, the account is read again
        TestSupport.await("the new balance", () -> "50.00".equals(text(a, R.id.tv_balance)));
        assertFalse(a.isFinishing());
        assertEquals(50, m.balance, 1e-9);
        // None of the three refused attempts may add an account log row or change the balance.
        assertEquals(logs, mine("account_log", m).size());
    }

    @Test
    public void withdrawSendsMemberToSetPayPasswordThenAccountFirst() {
        Member m = TestSupport.login(server, context, "13800000002");
        TiXianActivity a = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        // peek leaves the intent in place, so the following getNextStartedActivity still finds it.
        TestSupport.await("the pay password screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Once the member has a pay password, the next withdraw screen skips that step and goes to
        // the account screen with FROM_TIXIAN set.
        m.pay_password = "123456";
        TiXianActivity b = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        TestSupport.await("the account screen", b::isFinishing);
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(ManagerAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FROM_TIXIAN", false));
    }

    @Test
    public void rechargeMakesAnOrderAndAlipayAnswersUnpaid() {
        Member m = TestSupport.login(server, context, "zhangsan");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        type(a, R.id.recharge_amount, "50");
        click(a, R.id.recharge_submit);
        // The order row keeps amount 50.00 even though the payment answers unpaid, and the balance
        // stays at 520.5.
        awaitToast("支付失败");
        assertEquals("50.00", Store.str(mine("recharge_orders", m).get(0), "amount"));
        assertEquals(520.5, m.balance, 1e-9);
    }

    @Test
    public void paysOrderFromBalanceOnlyWithRightPayPassword() {
        Member m = TestSupport.login(server, context, "zhangsan");
        int logs = mine("account_log", m).size();
        // The order names this member as buyer, with amount 300.00 and state 1; its url_parameter
        // 3_77 matches the one the pay screen receives.
        JsonObject order = StubServer.obj("id", "900", "url_parameter", "3_77", "buyer_mid", m.id, "seller_mid", "2", "gid", "3",
                "amount", "300.00", "state", "1");
        server.store.list("market_orders").add(order);
        Intent intent = new Intent(context, PayActivity.class).putExtra("url_parameter", "3_77").putExtra("url_code", "c1")
                .putExtra("g_n", "1").putExtra("url_str", "s1").putExtra("pay_type", "1");
        PayActivity a = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        click(a, R.id.tv_send_sms_code);
        type(a, R.id.ed_sms_code, sms(m));
        type(a, R.id.ed_payment_pwd, "000000");
        click(a, R.id.btn_submit_payment);
        awaitToast("支付密码错误");
        // A refused payment leaves the order in state 1.
        assertEquals("1", Store.str(order, "state"));

        type(a, R.id.ed_payment_pwd, "654321");
        click(a, R.id.btn_submit_payment);
        TestSupport.await("the payment", a::isFinishing);
        // On success the screen finishes with result code 73 and the order moves to state 2. 520.5
        // minus 300 leaves 220.5, and a log row of 300.00 is added.
        assertEquals(73, shadowOf(a).getResultCode());
        assertEquals("2", Store.str(order, "state"));
        assertEquals(220.5, m.balance, 1e-9);
        assertEquals("300.00", Store.str(mine("account_log", m).get(logs), "act_amount"));
    }
}
