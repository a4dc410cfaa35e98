/*
 * Tests drive the login, forgot-password and change-password screens as a user would, against the
 * stub server that the base class starts once and keeps for every test. Client-side checks are
 * asserted from toasts that appear at once, and server answers are awaited with waitUntil. The
 * station account's password lives on the server across tests, so the static field below records
 * it. Each test that changes it updates the field, then checks that the old password is refused
 * and the new one accepted.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melvetix.xingmanage.manager.ManagerHolder;
import com.melvetix.xingmanage.ui.ChangePasswordActivity;
import com.melvetix.xingmanage.ui.ForgotPwdActivity;
import com.melvetix.xingmanage.ui.LoginActivity;
import com.melvetix.xingmanage.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AuthTest extends AppTestBase {

    /** station's password as the tests of this class leave it (both change it). */
    private static String stationPwd = "abc123";

    /**
     * The order of steps matters: both empty-field checks are client-side and toast at once, while
     * the wrong password needs a server round trip.
     */
    @Test
    public void loginChecksFieldsShowsServerMessageAndKeepsLogin() {
        LoginActivity a = start(LoginActivity.class, null);
        View root = a.getWindow().getDecorView();
        click(root, R.id.btn_login);
        assertEquals(a.getString(R.string.login_account_hint), toast());
        type(a, R.id.username, "manager");
        click(root, R.id.btn_login);
        assertEquals(a.getString(R.string.login_pwd_hint), toast());

        type(a, R.id.password, "wrong9");
        click(root, R.id.btn_login);
        waitUntil(() -> "密码错误".equals(toast()));
        // Three toasts: the two field hints plus the server's refusal, so the refusal produced no
        // extra toast.
        assertEquals(3, ShadowToast.shownToastCount());

        type(a, R.id.password, "123456");
        click(root, R.id.btn_login);
        // A good password starts Main; the logged-in user id 10001 is kept in ManagerHolder and
        // also set as the push alias.
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("10001", ManagerHolder.getInstance().getLoginInfo().realmGet$userId());
        assertEquals("10001", JPushInterface.getAlias());
    }

    @Test
    public void forgotPasswordSendsCodeCountsDownAndResets() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.getWindow().getDecorView(), R.id.btn_forgot_pwd);
        ForgotPwdActivity a = start(ForgotPwdActivity.class, nextStarted(login));
        View root = a.getWindow().getDecorView();
        TextView codeButton = a.findViewById(R.id.btn_forgot_code);
        codeButton.performClick();
        assertEquals(a.getString(R.string.forgot_pwd_phone_hint), toast());
        // Seven digits is too short, so the screen refuses before any request is sent.
        type(a, R.id.et_phone, "1380000");
        codeButton.performClick();
        assertEquals(a.getString(R.string.mobile_num_less), toast());

        type(a, R.id.et_phone, "13800000002");
        codeButton.performClick();
        // The disabled button marks the server's success and the start of the countdown.
        waitUntil(() -> !codeButton.isEnabled());
        assertEquals(a.getString(R.string.action_code_success), toast());
        // Advancing the main looper ten simulated seconds moves the countdown, so the label reads
        // 50 s rather than its starting value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50 s", codeButton.getText().toString());
        // The code the server sent is read from its state, keyed by phone number.
        String code = server.state().getAsJsonObject("smsCodes").get("13800000002").getAsString();

        // Chooses a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(a, R.id.et_forgot_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.password, "reset77");
        click(root, R.id.btn_confirm);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        type(a, R.id.et_forgot_code, code);
        click(root, R.id.btn_confirm);
        waitUntil(a::isFinishing);
        assertEquals("密码重置成功", toast());

        // The field is updated before the login checks, so a later test still uses the server's
        // real password even if those assertions fail.
        String old = stationPwd;
        stationPwd = "reset77";
        loginRefused("station", old);
        login("station", stationPwd);
    }

    @Test
    public void changePasswordFromPersonalMenu() {
        // Whichever test ran first, stationPwd holds the password the server currently has.
        login("station", stationPwd);
        MainActivity main = start(MainActivity.class, null);
        click(openPersonalMenu(main), R.id.tv_modify_pwd);
        Intent intent = nextStarted(main);
        assertEquals(ChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        ChangePasswordActivity a = start(ChangePasswordActivity.class, intent);
        View root = a.getWindow().getDecorView();

        // An empty old password is caught on the screen, with no request sent.
        click(root, R.id.btn_submit);
        assertEquals("请输入旧密码", toast());
        input(a, R.id.oldPasswordWrapper, "wrong9");
        input(a, R.id.newPasswordWrapper, "change88");
        input(a, R.id.confirmPasswordWrapper, "change89");
        click(root, R.id.btn_submit);
        // New and confirm passwords differ, so the screen refuses before asking the server.
        assertEquals("两次密码输入不一致", toast());
        input(a, R.id.confirmPasswordWrapper, "change88");
        click(root, R.id.btn_submit);
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(a.isFinishing());

        input(a, R.id.oldPasswordWrapper, stationPwd);
        click(root, R.id.btn_submit);
        waitUntil(a::isFinishing);
        assertEquals("密码修改成功", toast());
        String old = stationPwd;
        stationPwd = "change88";
        loginRefused("station", old);
        login("station", stationPwd);
    }

    /**
     * The change-password fields sit inside TextInputLayout wrappers, so text goes to the wrapped
     * EditText.
     */
    private static void input(Activity activity, int wrapperId, String text) {
        ((TextInputLayout) activity.findViewById(wrapperId)).getEditText().setText(text);
    }

    /**
     * A refused login shows the server's message and starts no next screen.
     */
    private static void loginRefused(String account, String password) {
        LoginActivity a = submitLogin(account, password);
        waitUntil(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
