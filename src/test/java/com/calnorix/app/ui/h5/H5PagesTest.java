/*
 * Covers the web screens built on BaseH5Activity: the buy page with its rebate rule, coupon and
 * share panel; the S8 buy page's tip; the shop page's rule dialog and injected script; and app
 * links that open native screens. open starts a screen with a url plus one rule extra.
 * pageFinished plays the load-finished callback that the web view client would get on a device.
 * opened pops the next started intent, checks its class and returns its url. Several checks depend
 * on work that follows a load, so pageFinished runs before them.
 */
package com.calnorix.app.ui.h5;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.backtools.S8SearchActivity;
import com.calnorix.app.ui.index.classify.ChannelActivity;
import com.calnorix.app.ui.mine.myaccount.MyAccountActivity;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5PagesTest extends AppTest {
    /**
     * Base for every page url these tests load, copy or compare.
     */
    static final String HOST = "http://tapp.demoapp.example/";

    static <A extends BaseH5Activity> A open(Class<A> screen, String url, String ruleExtra, String rule) {
        // The name of the rule extra differs by screen: the buy pages use fanURL and the shop page
        // uses intro.
        return screen.cast(Launch.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url).putExtra(ruleExtra, rule)));
    }

    /** The device's part: the page at the url has finished loading. */
    static void pageFinished(BaseH5Activity page, String url) {
        // Robolectric's web view never finishes loading a page, so the client's onPageFinished is
        // called directly with the given url.
        shadowOf(page.realWv).getWebViewClient().onPageFinished(page.realWv, url);
    }

    static String opened(Activity from, Class<?> screen) {
        Intent next = Launch.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void buyPageGetsTheRebateRuleAfterLoadingThenOffersTheCouponAndTheSharePanel() {
        User user = Session.loginAsDemo();
        GoodsBuyH5Activity buy = open(GoodsBuyH5Activity.class, HOST + "buy/101?u=" + user.getUid(), "fanURL",
                "api/shop/GetFanRule?itemId=101&itemType=1&nid=5500000101");
        // The page loads the url exactly as passed, with the user id included.
        assertEquals(HOST + "buy/101?u=" + user.getUid(), shadowOf(buy.realWv).getLastLoadedUrl());
        // The finished url leaves out the query. The rule request is expected after this callback,
        // and the tip bar shows once the rule has arrived.
        pageFinished(buy, HOST + "buy/101");
        waitFor(() -> buy.llFanliTip2.isShown());
        // Tapping the coupon switch changes the label to 收起优惠券 and loads the ticket page for goods
        // 101 into the coupon dialog's web view.
        buy.findViewById(R.id.sbQuan).performClick();
        assertEquals("收起优惠券", buy.tvCoupon.getText().toString());
        assertEquals(HOST + "H5/ticket?gid=101", shadowOf(buy.couponDialog.webView).getLastLoadedUrl());

        waitFor(() -> true);
        buy.findViewById(R.id.btnRight).performClick();
        Launch.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clip = (ClipboardManager) buy.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share link swaps the buy url's query for from=share plus the uid.
        assertEquals(HOST + "buy/101?from=share&uid=" + user.getUid(), clip.getText().toString());

        // the buy tip nothing opens: shown, then it flies to its end view and is dismissed
        BuyTipDialog flying = new BuyTipDialog(buy);
        flying.setEndView(buy.findViewById(R.id.btnRight));
        flying.show("下单后返利自动到账");
        assertTrue(flying.isShowing());
        // Idling the main looper for five seconds runs the fly animation and the dismissal after
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(!flying.isShowing());
    }

    @Test
    public void s8BuyPageShowsTheS8TipUntilToldNotToAndClosesOnBackWithoutHistory() {
        Launch.toMainScreen();
        S8GoodsBuyH5Activity s8 = open(S8GoodsBuyH5Activity.class, HOST + "buy/101", "fanURL", "api/shop/GetFanRule?itemId=0&itemType=1&nid=0");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // 不再提醒 is expected to stick: the second S8 page opened below shows no new dialog, so the
        // latest dialog is still this tip.
        Launch.clickText(tip.getWindow().getDecorView(), "不再提醒");
        s8.findViewById(R.id.btnBack).performClick();
        // Back with no web history finishes the activity.
        assertTrue(s8.isFinishing());
        open(S8GoodsBuyH5Activity.class, HOST + "buy/102", "fanURL", "");
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shopPageShowsTheServersRuleItsTipOnceAndInjectsTheAnalyzerScript() {
        Session.loginAsDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopFLH5Activity.class).putExtra("shopId", 2)
                .putExtra("url", HOST + "shop/2").putExtra("intro", "api/shop/GetFanRule?itemType=2&shopId=2");
        ShopFLH5Activity shop = (ShopFLH5Activity) Launch.start(intent);
        // The tip's 不再提醒 is clicked on the first shop page. The rule dialog, mallDialog, arrives
        // later, after the rule request returns.
        Launch.clickInDialog("不再提醒");
        Dialog tip = ShadowDialog.getShownDialogs().get(0);
        waitFor(() -> shop.mallDialog != null);
        assertTrue(ShadowDialog.getShownDialogs().contains(shop.mallDialog));
        pageFinished(shop, HOST + "shop/2");
        // After the load, the page is expected to run a javascript: url that marks the body with
        // shop id 2. The trailing newline is part of the expected string.
        waitFor(() -> shadowOf(shop.realWv).getLastLoadedUrl().equals("javascript:document.body.setAttribute('data-rebate-shop','2');\n"));

        ShopFLH5Activity again = (ShopFLH5Activity) Launch.start(intent);
        waitFor(() -> again.mallDialog != null);
        // Opening the shop again shows no second tip, so the newest dialog is the new page's rule
        // dialog.
        assertNotSame(tip, ShadowDialog.getLatestDialog());
        assertSame(again.mallDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void appLinksOpenTheirScreensBehindTheLoginGates() {
        AppShare share = new AppShare();
        share.setShareTitle("新手帮助");
        share.setShareUrl(HOST + "H5/help");
        H5WebShowActivity page = (H5WebShowActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(),
                H5WebShowActivity.class).putExtra("url", HOST + "H5/help").putExtra("appShare", share));
        assertEquals(HOST + "H5/help", shadowOf(page.realWv).getLastLoadedUrl());
        // The title bar takes the page title from the chrome client's onReceivedTitle callback.
        shadowOf(page.realWv).getWebChromeClient().onReceivedTitle(page.realWv, "新手帮助");
        assertTrue(Launch.visibleTexts(page).contains("新手帮助"));
        page.findViewById(R.id.btnRight).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        WebView web = page.realWv;
        // shopapp go/web links route by t: t=1 opens the buy page and t=4 opens the shop page,
        // each with the url parameter passed on as given.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "shopapp://app.shop.example/go/web?url=" + HOST + "buy/101&t=1");
        assertEquals(HOST + "buy/101", opened(page, GoodsBuyH5Activity.class));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "shopapp://app.shop.example/go/web?url=" + HOST + "shop/1&t=4");
        assertEquals(HOST + "shop/1", opened(page, ShopFLH5Activity.class));
        // go/native with name=my.account starts LoginActivity first, and MyAccountActivity only
        // after a RESULT_OK login result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "shopapp://app.shop.example/go/native?name=my.account");
        Intent login = Launch.nextStarted(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Session.loginAsDemo();
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        opened(page, MyAccountActivity.class);
        // The param value is JSON. For tb.s8, its q field becomes the keyword extra; for home.qms,
        // appCategory leads to ChannelActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "shopapp://app.shop.example/go/native?name=tb.s8&param={\"q\":\"连衣裙\"}");
        assertEquals("连衣裙", Launch.nextStarted(page).getStringExtra("keyword"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "shopapp://app.shop.example/go/native?name=home.qms&param={\"appCategory\":3}");
        opened(page, ChannelActivity.class);
    }
}
