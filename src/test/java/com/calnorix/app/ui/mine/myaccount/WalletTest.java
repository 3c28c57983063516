/*
 * Walks the wallet screens through the test server: binding an Alipay account with an SMS code,
 * withdrawing the balance after a code check, the dialog shown when a withdrawal is short of the
 * next grade, and the two tabs of account records. Codes are read back from the server's last SMS
 * to a number, so each send must have finished first; toastAfter makes sure of this by waiting for
 * the send's toast. The wallet is built as a controller so that a pause and resume make it reload
 * after a sub-screen changes the account.
 */
package com.calnorix.app.ui.mine.myaccount;

import com.calnorix.app.R;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.mine.MineTest;
import com.calnorix.app.ui.mine.myfanli.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WalletTest extends MineTest {

    @Test
    public void bindingAlipayWithAnSmsCodeTurnsTheWalletToWithdrawing() {
        Session.login("13700000000", "111111");
        ActivityController<MyAccountActivity> wallet = screen(MyAccountActivity.class);
        MyAccountActivity a = wallet.get();
        // User 10003 has no Alipay bound, so the wallet shows the bind prompt, which is also the
        // link to the bind screen.
        waitFor(() -> a.findViewById(R.id.tvAlipayException).isShown());
        assertEquals("您还未绑定支付宝，点此绑定", text(a, R.id.tvAlipayException));
        BoundAliPayActivity bind = (BoundAliPayActivity) clickThrough(a, R.id.tvAlipayException);
        assertEquals("13700000000", text(bind, R.id.edt_tel));
        type(bind, R.id.edt_zhifubao, "xh@alipay.example");
        assertEquals("验证码已发送，请注意查收", toastAfter(() -> bind.findViewById(R.id.btn_sendAc).performClick()));
        // The send button is expected to stay disabled right after a code is sent, so a second
        // send can't follow at once.
        assertFalse(bind.findViewById(R.id.btn_sendAc).isEnabled());
        type(bind, R.id.edt_ac, server.lastSmsCode("13700000000"));
        assertEquals("支付宝绑定成功", toastAfter(() -> bind.findViewById(R.id.btn_submit).performClick()));
        assertTrue(bind.isFinishing());
        assertEquals("xh@alipay.example", serverUser(10003).getString("alipay"));

        // Pausing and resuming the wallet makes it load the account again, now showing the bound
        // Alipay account masked.
        wallet.pause().resume();
        waitFor(() -> a.findViewById(R.id.tvAlipay).isShown());
        assertEquals("您的提现支付宝账户为 : xh***@alipay.example", text(a, R.id.tvAlipay));
        a.findViewById(R.id.btnConvertMoney).performClick(); // a balance of 0: a tip instead of the withdrawal
        assertTrue(dialogText(), dialogText().contains("您目前账户中的余额是0元哦"));
        assertNull(started(a));
    }

    @Test
    public void withdrawingAfterAnSmsCodeEmptiesTheBalanceAndListsTheWithdrawal() {
        Session.loginAsDemo();
        ActivityController<MyAccountActivity> wallet = screen(MyAccountActivity.class);
        MyAccountActivity a = wallet.get();
        ConvertMoneyActivity convert = (ConvertMoneyActivity) clickThrough(a, R.id.btnConvertMoney);
        assertEquals("1234集分宝", text(convert, R.id.tvJfb));
        assertEquals("验证码已发送，请注意查收", toastAfter(() -> convert.findViewById(R.id.btnSendAc).performClick()));
        String code = server.lastSmsCode("13800000000");
        // Typing whichever of the two codes differs from the real one makes the submit fail for
        // certain; the balance of 1234 stays on the server.
        type(convert, R.id.edtAc, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(() -> convert.findViewById(R.id.btnSubmit).performClick()));
        assertEquals(1234, serverUser(10001).getIntValue("balance"));

        type(convert, R.id.edtAc, code);
        assertEquals("提现成功，1234集分宝已转入支付宝", toastAfter(() -> convert.findViewById(R.id.btnSubmit).performClick()));
        assertTrue(convert.isFinishing());
        assertEquals(0, serverUser(10001).getIntValue("balance"));
        wallet.pause().resume();
        // After the resume the wallet reads the emptied balance back.
        assertEquals("0集分宝", text(a, R.id.tvJfb));

        ConvertMoneyDetailActivity records = (ConvertMoneyDetailActivity) clickThrough(a, R.id.btnConvertMoneyDetail);
        waitFor(() -> Launch.visibleTexts(records).contains("提现：1234集分宝"));
    }

    @Test
    public void aWithdrawalShortOfTheNextGradeAsksToWaitAndGoesOnWhenConfirmed() {
        Session.login("13900000000", "654321");
        ConvertMoneyActivity convert = open(ConvertMoneyActivity.class);
        // The toast is waited for only so that the code exists on the server before it is read.
        toastAfter(() -> convert.findViewById(R.id.btnSendAc).performClick());
        type(convert, R.id.edtAc, server.lastSmsCode("13900000000"));
        convert.findViewById(R.id.btnSubmit).performClick();
        // User 10002 holds 300 and falls short of the next grade, so the submit asks in a dialog
        // first, and nothing is withdrawn until it is confirmed.
        waitFor(() -> dialogText().contains("还差7.0元返利就能拿到100集分宝啦"));
        assertEquals(300, serverUser(10002).getIntValue("balance"));
        assertEquals("提现成功，300集分宝已转入支付宝", toastAfter(() -> clickInDialog("继续提现")));
        assertEquals(0, serverUser(10002).getIntValue("balance"));
    }

    @Test
    public void accountRecordsComeInTwoTabsAndARebateOpensItsOrder() {
        Session.loginAsDemo();
        AccountDetailActivity records = (AccountDetailActivity) clickThrough(open(MyAccountActivity.class), R.id.btnAccountDetail);
        waitFor(() -> Launch.visibleTexts(records).contains("+1470"));
        assertFalse(Launch.visibleTexts(records).contains("-1974"));
        records.findViewById(R.id.rb_account_out).performClick();
        waitFor(() -> Launch.visibleTexts(records).contains("-1974"));

        // The income tab's fragment is taken as the first in the manager's list; its row at
        // position 1 is the rebate of 1470.
        DetailFragment income = (DetailFragment) records.getSupportFragmentManager().getFragments().get(0);
        income.lvJfb.getRefreshableView().performItemClick(null, 1, 0);
        OrderDetailActivity order = (OrderDetailActivity) Launch.start(Launch.nextStarted(records));
        waitFor(() -> "1470".equals(text(order, R.id.tvJfb)));
        assertEquals("补水保湿面膜20片", text(order, R.id.tv_goods_title));
        assertEquals("2901000000000001", text(order, R.id.tv_order));
        assertEquals("返利金额", text(order, R.id.tv_top_tip));
    }
}
