/*
 * Robolectric tests that drive the account, reward, rebate and info screens against the stub
 * backend, checking both the widgets and the server's stored state. Most tests call shell() and
 * login() first, then start a screen and use waitFor to poll until asynchronous results reach the
 * views. Small helpers read a TextView, read a row of a LinearLayout list, type into an EditText
 * and call a legacy service path with the session token. A test that stops the server must replace
 * it through TestBackend.fresh so that later steps have a live backend.
 */
package com.calnorix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.HttpUtil;
import com.app.view.AppContext;
import com.calnorix.app.testutil.Launch;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account, reward and rebate screens of the legacy shell. */
public class LegacyAccountTest extends LegacyTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rowText(LinearLayout rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String legacyGet(String path) throws Exception {
        // path must already carry a query string, because the token is appended with & rather than
        // ?: lottery?x=1 becomes …/services/lottery?x=1&authtoken=<token>.
        return HttpUtil.get(app().getString(R.string.hosturl) + "/services/" + path + "&authtoken=" + AppContext.authToken);
    }

    @Test
    public void alipayScreenSavesTheAccountWithTheSmsCodeTheServerSent() throws Exception {
        shell();
        login();
        EditAlipayAccountActivity edit = start(EditAlipayAccountActivity.class);
        waitFor(() -> text(edit, R.id.tvShowAlipay).equals("支付宝帐号：demo@alipay.example"));
        assertEquals("13800000000", text(edit, R.id.etPhone));
        type(edit, R.id.etAlipay, "new@alipay.example");
        edit.findViewById(R.id.btnCode).performClick();
        waitFor(() -> "验证码已发送，请查收短信".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the stub server's record for this phone, so the test does not
        // depend on which value the server generated.
        String code = server.lastSmsCode("13800000000");

        // Appending a digit guarantees a wrong code, so the test first checks that the server
        // rejects it before the right code is sent.
        type(edit, R.id.etCode, code + "9");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.etCode, code);
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "支付宝帐号已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付宝帐号：new@alipay.example", text(edit, R.id.tvShowAlipay));
        // Checks the stored user and not just the screen, so a save that only updated the label
        // would fail.
        assertEquals("new@alipay.example", LegacyLoginTest.serverUser("uid", 10001).getString("alipay"));
    }

    @Test
    public void alipayScreenAsksForEachEmptyFieldBeforeSubmitting() throws Exception {
        shell();
        login();
        EditAlipayAccountActivity edit = start(EditAlipayAccountActivity.class);
        // Each row fills the account, phone and code fields and names the toast expected; fields
        // are checked in that order, so only the first empty one is reported.
        String[][] steps = {{"", "", "", "支付宝账号不能为空"}, {"a@b.example", "", "", "手机号码不能为空"}, {"a@b.example", "13800000000", "", "手机验证码不能为空"}};
        for (String[] step : steps) {
            type(edit, R.id.etAlipay, step[0]);
            type(edit, R.id.etPhone, step[1]);
            type(edit, R.id.etCode, step[2]);
            edit.findViewById(R.id.btn_submit).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // No step reached the server, so the stored account keeps its seeded value.
        assertEquals("demo@alipay.example", LegacyLoginTest.serverUser("uid", 10001).getString("alipay"));
    }

    @Test
    public void rewardListsShowTheServerRecordsAndAShortPageEndsThem() throws Exception {
        shell();
        login();
        // These calls create server records before the screens load, which gives the lists below
        // their expected row counts.
        legacyGet("lottery?x=1");
        legacyGet("redeem?id=305&pay_type=0");
        MyQubidetailsActivity qubi = start(MyQubidetailsActivity.class);
        waitFor(() -> qubi.contentLayout.getChildCount() == 3);
        assertEquals("签到", rowText(qubi.contentLayout, 0, R.id.tvMsg));
        assertEquals("总数：360个趣币", rowText(qubi.contentLayout, 0, R.id.tvCnt));
        // With maxPage at 1, a pull must leave the list at three rows instead of appending a
        // second page.
        assertEquals(1, qubi.maxPage);
        pull((PullToRefreshScrollView) qubi.findViewById(R.id.pull_refresh_scrollview));
        waitFor(() -> !qubi.refreshScrollView.isRefreshing());
        assertEquals(3, qubi.contentLayout.getChildCount());

        LotterydetailsActivity lottery = start(LotterydetailsActivity.class);
        waitFor(() -> lottery.contentLayout.getChildCount() == 1);
        assertEquals("抽到10集分宝 - 已发放", rowText(lottery.contentLayout, 0, R.id.tvAmount));

        MyInvitedetailsActivity invites = start(MyInvitedetailsActivity.class);
        waitFor(() -> invites.contentLayout.getChildCount() == 2);
        assertEquals("好友已获得返利", rowText(invites.contentLayout, 0, R.id.tvInfo));
        // The reward tab reloads the list with only the reward entries, so the count drops from
        // two to one.
        invites.findViewById(R.id.llReward).performClick();
        waitFor(() -> invites.contentLayout.getChildCount() == 1);
        assertEquals("好友返利奖励", rowText(invites.contentLayout, 0, R.id.tvInfo));
    }

    @Test
    public void rebateOrdersAndTaskRewardsShowWhatTheUserEarned() throws Exception {
        shell();
        login();
        legacyGet("jobshare?jobId=1");
        MyTaskdetailsActivity tasks = start(MyTaskdetailsActivity.class);
        waitFor(() -> tasks.contentLayout.getChildCount() == 10);
        assertEquals("分享夏季女装专场", rowText(tasks.contentLayout, 0, R.id.tvTitle));
        RebateorderActivity orders = start(RebateorderActivity.class);
        waitFor(() -> orders.orderContainer.getChildCount() == 2);
        assertEquals("补水保湿面膜20片", rowText(orders.orderContainer, 0, R.id.tvTitle));
        assertEquals("状态：已返利1470集分宝", rowText(orders.orderContainer, 0, R.id.tvStatus));
        assertEquals("返利1738集分宝", rowText(orders.orderContainer, 1, R.id.tvRebatDate));
        // Stopping the server makes the next page request fail; the UP event over the scroll view
        // triggers that load.
        server.stop();
        orders.orderScroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> !orders.isLoading);
        // pageIndex stays at 1 after the failure, so the same page is requested again on the next
        // scroll.
        assertEquals("a page that failed is asked for again", 1, orders.pageIndex);
        // A new server replaces the stopped one so that later tests have a backend.
        server = TestBackend.fresh();
    }

    @Test
    public void anExpiredLoginSendsTheListsToTheLogin() {
        MainActivity main = shell();
        // A token the server does not accept, so opening a list must redirect to LoginActivity.
        AppContext.authToken = "expired";
        start(MyTaskdetailsActivity.class);
        assertEquals(LoginActivity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void browseHistoryBuysAnItemForItsQubiWithTheRebate() throws Exception {
        shell();
        login();
        legacyGet("redeem?id=305&pay_type=0");
        BrowsehistoryActivity history = start(BrowsehistoryActivity.class);
        waitFor(() -> history.historyList.getChildCount() == 4);
        assertEquals("手工牛肉干", rowText(history.historyList, 0, R.id.tvTitle));
        history.historyList.getChildAt(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog asks for the item's 50 points; confirming opens the buy page with the item
        // link and the user's id, and the stored balance checked last is 300.
        assertEquals("需要50趣币", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent buy = Launch.nextStarted(history);
        assertEquals(BuywebActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("click_url").contains("buy/305"));
        assertEquals("u10001", buy.getStringExtra("ocd"));
        assertEquals(300, LegacyLoginTest.serverUser("uid", 10001).getIntValue("qubi"));
    }

    @Test
    public void menusOpenTheirScreensOnlyForALoggedInUser() throws Exception {
        MainActivity main = shell();
        RewardDetailsActivity rewards = start(RewardDetailsActivity.class);
        rewards.findViewById(R.id.btnInvitedetails).performClick();
        // Before login, a menu button leads to LoginActivity instead of its own screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login();
        // Each row holds the menu screen, its button id and the screen that the click must start.
        Object[][] menus = {{RewardDetailsActivity.class, R.id.btnTaskdetails, MyTaskdetailsActivity.class},
                {MyAccountActivity.class, R.id.btnQubiDetails, MyQubidetailsActivity.class},
                {MyRebateActivity.class, R.id.btnRebateOrder, RebateorderActivity.class},
                {RebateGuideActivity.class, R.id.btnRebateCourse, RebateCourseActivity.class},
                {MyQubidetailsActivity.class, R.id.btnQubi, QubiinstructionActivity.class}};
        for (Object[] m : menus) {
            // An unchecked cast from the table's Object, because start needs an Activity class.
            Activity menu = start((Class<Activity>) m[0]);
            menu.findViewById((Integer) m[1]).performClick();
            assertEquals(((Class<?>) m[2]).getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void contactAndRuleScreensShowTheServerTexts() {
        shell();
        ContactActivity contact = start(ContactActivity.class);
        waitFor(() -> text(contact, R.id.tvQQ).equals("客服QQ：123456789"));
        contact.findViewById(R.id.btnCopy).performClick();
        // The copy button puts the whole displayed line on the clipboard, prefix included.
        assertEquals("客服QQ：123456789", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        QubiinstructionActivity qubi = start(QubiinstructionActivity.class);
        waitFor(() -> text(qubi, R.id.tv_title).equals("趣币规则"));
        assertTrue(text(qubi, R.id.tvContent).contains("趣币可按100的整数倍兑换集分宝"));
        TaskRuleActivity rule = start(TaskRuleActivity.class);
        waitFor(() -> text(rule, R.id.tvContent).contains("分享任务到朋友圈"));
        assertEquals("规则说明", text(rule, R.id.tv_title));
    }
}
