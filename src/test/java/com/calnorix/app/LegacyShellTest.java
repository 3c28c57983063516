/*
 * Tests TabSample, the older tab shell, and the screens on its tabs: home, search, mall and the my
 * page. The shell switches tabs on broadcasts with action.task.* actions, the same route
 * LotteyActivity uses when no user is logged in. The web screens are driven by calling their
 * WebView clients directly and reading the last URL each view was asked to load. The session and
 * cookie state these screens share is static, and LegacyTest resets it after each test.
 */
package com.calnorix.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.core.config.AppConfig;
import com.app.view.AppContext;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old tab shell and the screens of its tabs. */
public class LegacyShellTest extends LegacyTest {

    @Test
    public void tabShellShowsFiveTabsOpensTheNewDialogOnceAndSwitchesTabOnBroadcast() {
        // Each of the five tabs is registered under the tag "tab" followed by its title.
        TabSample tabs = start(TabSample.class);
        ShadowTabHost host = shadowOf(tabs.getTabHost());
        for (String name : new String[]{"首页", "淘宝返利", "商城返利", "签到摇奖", "我的利趣"}) {
            assertNotNull(name, host.getSpecByTag("tab" + name));
        }
        // The first start opens NewOpenActivity, which the button below closes.
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(NewOpenActivity.class.getName(), next.getComponent().getClassName());
        NewOpenActivity dialog = Robolectric.buildActivity(NewOpenActivity.class, next).setup().get();
        dialog.findViewById(R.id.dialog_new).performClick();
        assertTrue(dialog.isFinishing());

        // Broadcasts select a tab by index: the lottery is tab 3 and the my page is tab 4.
        tabs.sendBroadcast(new Intent("action.task.lottey"));
        waitFor(() -> tabs.getTabHost().getCurrentTab() == 3);
        tabs.sendBroadcast(new Intent("action.task.my"));
        waitFor(() -> tabs.getTabHost().getCurrentTab() == 4);

        // A second start launches nothing, so the shell remembers that the dialog was already
        // shown.
        start(TabSample.class);
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void tabShellRefreshesTheSavedLoginAndDropsOneTheServerNoLongerKnows() throws Exception {
        login();
        // Cleared so that the wait below sees the start-up refresh set the name again.
        AppContext.liquName = null;
        TabSample first = start(TabSample.class);
        waitFor(() -> "演示用户".equals(AppContext.liquName));
        // once its start-up task reports in, the screen refreshes the login a second time: let that end too
        Field initialized = TabSample.class.getDeclaredField("isInitialized");
        initialized.setAccessible(true);
        // Waits until isInitialized, read by reflection with setAccessible, is true and no live
        // thread has an AuthTokenTask frame on its stack, so the second refresh cannot overlap the
        // expired-token check below.
        waitFor(() -> {
            try {
                return initialized.getBoolean(first) && Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                        Arrays.stream(stack).anyMatch(call -> call.getClassName().endsWith("AuthTokenTask")));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // A token the backend does not know. The refresh on start must clear it, to the empty
        // string rather than null, in both AppContext and sys_config.
        app().getSharedPreferences("sys_config", Context.MODE_PRIVATE).edit().putString("authtoken", "expired").commit();
        start(TabSample.class);
        waitFor(() -> "".equals(AppContext.authToken));
        assertEquals("", app().getSharedPreferences("sys_config", Context.MODE_PRIVATE).getString("authtoken", null));
    }

    @Test
    public void homeTabLoadsTheHomePageFollowsLinksInPlaceAndSwitchesToTheListsOnBroadcast() {
        RebaActivity home = start(RebaActivity.class);
        WebView web = (WebView) home.findViewById(R.id.re_web);
        // Home loads the shop page with app=android.
        assertEquals("http://m.shop.example/?app=android", lastUrl(web));
        // Returning true with the link now loaded in this view means the client follows links in
        // place instead of handing them to a browser.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/item/101"));
        assertEquals("http://m.shop.example/item/101", lastUrl(web));

        // viewpagerTrue hides the web view and shows the pager of lists.
        home.sendBroadcast(new Intent("action.task.viewpagerTrue"));
        waitFor(() -> web.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.mViewPager).getVisibility());

        home.findViewById(R.id.btn_etSearchKey).performClick();
        assertEquals(SeachWebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchTabSearchesTheTypedGoodsInTheWebScreenAndRefusesAnEmptyKeyword() {
        SeachWebActivity search = start(SeachWebActivity.class);
        assertEquals(AppConfig.searchUrl, lastUrl((WebView) search.findViewById(R.id.search_web)));
        search.findViewById(R.id.search_button).performClick();
        // An empty keyword shows a toast and starts nothing.
        assertEquals("请输入商品名称，不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.search_eidtext)).setText("连衣裙");
        search.findViewById(R.id.search_button).performClick();
        Intent web = shadowOf(search).getNextStartedActivity();
        // The keyword is percent-encoded as UTF-8 into q, followed by an r parameter whose value
        // is not fixed, hence startsWith.
        assertTrue(web.getStringExtra("taourl"), web.getStringExtra("taourl").startsWith("http://m.shop.example/buy/SearchBuy?q=%E8%BF%9E%E8%A1%A3%E8%A3%99&r="));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("taourl"), lastUrl((WebView) page.findViewById(R.id.web)));
        // The web screen shows a closable pop-up bar, and its close button hides it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.popu_closeRelative).getVisibility());
        page.findViewById(R.id.close_poputv).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.popu_closeRelative).getVisibility());
    }

    @Test
    public void mallTabLoadsTheMallPageAndEndsThePullOnceThePageIsIn() {
        ShopActivity mall = start(ShopActivity.class);
        PullToRefreshWebView pull = (PullToRefreshWebView) mall.findViewById(R.id.shopfanli_web);
        WebView web = pull.getRefreshableView();
        assertEquals(AppConfig.shopUrl, lastUrl(web));
        // The refreshing state is set here so that the page-finished callback below can be
        // checked.
        pull.setRefreshing(false);
        shadowOf(web).getWebViewClient().onPageFinished(web, AppConfig.shopUrl);
        // After the page finishes, the pull must not be refreshing.
        assertFalse(pull.isRefreshing());
    }

    /**
     * Counts receivers on the application of type MyActivity.MyActivityReceiver, which shows
     * whether the screen registers and unregisters its own receiver.
     */
    static long taskReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof MyActivity.MyActivityReceiver).count();
    }

    @Test
    public void myTabShowsThePageTitleAndSendsTheCookieItKeptOnTheNextVisit() {
        ActivityController<MyActivity> shown = Robolectric.buildActivity(MyActivity.class).setup();
        // A pause followed by a resume must not register a second receiver, and destroy must
        // remove it.
        shown.pause().resume();
        assertEquals("one receiver however often the tab is shown", 1, taskReceivers());
        shown.pause().stop().destroy();
        assertEquals(0, taskReceivers());
        MyActivity my = start(MyActivity.class);
        WebView web = (WebView) my.findViewById(R.id.my_web);
        assertEquals(AppConfig.bbsUrl, lastUrl(web));
        // The page title from the chrome client is shown in my_tittle.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "我的利趣");
        assertEquals("我的利趣", ((TextView) my.findViewById(R.id.my_tittle)).getText().toString());

        // The page's cookie is kept when the page finishes. After the cookie manager is emptied,
        // the next start of the tab must set sid=abc again.
        CookieManager.getInstance().setCookie(AppConfig.bbsUrl, "sid=abc");
        shadowOf(web).getWebViewClient().onPageFinished(web, AppConfig.bbsUrl);
        CookieManager.getInstance().removeAllCookie();
        start(MyActivity.class);
        assertEquals("sid=abc", CookieManager.getInstance().getCookie(AppConfig.bbsUrl));
    }
}
