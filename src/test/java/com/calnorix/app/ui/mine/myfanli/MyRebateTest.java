/*
 * Checks the rebate order pages of the demo user: the pending page with its pay, open and delete
 * actions, the paid page where a lucky bag is applied to an order, and the mall order list. Each
 * page is a MyFanLiFragment found by its type field (1 for pending, 2 for paid). Rows are built
 * straight from the page's adapter to reach their buttons. After each action the test compares the
 * adapter's rows with the user record on the test server.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.R;
import com.calnorix.app.bean.user.DFLOrder;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.mine.MineTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyRebateTest extends MineTest {

    /**
     * Returns the first attached fragment of the activity whose type matches, and fails the test
     * if there is none.
     */
    static MyFanLiFragment page(MyFanLiActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyFanLiFragment && ((MyFanLiFragment) f).type == type) return (MyFanLiFragment) f;
        throw new AssertionError("no page " + type);
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pendingOrdersArePaidOpenedAndDeleted() {
        Session.loginAsDemo();
        MyFanLiActivity a = open(MyFanLiActivity.class);
        MyFanLiFragment pending = page(a, 1);
        DFLOrderLvAdapter rows = pending.dflOrderLvAdapter;
        waitFor(() -> rows.getCount() == 2);
        assertEquals("共有2笔订单等待返利", text(a, R.id.tv_tip));
        pending.tvGoGd.performClick();
        assertEquals("FollowOrderActivity", started(a));

        // Paying the second pending order starts its buy page by order number; the order's status
        // turns to 2 once the server reports it paid, and its row then shows the rebate.
        rows.getView(1, null, null).findViewById(R.id.btn_pay).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").endsWith("bizOrderId=3001000000000002"));
        waitFor(() -> ((DFLOrder) rows.getItem(1)).getOStatus() == 2);
        assertEquals("返利：1475集分宝", rowText(rows.getView(1, null, null), R.id.tv_fl_jfb));
        assertEquals(2, pendingOnServer().getJSONObject(1).getIntValue("oStatus"));

        // Tapping the first row opens its order detail, where a still pending order shows the
        // expected rebate and the receipt tip.
        rows.getView(0, null, null).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) Launch.start(Launch.nextStarted(a));
        waitFor(() -> "2475".equals(text(detail, R.id.tvJfb)));
        assertEquals("预计返利", text(detail, R.id.tv_top_tip));
        assertEquals("确认收货后返利将自动到账", text(detail, R.id.tv_tip));

        // Deleting asks for confirmation first; after confirming, only order 902 remains, both in
        // the adapter and on the server.
        rows.getView(0, null, null).findViewById(R.id.btn_del).performClick();
        assertTrue(dialogText(), dialogText().contains("您确定要删除该订单吗？"));
        assertEquals("订单删除成功", toastAfter(() -> clickInDialog("确定")));
        assertEquals(1, rows.getCount());
        assertEquals(1, pendingOnServer().size());
        assertEquals(902, pendingOnServer().getJSONObject(0).getIntValue("id"));
    }

    static JSONArray pendingOnServer() {
        return serverUser(10001).getJSONArray("dfl");
    }

    @Test
    public void aLuckyBagAppliedToAPaidOrderAddsToItsRebate() {
        Session.loginAsDemo();
        // The tab extra 1 opens on the paid page, the same extra the lucky bag list sends.
        MyFanLiActivity a = (MyFanLiActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(), MyFanLiActivity.class).putExtra("tab", 1));
        MyFanLiFragment paid = page(a, 2);
        YFLOrderLvAdapter rows = paid.yflOrderLvAdapter;
        waitFor(() -> rows.getCount() == 2);
        // The second paid order offers no lucky bag button, so only the first can take one.
        assertEquals(View.GONE, rows.getView(1, null, null).findViewById(R.id.btn_use_fd).getVisibility());
        rows.getView(0, null, null).findViewById(R.id.btn_use_fd).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("SelectFuDaiDialogFragment") != null);
        SelectFuDaiDialogFragment pick = (SelectFuDaiDialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectFuDaiDialogFragment");
        waitFor(() -> pick.fuDaiAdapter.getCount() == 2);
        // Using without a bag picked only shows a toast; after the bag at position 1 is picked,
        // the dialog closes itself.
        assertEquals("请先选择福袋", toastAfter(() -> pick.getView().findViewById(R.id.btn_use).performClick()));
        ((ListView) pick.getView().findViewById(R.id.lv_fudai)).performItemClick(null, 1, 0);
        pick.getView().findViewById(R.id.btn_use).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("SelectFuDaiDialogFragment") == null);

        View row = rows.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_fl_info).getVisibility());
        assertEquals("已使用福袋，额外奖励100集分宝", rowText(row, R.id.tv_fl_info));
        JSONObject me = serverUser(10001);
        // The bag adds 100 to the demo balance of 1234, giving 1334, and the server marks that
        // bag, at index 1, as used (status 1).
        assertEquals(1334, me.getIntValue("balance"));
        assertEquals(1, me.getJSONArray("fudai").getJSONObject(1).getIntValue("status"));

        // Position 1 of the paid list opens goods 601.
        paid.lvFali.getRefreshableView().performItemClick(null, 1, 0);
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(601, goods.getIntExtra("goodsId", 0));
    }

    @Test
    public void mallOrdersAreListed() {
        Session.loginAsDemo();
        MyShopFanLiActivity a = open(MyShopFanLiActivity.class);
        waitFor(() -> Launch.visibleTexts(a).contains("天猫超市"));
        assertTrue(Launch.visibleTexts(a).contains("返360集分宝"));
    }
}
