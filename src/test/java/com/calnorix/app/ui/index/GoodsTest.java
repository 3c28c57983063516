/*
 * Tests that follow a tap to the screen it starts and to what the fake server records; the tap is
 * on a goods row of the home list or on a button of a goods detail screen. tapGoods finds a row by
 * its title by moving the list selection one row at a time. The text and tap helpers read a
 * TextView or click a view by id. Buy pages are checked by their class and url extra. Server
 * effects are checked through server.store click counters and the demo user's JSON record from
 * Session.demoOnServer.
 */
package com.calnorix.app.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.calnorix.app.ui.index.IndexFragmentTest.homeList;
import static com.calnorix.app.ui.index.IndexFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods tap: GoodsHelper and the server's buy result lead to the buy page, a detail or the shop page. */
public class GoodsTest extends AppTest {

    @Test
    public void aTapOnSellingGoodsBuysWithRebateThroughTheServerAndOpensTheBuyPage() {
        User user = Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        tapGoods(main, "夏季新款碎花连衣裙");
        Intent buy = Launch.nextStarted(main);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        assertEquals("http://tapp.demoapp.example/buy/101?u=" + user.getUid(), buy.getStringExtra("url"));
        // One tap counts exactly one click under the key goods:101.
        assertEquals(1, server.store.clicks("goods:101"));
        // The tapped goods must also be the first entry of the demo user's browse array on the
        // server.
        assertEquals(101, Session.demoOnServer().getJSONArray("browse").getJSONObject(0).getIntValue("gid"));
    }

    @Test
    public void aLoggedOutTapAsksForLoginAndBuysAfterIt() {
        MainActivity main = Launch.toMainScreen();
        tapGoods(main, "夏季新款碎花连衣裙");
        // When logged out, the same tap starts LoginActivity instead of the buy page.
        Intent login = Launch.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Session.loginAsDemo();
        // Logging in and then handing RESULT_OK back to MainActivity is enough for the buy page to
        // start without a second tap.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(GoodsBuyH5Activity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void notStartedGoodsOpenTheirDetailAndSoldOutGoodsAreBoughtWithoutRebateAfterAsking() {
        Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        // Goods 106 has not started selling, per the test name, so the tap opens the Taobao detail
        // with that id instead of buying.
        tapGoods(main, "防晒开衫外套");
        Intent detail = Launch.nextStarted(main);
        assertEquals(TaoBaoGoodsNewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106, detail.getIntExtra("goodsId", 0));

        tapGoods(main, "法式复古连衣裙");
        // The sold-out goods asks twice, and both dialogs are confirmed in order before anything
        // starts.
        Launch.clickInDialog("确定");
        Launch.clickInDialog("确定");
        Intent buy = Launch.nextStarted(main);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        // This URL has no u parameter, unlike the rebate buys above, and that is how the test
        // tells the no-rebate buy apart.
        assertEquals("http://tapp.demoapp.example/buy/107", buy.getStringExtra("url"));
    }

    @Test
    public void theTaobaoDetailShowsTheGoodsCollectsRemindsSharesAndBuys() {
        User user = Session.loginAsDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaoBaoGoodsNewDetailActivity.class);
        Activity detail = Launch.start(intent.putExtra("goodsId", 101).putExtra("jumpFrom", 9));
        // The detail is opened directly with the same extras GoodsDetailActivityTest uses, and the
        // title check doubles as the wait for loading.
        waitFor(() -> "夏季新款碎花连衣裙".equals(text(detail, R.id.tvGoodsTitle)));
        assertEquals("20%", text(detail, R.id.tvFanPercent));

        tap(detail, R.id.tvCollect);
        // Each tap waits for the button's own text to change, then checks the server record:
        // collects holds objects with a gid, while reminds holds the bare id.
        waitFor(() -> "已收藏".equals(text(detail, R.id.tvCollect)));
        assertEquals(101, Session.demoOnServer().getJSONArray("collects").getJSONObject(0).getIntValue("gid"));
        tap(detail, R.id.tvRemindMe);
        waitFor(() -> "已预约".equals(text(detail, R.id.tvRemindMe)));
        assertTrue(Session.demoOnServer().getJSONArray("reminds").contains(101));

        // WeChat is marked installed before the share tap, so the share dialog is expected to hold
        // the WeChat friend button clicked next.
        Shown.installWeChat();
        tap(detail, R.id.tvShare);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wx_friend).performClick();
        // The record is read again on each check, and the null check keeps the wait going while
        // the record has no shares array yet.
        waitFor(() -> Session.demoOnServer().getJSONArray("shares") != null && Session.demoOnServer().getJSONArray("shares").contains(101));

        tap(detail, R.id.tvCoupon);
        Intent buy = Launch.nextStarted(detail);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        assertEquals("http://tapp.demoapp.example/buy/101?u=" + user.getUid(), buy.getStringExtra("url"));
        // The coupon tap reaches the same buy URL as a rebate buy, and the coupon text comes along
        // as the couponUrl extra.
        assertEquals("满50减10", buy.getStringExtra("couponUrl"));
    }

    @Test
    public void theMallDetailShowsTheGoodsAndBuysOnTheShopPage() {
        Session.loginAsDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class);
        // Mall goods 306 is opened with only goodsId, with no jumpFrom.
        Activity detail = Launch.start(intent.putExtra("goodsId", 306));
        waitFor(() -> "原味山核桃仁".equals(text(detail, R.id.tvTitle)));
        Launch.clickText(detail.getWindow().getDecorView(), "立即购买");
        Intent shop = Launch.nextStarted(detail);
        assertEquals(ShopFLH5Activity.class.getName(), shop.getComponent().getClassName());
        // The shop page gets 306 as its shopId extra.
        assertEquals(306, shop.getIntExtra("shopId", 0));
    }

    /** Scrolls the home list to the goods and taps it. */
    static void tapGoods(MainActivity main, String title) {
        ListView list = homeList(main);
        waitFor(() -> rows(list) > 0);
        // The loop starts at the first row after the headers and moves the selection down one row
        // per pass. It ends only when the title is among the visible texts, and the row is then
        // clicked by its text.
        for (int row = list.getHeaderViewsCount(); !Launch.visibleTexts(main).contains(title); row++) {
            list.setSelectionFromTop(row, 0);
            // The condition is already true, so this is one call to waitFor between selection
            // moves with nothing to wait for.
            waitFor(() -> true);
        }
        Launch.clickText(main.getWindow().getDecorView(), title);
    }

    static String text(Activity activity, int id) {
        // The view is cast to TextView, so the id must belong to a TextView or a subclass.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This is the same already-true wait as in tapGoods, run after the click.
        waitFor(() -> true);
    }
}
