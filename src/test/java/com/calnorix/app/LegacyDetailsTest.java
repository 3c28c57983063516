/*
 * Robolectric tests for the item screens: rebate and seckill details with countdowns, the buy
 * WebView page, a share task and the cart page. Activities are built directly with an item_json
 * extra whose end time lies a set span ahead, so each test controls the data the screen parses.
 * Checks cover the shown texts, the intents a click starts, WebView URLs, JavaScript bridge calls,
 * and toasts when the sharing client is absent.
 */
package com.calnorix.app;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.view.AppContext;
import com.calnorix.app.testutil.Launch;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The item screens the old lists open: rebate and seckill items with their countdowns, the buy page, a share task. */
public class LegacyDetailsTest extends LegacyTest {

    /**
     * Builds item JSON whose end_time is now plus endsInMs, formatted without a zone so it reads
     * as local time. The extra 30 s keeps the minutes whole: 2 h + 30 s shows 2小时0分, not 1小时59分,
     * once a second has passed.
     */
    static String item(long endsInMs) throws Exception {
        return new JSONObject().put("id", 101).put("item_id", "5500000101").put("item_title", "夏季新款碎花连衣裙")
                .put("original_price", 129).put("lq_pirce", 69.0).put("click_url", "http://tapp.demoapp.example/buy/101?u=10001&app=android")
                .put("end_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + endsInMs))).toString();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rebateItemCountsDownToItsEndAndItsBuyNeedsTheLogin() throws Exception {
        MainActivity main = shell();
        // created and resumed but never laid out: its header keeps resetting its own height on every layout pass
        ActivityController<RebateDetailsActivity> controller = Robolectric.buildActivity(RebateDetailsActivity.class,
                new Intent(app(), RebateDetailsActivity.class).putExtra("item_json", item(2 * 3600000L + 30000L))).create().start().resume();
        RebateDetailsActivity details = controller.get();
        assertEquals("¥129.0", text(details, R.id.tvOPrice));
        // The 69.0 lq_pirce value is shown as 6900.
        assertEquals("6900", text(details, R.id.tvLQPrice));
        waitFor(() -> "剩余 2小时0分".equals(text(details, R.id.tvLastTime)));
        details.findViewById(R.id.btn_gobuy).performClick();
        // Without a token, buying leads to LoginActivity; once a token is set, the same click
        // opens the item's click_url.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppContext.authToken = "token";
        details.findViewById(R.id.btn_gobuy).performClick();
        assertEquals("http://tapp.demoapp.example/buy/101?u=10001&app=android", shadowOf(details).getNextStartedActivity().getStringExtra("click_url"));
        controller.destroy();
    }

    @Test
    public void seckillItemCountsDownInDaysHoursMinutesAndSecondsAndOpensItsBuyPage() throws Exception {
        SeckillDetailsActivity details = Robolectric.buildActivity(SeckillDetailsActivity.class,
                new Intent(app(), SeckillDetailsActivity.class).putExtra("item_json", item(26 * 3600000L + 30000L))).setup().get();
        // 26 h 30 s ahead shows 1天2时0分 first; startsWith ignores the seconds, which keep changing.
        waitFor(() -> text(details, R.id.tvLastTime).startsWith("1天2时0分"));
        details.findViewById(R.id.btn_gobuy).performClick();
        assertEquals("5500000101", shadowOf(details).getNextStartedActivity().getStringExtra("item_id"));
    }

    @Test
    public void buyPageLoadsTheItemForTheUsersRebateAndItsShareNeedsWeChat() {
        Intent intent = new Intent(app(), BuywebActivity.class).putExtra("click_url", "http://tapp.demoapp.example/buy/101?app=android").putExtra("ocd", "u10001");
        BuywebActivity buy = Robolectric.buildActivity(BuywebActivity.class, intent).setup().get();
        WebView web = (WebView) buy.findViewById(R.id.wvMyCart);
        // The page appends the user's id from ocd to the click_url as unid.
        assertEquals("http://tapp.demoapp.example/buy/101?app=android&unid=u10001", lastUrl(web));
        // Calling the title callback directly checks that a page title reaches the header.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "确认订单");
        assertEquals("确认订单", text(buy, R.id.tv_title));
        // local_obj is the name under which the bridge is registered; shareWebpage is called as a
        // page script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("local_obj");
        ((BuywebActivity.BuywebJsInterface) bridge).shareWebpage(1, "好物分享", "返利好物", "http://tapp.demoapp.example/img/g101.png", "http://tapp.demoapp.example/buy/101");
        waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The share still fetches the picture as a thumbnail, even though sending fails without
        // the client.
        assertNotNull("the page's picture is the share's thumbnail", buy.thumbnail);
        buy.findViewById(R.id.btn_back).performClick();
        assertTrue(buy.isFinishing());
    }

    @Test
    public void shareTaskSharesItsServerLinkToWeChatAndShowsItsAppLink() throws Exception {
        shell();
        login();
        String task = new JSONObject().put("rs_id", "1").put("rs_title", "分享夏季女装专场").put("rs_forwardqubi", 10).put("rs_status", 2).toString();
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent(app(), TaskDetailsActivity.class).putExtra("item_json", task)).setup().get();
        // Waits for both the rule board and the share link, because the link arrives after the
        // screen is set up.
        waitFor(() -> "任务规则".equals(text(details, R.id.tvAppTitle1)) && details.shareUrl != null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnTransmit_Free).getVisibility());
        details.findViewById(R.id.btnTransmit_Free).performClick();
        // The free share button opens the server's share link in another activity, passed as the
        // intent data.
        assertEquals("http://tapp.demoapp.example/H5/job?id=1", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.llAppBoard1).performClick();
        assertEquals("http://tapp.demoapp.example/H5/jobrule", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.btnTransmit).performClick();
        // Without the sharing client installed, the other share button only shows a toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartShowsTheTaobaoCartOfThisDeviceAndFollowsItsLinksInPlace() {
        shell();
        ShoppingcartActivity cart = start(ShoppingcartActivity.class);
        WebView web = (WebView) cart.findViewById(R.id.wvMyCart);
        // The cart URL carries this installation's id as sid.
        assertEquals("http://cart.m.taobao.com/my_cart.htm?sid=" + AppContext.installationId, lastUrl(web));
        // Links are followed inside the same WebView, so the overridden load becomes the view's
        // last URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.m.taobao.com/item/1");
        assertEquals("http://h5.m.taobao.com/item/1", lastUrl(web));
    }
}
