/*
 * Tests registration and password reset by SMS code, and password reset by email. next clicks a
 * button and starts the screen that click launched. smsCode types a phone, requests a code, reads
 * it back through server.lastSmsCode and opens the set-password screen. serverUser finds a user by
 * mobile in the backend's users JSON. The tests cover a new phone registering and logging in;
 * refusal of a taken phone, a wrong code and a short password; a phone reset after which only the
 * new password works; and email checks.
 */
package com.calnorix.app.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;

import org.junit.Test;

import backend.TestBackend;

import static com.calnorix.app.ui.user.Screens.click;
import static com.calnorix.app.testutil.Shown.toast;
import static com.calnorix.app.ui.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTest {

    /** From a screen's button to the screen it opens. */
    static Activity next(Activity from, int button) {
        click(from, button);
        return Launch.start(Launch.nextStarted(from));
    }

    /** Gets the SMS code for the phone and checks it; answers the set-password screen it opens. */
    Activity smsCode(Activity screen, String phone) {
        type(screen, R.id.edt_tel, phone);
        click(screen, R.id.btnSendAc);
        waitFor(() -> server.lastSmsCode(phone) != null);
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        // Once a code is requested the send button is disabled, and typing the code enables
        // btn_next; both states are asserted before moving on.
        assertFalse(screen.findViewById(R.id.btnSendAc).isEnabled());
        type(screen, R.id.edtAc, server.lastSmsCode(phone));
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
        return next(screen, R.id.btn_next);
    }

    static JSONObject serverUser(String mobile) {
        // users is a JSON array, so it is wrapped as the value of key u to parse as an object and
        // read back as an array; the method returns null when no entry has that mobile, which the
        // short-password test relies on.
        for (Object u : JSON.parseObject("{\"u\":" + TestBackend.json("users") + "}").getJSONArray("u")) {
            if (mobile.equals(((JSONObject) u).getString("mobile"))) {
                return (JSONObject) u;
            }
        }
        return null;
    }

    @Test
    public void registerBySmsCodeMakesTheUserAndLogsIn() {
        Activity input = next(Screens.open(LoginActivity.class), R.id.btnRegister);
        assertEquals(InputAcActivity.ACTION_REGISTER, input.getIntent().getStringExtra("action"));
        Activity setPwd = smsCode(input, "13900000001");
        // The code screen finishes once it hands over to the set-password screen.
        assertTrue(input.isFinishing());
        type(setPwd, R.id.edt_pwd, "abc123");
        click(setPwd, R.id.btn_submit);
        waitFor(setPwd::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals("13900000001", LQApplication.getUser().getMobile());
        assertEquals("abc123", serverUser("13900000001").getString("pwd"));
    }

    @Test
    public void registerRefusesATakenPhoneAWrongCodeAndAShortPassword() {
        Activity input = Screens.open(InputAcActivity.class, "action", InputAcActivity.ACTION_REGISTER);
        click(input, R.id.btn_next);
        assertEquals("请输入手机号", toast());
        type(input, R.id.edt_tel, "13800000000");
        click(input, R.id.btnSendAc);
        waitFor(() -> "该手机号已注册".equals(toast()));
        type(input, R.id.edt_tel, "13900000002");
        click(input, R.id.btnSendAc);
        waitFor(() -> server.lastSmsCode("13900000002") != null);
        // Picks a code sure to differ from the one issued: 000000, unless that happens to be the
        // real code, in which case 111111.
        type(input, R.id.edtAc, "000000".equals(server.lastSmsCode("13900000002")) ? "111111" : "000000");
        click(input, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code must not open the next screen.
        assertEquals(null, shadowOf(input).getNextStartedActivity());

        type(input, R.id.edtAc, server.lastSmsCode("13900000002"));
        Activity setPwd = next(input, R.id.btn_next);
        type(setPwd, R.id.edt_pwd, "abc");
        click(setPwd, R.id.btn_submit);
        waitFor(() -> "密码至少6位".equals(toast()));
        assertFalse(LQApplication.isLoggedIn());
        // After the refused password the server has no user with this phone, so the account is
        // created only by a valid submit.
        assertEquals(null, serverUser("13900000002"));
    }

    @Test
    public void resetByPhoneThenOnlyTheNewPasswordLogsIn() {
        Activity login = Screens.open(LoginActivity.class);
        Activity forget = next(login, R.id.tvForgetPwd);
        Activity input = next(forget, R.id.btnPhone);
        assertEquals(InputAcActivity.ACTION_FORGETPWD, input.getIntent().getStringExtra("action"));
        Activity setPwd = smsCode(input, "13800000000");
        type(setPwd, R.id.edt_pwd, "newpass");
        click(setPwd, R.id.btn_submit);
        waitFor(setPwd::isFinishing);
        assertEquals("密码重置成功", toast());

        // The login screen opened at the start is still open, so the old password 123456 is tried
        // on it and refused.
        LoginTest.login(login, "13800000000", "123456");
        waitFor(() -> "账号或密码错误".equals(toast()));
        LoginTest.login(login, "13800000000", "newpass");
        waitFor(login::isFinishing);
        assertEquals(10001, LQApplication.getUser().getUid());
    }

    @Test
    public void resetByEmailChecksTheAddressAndSendsTheMail() {
        Activity byEmail = next(Screens.open(ForgetPwdActivity.class), R.id.btn_forgetpwd_by_email);
        type(byEmail, R.id.edtEmail, "demo");
        click(byEmail, R.id.btnSubmit);
        assertEquals("邮箱格式不正确", toast());
        type(byEmail, R.id.edtEmail, "nobody@demoapp.example");
        click(byEmail, R.id.btnSubmit);
        waitFor(() -> "该邮箱未注册".equals(toast()));
        // Leading and trailing spaces around a registered address are accepted, and the screen
        // finishes after the mail is sent.
        type(byEmail, R.id.edtEmail, " demo@demoapp.example ");
        click(byEmail, R.id.btnSubmit);
        waitFor(byEmail::isFinishing);
        assertEquals("邮件已发送，请查收", toast());
    }
}
