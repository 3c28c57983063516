/*
 * Tests order tracking and invest rebates on the mine screens for two accounts, one with an Alipay
 * binding and one without. The tests check both the dialogs and the server-side records. submit
 * types an order number, presses submit and returns the dialog text.
 */
package com.calnorix.app.ui.mine;

import com.calnorix.app.R;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FollowOrderTest extends MineTest {

    static String submit(FollowOrderActivity a, String order) {
        type(a, R.id.edt_order, order);
        a.findViewById(R.id.btnSubmit).performClick();
        // The reply counts as shown once the dialog text contains a "|", and the caller matches
        // its message against that text.
        waitFor(() -> dialogText().contains("|"));
        return dialogText();
    }

    @Test
    public void aSubmittedOrderNumberIsTrackedAndListed() {
        Session.loginAsDemo();
        FollowOrderActivity a = open(FollowOrderActivity.class);
        waitFor(() -> Launch.visibleTexts(a).contains("订单编号：3001000000000001"));
        // The submits run in order: a number that is too short, one already tracked, then a new
        // one, with each dialog closed before the next submit.
        assertTrue(submit(a, "123").contains("订单号格式不正确，请输入10-20位数字"));
        clickInDialog("知道了");
        assertTrue(submit(a, "3001000000000001").contains("该订单已提交，请勿重复提交"));
        clickInDialog("知道了");
        assertTrue(submit(a, "2024061512345678").contains("提交成功，订单已加入跟踪"));
        clickInDialog("知道了");
        waitFor(() -> Launch.visibleTexts(a).contains("订单编号：2024061512345678"));
        // User 10001 then holds two tracks: the one listed at start plus the new one.
        assertEquals(2, serverUser(10001).getJSONArray("tracks").size());
        assertEquals("2024061512345678", serverUser(10001).getJSONArray("dfl").getJSONObject(0).getString("tradeIdStr"));
    }

    @Test
    public void withoutAlipayTheOrderIsRefusedAndBindingIsOffered() {
        Session.login("13700000000", "111111");
        FollowOrderActivity a = open(FollowOrderActivity.class);
        assertTrue(submit(a, "2024061512345678").contains("请先绑定支付宝，以便返利到账"));
        clickInDialog("马上填写");
        assertEquals("BoundAliPayActivity", started(a));
        // A missing tracks array counts as zero, so the refused order must have left no track on
        // user 10003.
        assertEquals(0, serverUser(10003).getJSONArray("tracks") == null ? 0 : serverUser(10003).getJSONArray("tracks").size());
    }

    @Test
    public void investRebatesAreListedWithTheirBindings() {
        Session.loginAsDemo();
        InvestDetailActivity a = open(InvestDetailActivity.class);
        waitFor(() -> Launch.visibleTexts(a).contains("稳健理财A"));
        assertTrue(Launch.visibleTexts(a).contains("返12.5元"));
        a.findViewById(R.id.tv_bound_alipay).performClick();
        assertEquals("BoundAliPayActivity", started(a));
    }
}
