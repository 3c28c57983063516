/*
 * Goes through the reward screens of the mine tab: the five entries of the reward hub, exchanging
 * qubi for jfb, the task and invite reward lists, and the lucky bag list. Screens are reached by
 * clicks where the app offers them and opened directly otherwise. Results are checked both on
 * screen and in the server's user record.
 */
package com.calnorix.app.ui.mine.reward;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.R;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.mine.MineTest;
import com.calnorix.app.ui.mine.QubiExangeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardsTest extends MineTest {

    @Test
    public void eachRewardEntryOpensItsScreen() {
        Session.loginAsDemo();
        MyRewardActivity a = open(MyRewardActivity.class);
        List<String> opened = new ArrayList<>();
        // Each entry's label is read before its click, and the hub stays open, so all five are
        // clicked from the same screen in this order.
        for (int id : new int[]{R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3, R.id.rl_item4}) {
            String label = text(a, id);
            Activity screen = clickThrough(a, id);
            opened.add(label + ">" + screen.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("趣币明细>QuBiDetailActivity", "任务奖励>TaskDetailActivity", "邀请奖励>InviteDetailActivity",
                "福袋>FuDaiDetailActivity", "兑换记录>QubiExangeActivity"), opened);
    }

    @Test
    public void qubiAreExchangedForJfbInHundredsAndTheExchangeIsRecorded() {
        Session.loginAsDemo();
        QuBiDetailActivity qubi = open(QuBiDetailActivity.class);
        waitFor(() -> Launch.visibleTexts(qubi).contains("+10趣币"));
        assertEquals("350个", qubi.tvQubi.getText().toString());
        ConvertQuBiActivity convert = (ConvertQuBiActivity) clickThrough(qubi, qubi.btnConvertQubi.getId());
        // 250 is refused with the tip from R.string.tip_0; 300 of the 350 qubi are exchanged,
        // leaving 50, so a following 100 is refused as too many.
        convert.edtValue.setText("250");
        assertEquals(convert.getString(R.string.tip_0), toastAfter(() -> convert.btnOkConvert.performClick()));
        convert.edtValue.setText("300");
        assertEquals("兑换成功", toastAfter(() -> convert.btnOkConvert.performClick()));
        assertEquals("您目前剩余50个趣币", convert.tvTotalQubi.getText().toString());
        convert.edtValue.setText("100");
        assertEquals("趣币不足", toastAfter(() -> convert.btnOkConvert.performClick()));
        JSONObject me = serverUser(10001);
        assertEquals(50, me.getIntValue("qubi"));
        // The exchange moved 300 into the demo balance of 1234, giving 1534.
        assertEquals(1534, me.getIntValue("balance"));

        QubiExangeActivity records = open(QubiExangeActivity.class);
        waitFor(() -> Launch.visibleTexts(records).contains("300集分宝"));
    }

    @Test
    public void taskRewardsAreListed() {
        Session.login("13900000000", "654321");
        TaskDetailActivity a = open(TaskDetailActivity.class);
        waitFor(() -> Launch.visibleTexts(a).contains("分享零食大礼包"));
        assertTrue(Launch.visibleTexts(a).contains("转发收益：8"));
    }

    @Test
    public void invitesAndTheirRewardsAreTwoTabs() {
        Session.loginAsDemo();
        InviteDetailActivity a = open(InviteDetailActivity.class);
        waitFor(() -> Launch.visibleTexts(a).contains("小红"));
        // The reward tab is found by its visible label and clicked; the invite tab's friend list
        // is shown first.
        assertTrue(clickText(a.getWindow().getDecorView(), "邀请奖励"));
        waitFor(() -> Launch.visibleTexts(a).contains("奖励30集分宝"));
    }

    @Test
    public void anUnusedLuckyBagLeadsToThePaidOrders() {
        Session.loginAsDemo();
        FuDaiDetailActivity a = open(FuDaiDetailActivity.class);
        // Three bags are listed, two of them unused; the third is used and shows its reward
        // amount.
        waitFor(() -> a.fuDaiLvAdapter.getCount() == 3);
        assertTrue(Launch.visibleTexts(a).contains("您共有2个福袋"));
        View used = a.fuDaiLvAdapter.getView(2, null, null);
        // texts joins every text under the amount view with a bar, and the bars are removed, so
        // label and value read as one string.
        assertEquals("奖励金额: 30集分宝", texts(used.findViewById(R.id.tv_value_jlje)).replace("|", ""));
        a.fuDaiLvAdapter.getView(0, null, null).findViewById(R.id.btn_go_use).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.calnorix.app.ui.mine.myfanli.MyFanLiActivity", next.getComponent().getClassName());
        // An unused bag's button leads to the rebate screen on tab 1, its paid orders, where a bag
        // can be applied.
        assertEquals(1, next.getIntExtra("tab", 0));
    }
}
