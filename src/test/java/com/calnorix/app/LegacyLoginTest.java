/*
 * Drives the legacy web-login screens through their WebView clients and script bridge, then the
 * invite-code screen that follows, and checks the results against the TestBackend user list and
 * the static AppContext session. Each test first builds the shell with shell(), which marks the
 * guide as seen, then builds the login page. No real pages load: the tests call the WebView client
 * and bridge methods the way the page would while it navigates. The last test covers WebActivity's
 * welcome mode, which hands a site login page over to the native login screen.
 */
package com.calnorix.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.view.AppContext;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy web logins, the invite code after them and the multipurpose web screen. */
public class LegacyLoginTest extends LegacyTest {
    /**
     * The redirect the login page reaches after authorization. The token, the user id 7001 and the
     * nick travel in the fragment after '#', and the screen reads them from there to find or
     * create the user.
     */
    static final String WELCOME = "http://www.appsite.example/app_taobao_welcome.htm#access_token=tb-token&token_type=Bearer"
            + "&taobao_user_id=7001&taobao_user_nick=tbnick";

    /**
     * Scans the backend's users array for the first user whose field matches. Both sides go
     * through String.valueOf, so the number 7001 matches a stored 7001 or "7001". Returns null
     * when nothing matches, so chaining getString or getIntValue on a missing user throws
     * NullPointerException.
     */
    static JSONObject serverUser(String key, Object value) {
        for (Object u : JSON.parseArray(TestBackend.json("users"))) {
            if (String.valueOf(value).equals(String.valueOf(((JSONObject) u).get(key)))) return (JSONObject) u;
        }
        return null;
    }

    /**
     * Supplies the url and title extras the screen reads, and runs it through create, start and
     * resume with setup(), so its WebView has already been asked to load the url.
     */
    static TaobaoLoginwebActivity loginPage() {
        Intent intent = new Intent(app(), TaobaoLoginwebActivity.class).putExtra("url", "https://oauth.taobao.com/authorize").putExtra("title", "淘宝登录");
        return Robolectric.buildActivity(TaobaoLoginwebActivity.class, intent).setup().get();
    }

    @Test
    public void taobaoLoginCreatesTheUserOnceThenAsksForTheInviteCodeWhichBindsTheInviter() {
        shell();
        TaobaoLoginwebActivity page = loginPage();
        WebView web = (WebView) page.findViewById(R.id.wvMyCart);
        assertEquals("https://oauth.taobao.com/authorize", lastUrl(web));
        // Feeding the welcome URL to shouldOverrideUrlLoading is how the redirect reaches the
        // screen here; the screen must catch it in this callback.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, WELCOME);
        // A new user is sent on to the invite-code screen. The login leaves its results in static
        // AppContext fields, which LegacyTest clears after each test.
        assertEquals(SubmitInviteCodeActivity.class.getName(), Launch.nextStarted(page).getComponent().getClassName());
        assertEquals("tbnick", AppContext.taobaoNick);
        JSONObject user = serverUser("taobaoId", 7001);
        // The token the app keeps must be the one the backend stored for the user it created for
        // id 7001.
        assertEquals(AppContext.authToken, user.getString("authToken"));

        // Started with a plain intent; all it needs from the login is the session left in
        // AppContext.
        SubmitInviteCodeActivity invite = start(SubmitInviteCodeActivity.class);
        // An empty code is refused with a toast, before any request is made.
        invite.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.etCode)).setText("u10001");
        // u10001 is the demo user's code, 'u' followed by uid 10001, as the inviter check below
        // confirms.
        invite.findViewById(R.id.btnSubmit).performClick();
        // The result dialog appears only after the backend answers, hence the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("邀请码提交成功"));
        // Confirming the success dialog moves on to EditAlipayAccountActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(EditAlipayAccountActivity.class.getName(), Launch.nextStarted(invite).getComponent().getClassName());
        assertEquals(10001, serverUser("taobaoId", 7001).getIntValue("inviter"));

        // The same redirect again must reuse the user. The count of 4 already includes the user
        // created by the first login, so a duplicate would make it 5.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, WELCOME);
        // Takes the launch this repeat login makes; its target is not checked.
        Launch.nextStarted(page);
        assertEquals(4, JSON.parseArray(TestBackend.json("users")).size());
    }

    @Test
    public void inviteCodeRefusesUnknownOwnAndSecondCodes() throws Exception {
        shell();
        login();
        SubmitInviteCodeActivity invite = start(SubmitInviteCodeActivity.class);
        // Each pair is a code and the exact message expected: a code no user has, then the demo
        // user's own code, since login() signs in as uid 10001.
        for (String[] c : new String[][]{{"u99999", "邀请码不存在，请检查后重试"}, {"u10001", "不能填写自己的邀请码"}}) {
            // Cleared each round, so the wait below sees this round's dialog rather than the
            // previous one.
            ShadowAlertDialog.reset();
            ((EditText) invite.findViewById(R.id.etCode)).setText(c[0]);
            invite.findViewById(R.id.btnSubmit).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(c[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The negative button dismisses the refusal and leaves the user on the screen.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        assertNull(shadowOf(invite).getNextStartedActivity());
        // After both refusals, no inviter is bound: the field stays 0.
        assertEquals(0, serverUser("uid", 10001).getIntValue("inviter"));
    }

    @Test
    public void qqLoginPageHandsTheLoginToTheAppThroughItsScriptBridge() throws Exception {
        shell();
        User demo = Session.loginAsDemo();
        TaobaoLoginwebActivity page = loginPage();
        WebView web = (WebView) page.findViewById(R.id.wvMyCart);
        // local_obj is the name the screen registers its JavaScript interface under. The test
        // calls loginSuccess on it by reflection, by name, as page script would.
        Object bridge = shadowOf(web).getJavascriptInterface("local_obj");
        String before = AppContext.authToken;
        // onPageStarted tells the screen which page is showing. The bridge must honour
        // loginSuccess only while the app's own callback page is showing.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://graph.qq.com/help", null);
        bridge.getClass().getMethod("loginSuccess", String.class).invoke(bridge, demo.getAuthToken());
        // The bridge may act off the calling thread, so the test waits half a second before
        // checking that nothing changed. A shorter wait could pass without proving the refusal.
        Thread.sleep(500);
        assertEquals("a page of another site can't log in", before, AppContext.authToken);
        // A page on the app's own host under the qqcallback service path, where the login is
        // allowed.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://s.appsite.example/services/qqcallback?code=1", null);
        bridge.getClass().getMethod("loginSuccess", String.class).invoke(bridge, demo.getAuthToken());
        assertEquals(SubmitInviteCodeActivity.class.getName(), Launch.nextStarted(page).getComponent().getClassName());
        assertEquals("演示用户", AppContext.liquName);
        // The login is persisted as well: the uid is written to the UserInfo preferences.
        assertEquals("10001", app().getSharedPreferences("UserInfo", 0).getString("uid", null));
    }

    @Test
    public void welcomePageGoesToTheLoginWhenTheSiteShowsItsLoginPageAndHelpLoadsInPlace() {
        shell();
        // With welcome set, WebActivity opens the loginurl it is given.
        Intent intent = new Intent(app(), WebActivity.class).putExtra("loginurl", "http://m.app.example/buy/login").putExtra("welcome", true);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web);
        assertEquals("http://m.app.example/buy/login", lastUrl(web));
        // A WebView subclass that reports the same title from getTitle, since the chrome client
        // may read the title from the view rather than from its argument.
        shadowOf(web).getWebChromeClient().onReceivedTitle(new WebView(page) {
            @Override
            public String getTitle() {
                return "登录页";
            }
        }, "登录页");
        // On seeing the site's login-page title, the screen starts the native LoginActivity and
        // finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // Help loads in the same WebView rather than starting another screen.
        page.findViewById(R.id.web_help).performClick();
        assertEquals("http://m.app.example/home/help", lastUrl(web));
        // Here the title shown comes from onPageFinished, through the view's getTitle.
        shadowOf(web).getWebViewClient().onPageFinished(new WebView(page) {
            @Override
            public String getTitle() {
                return "新手帮助";
            }
        }, "http://m.app.example/home/help");
        assertEquals("新手帮助", ((android.widget.TextView) page.findViewById(R.id.web_tittle)).getText().toString());
    }
}
