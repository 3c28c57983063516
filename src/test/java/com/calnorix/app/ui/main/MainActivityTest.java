/*
 * Exercises the main screen's own controls: the bottom tabs and the fragment each shows, the
 * search and go-to-top buttons, and the guide overlay seen only on a first visit. It also covers
 * the daily startup report a logged-in start sends and the cached trade reminder dialog. The
 * static tap helper clicks a view by id and then runs waitFor once, and the tests use it for every
 * tap.
 */
package com.calnorix.app.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.Trade;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.backtools.TaoBaoBackFragment;
import com.calnorix.app.ui.benifit.BenifitFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.index.IndexFragment;
import com.calnorix.app.ui.index.SearchInSiteActivity;
import com.calnorix.app.ui.jfl.JFLFragment;
import com.calnorix.app.ui.mine.MineFragment;
import com.calnorix.app.ui.mine.myfanli.MyFanLiActivity;
import com.calnorix.app.ui.user.LoginFragment;
import com.ys.androidutils.CacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void theBottomTabsSwitchAndTheHomeTabTappedAgainGoesBackToAll() {
        MainActivity main = Launch.toMainScreen();
        ViewPager categories = (ViewPager) main.findViewById(R.id.viewpager);
        // The home category pager is moved to page 3 first, so the checks below can see whether
        // returning to the home tab keeps that page.
        categories.setCurrentItem(3);
        tap(main, R.id.rb_jfl);
        assertTrue(main.getCurrentFragment() instanceof JFLFragment);
        tap(main, R.id.rb_taobao_back);
        assertTrue(main.getCurrentFragment() instanceof TaoBaoBackFragment);
        tap(main, R.id.rb_shop_back);
        assertTrue(main.getCurrentFragment() instanceof BenifitFragment);
        tap(main, R.id.rb_mine);
        // Logged out, the mine tab shows the login fragment; after the demo login below, the same
        // tab shows MineFragment.
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);
        tap(main, R.id.rb_index);
        assertTrue(main.getCurrentFragment() instanceof IndexFragment);
        assertEquals(3, categories.getCurrentItem());
        // A second tap on the already selected home tab sends the category pager back to page 0.
        tap(main, R.id.rb_index);
        assertEquals(0, categories.getCurrentItem());

        Session.loginAsDemo();
        tap(main, R.id.rb_mine);
        assertTrue(main.getCurrentFragment() instanceof MineFragment);
    }

    @Test
    public void theSearchAndGoTopButtonsAndTheOneTimeGuideOverlay() {
        MainActivity main = Launch.toMainScreen();
        tap(main, R.id.btn_search_in_site);
        assertEquals(SearchInSiteActivity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());

        final ListView list = ((LQListView) main.findViewById(R.id.lvGoods)).getRefreshableView();
        // More than eight rows must have loaded before row 5 can be scrolled to the top.
        waitFor(() -> list.getCount() > 8);
        list.setSelectionFromTop(5, 0);
        waitFor(() -> list.getFirstVisiblePosition() == 5);
        tap(main, R.id.btn_go_top);
        waitFor(() -> list.getFirstVisiblePosition() <= 1);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_guide).getVisibility());
        tap(main, R.id.iv_guide);
        assertEquals(View.GONE, main.findViewById(R.id.ll_guide).getVisibility());
        // A second launch starts with the overlay already gone, so the guide is remembered as
        // seen.
        assertEquals(View.GONE, Launch.toMainScreen().findViewById(R.id.ll_guide).getVisibility());
    }

    @Test
    public void aLoggedInStartReportsTheDailyStartup() {
        Session.loginAsDemo();
        Launch.toMainScreen();
        // The expected date uses the default time zone and the yyyy-MM-dd form that the server
        // record is compared in.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> today.equals(Session.demoOnServer().getString("lastStartup")));
    }

    @Test
    public void theTradeReminderLeadsToMyRebate() {
        Trade trade = new Trade();
        trade.setRemark("您有一笔订单已付款");
        // The trade is cached under the key trade before the main screen starts, so the reminder
        // dialog is up at launch, and its button must open MyFanLiActivity.
        CacheUtils.saveObject(RuntimeEnvironment.getApplication(), trade, "trade");
        MainActivity main = Launch.toMainScreen();
        Launch.clickInDialog("马上查看");
        assertEquals(MyFanLiActivity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());
    }

    static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }
}
