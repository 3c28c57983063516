/*
 * Checks the 淘宝返利 tab of the main screen: the web page it loads with and without a session token,
 * and the JavaScript bridge it registers under the name liqu_app. showTab switches to the index
 * tab and back so that each call sees a fresh fragment. opened pops the next started intent,
 * checks its target class and returns one string extra. The bridge calls run in sequence on one
 * page, so each call is expected to start the screen that the following opened then reads.
 */
package com.calnorix.app.ui.backtools;

import android.content.Intent;
import android.webkit.WebView;

import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.h5.S8GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaoBaoBackTest extends AppTest {

    /** Shows the 淘宝返利 tab (a new page each time) and returns its web view once it loaded the rebate page. */
    static WebView showTab(MainActivity main) {
        // Clicking the index tab first makes the next click on the rebate tab a real switch, so a
        // login made since the last visit shows in the loaded url.
        main.findViewById(R.id.rb_index).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.rb_taobao_back).performClick();
        // A one-slot array lets the lambda hand the web view out, because a lambda can only
        // capture effectively final locals.
        WebView[] page = new WebView[1];
        waitFor(() -> {
            // Appending an empty string turns the tag constant into the String key that
            // findFragmentByTag takes.
            TaoBaoBackFragment tab = (TaoBaoBackFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.BACK_TOOLS_FRAGMENT_TAG + "");
            // The assignment inside the condition stores the view in the same check that finds the
            // fragment resumed, so the returned view belongs to a resumed tab.
            return tab != null && tab.isResumed() && (page[0] = tab.wv.getRefreshableView()) != null;
        });
        return page[0];
    }

    static String opened(MainActivity main, Class<?> screen, String extra) {
        Intent next = Launch.nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra(extra);
    }

    @Test
    public void rebatePageCarriesTheTokenAfterLoginAndEachBridgeMethodReachesItsScreen() {
        MainActivity main = Launch.toMainScreen();
        WebView page = showTab(main);
        assertEquals(UrlConstants.taofanDetailUrl, shadowOf(page).getLastLoadedUrl());
        ((TaoBaoBackFragment.JavaScriptInterface) shadowOf(page).getJavascriptInterface("liqu_app")).goLogin("");
        opened(main, LoginActivity.class, "url");

        String token = Session.loginAsDemo().getAuthToken();
        page = showTab(main);
        // After login, the same base url is loaded with the session token appended as the
        // authToken query parameter.
        assertEquals(UrlConstants.taofanDetailUrl + "?authToken=" + token, shadowOf(page).getLastLoadedUrl());
        TaoBaoBackFragment.JavaScriptInterface bridge = (TaoBaoBackFragment.JavaScriptInterface) shadowOf(page).getJavascriptInterface("liqu_app");
        // gotbS8 accepts either a plain keyword, which opens S8 search with that keyword, or a
        // goods link, which opens the S8 buy page for item 101 with the user id as u.
        bridge.gotbS8("连衣裙");
        assertEquals("连衣裙", opened(main, S8SearchActivity.class, "keyword"));
        bridge.gotbS8("https://item.taobao.example/item.htm?id=5500000101");
        assertTrue(opened(main, S8GoodsBuyH5Activity.class, "url").endsWith("buy/101?u=" + Session.loginAsDemo().getUid()));
        bridge.goShopSearch("天猫");
        assertEquals("天猫", opened(main, SearchShopActivity.class, "key"));
        bridge.goNewBlank("http://tapp.demoapp.example/H5/fanRule", 1);
        assertEquals("http://tapp.demoapp.example/H5/fanRule", opened(main, H5WebShowActivity.class, "url"));
        // goApiBuy routes on its second argument. Item type 1 opens GoodsBuyH5Activity with the
        // rule path in fanURL, and item type 2 opens ShopFLH5Activity with it in intro. Both paths
        // are built from the item id, the type and the nid.
        bridge.goApiBuy(101, 1, 5500000101L, "http://tapp.demoapp.example/buy/101");
        assertEquals("api/shop/GetFanRule?itemId=101&itemType=1&nid=5500000101", opened(main, GoodsBuyH5Activity.class, "fanURL"));
        bridge.goApiBuy(306, 2, 5500000306L, "http://tapp.demoapp.example/buy/306");
        assertEquals("api/shop/GetFanRule?itemId=306&itemType=2&nid=5500000306", opened(main, ShopFLH5Activity.class, "intro"));
    }
}
