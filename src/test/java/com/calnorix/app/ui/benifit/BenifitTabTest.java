/*
 * Exercises the 返利 tab of the main screen: its channel pages of goods, the rate filter dialog,
 * buying from a row, the in-site search button, a channel's sub-menu, and the new-goods notice
 * posted as an event. shownPage polls the tab's child fragments for the visible, filled
 * GoodsListFragment of a category. titles reads that page's goods by reflection, so the tests
 * depend on the adapter nesting: header wrapper, then row adapter, then goods adapter. The first
 * pager page holds category 1, and the second page is expected to hold category 3.
 */
package com.calnorix.app.ui.benifit;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calnorix.app.R;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.index.Increment;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.index.S8ResultTest;
import com.calnorix.app.ui.index.SearchInSiteActivity;
import com.calnorix.app.ui.index.SecondMenuActivity;
import com.calnorix.app.ui.jfl.GoodsListFragment;
import com.calnorix.app.ui.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BenifitTabTest extends AppTest {

    /** The shown goods page of the host's tab fragment, once its goods have arrived. */
    public static GoodsListFragment shownPage(Fragment tab, int category) {
        GoodsListFragment[] page = new GoodsListFragment[1];
        // The loop keeps the last match rather than the first. A page only counts once it is
        // user-visible and its list is non-empty, so an empty or off-screen page of the same
        // category is passed over.
        waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof GoodsListFragment && f.getArguments().getInt("classifyId") == category
                        && f.getUserVisibleHint() && !titles(f).isEmpty()) {
                    page[0] = (GoodsListFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The goods the page's grid holds (the rows adapter wraps a grid adapter of two goods a row). */
    static List<String> titles(Fragment page) {
        ListView rows = ((LQListView) page.getView().findViewById(R.id.lv_goods)).getRefreshableView();
        List<String> titles = new ArrayList<>();
        try {
            // The goods adapter sits in the private field adapter of MultiItemRowListAdapter,
            // which is inside the HeaderViewListAdapter. Reading it through reflection makes
            // titles count goods rather than rows of two.
            Field wrapped = MultiItemRowListAdapter.class.getDeclaredField("adapter");
            wrapped.setAccessible(true);
            ListAdapter goods = (ListAdapter) wrapped.get(((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter());
            for (int i = 0; i < goods.getCount(); i++) {
                titles.add(((IndexGoods) goods.getItem(i)).getTaobaoItem().getTitle());
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field turns into an assertion failure that carries the
            // reflection cause.
            throw new AssertionError(e);
        }
        return titles;
    }

    @Test
    public void tabListsTheChannelGoodsTheRateFilterNarrowsThemSearchAndBuy() {
        Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        main.findViewById(R.id.rb_shop_back).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.BENIFIT_FRAGMENT_TAG + "") != null);
        BenifitFragment tab = (BenifitFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.BENIFIT_FRAGMENT_TAG + "");
        GoodsListFragment all = shownPage(tab, 1);
        // Six goods show before filtering. After entering 30 and 50, only three are expected to
        // remain, in the listed order.
        assertEquals(6, titles(all).size());

        tab.btn_filter.performClick();
        View filter = S8ResultTest.dialogView(main, "SearchFilterDialogFragment");
        ((EditText) filter.findViewById(R.id.edt_min_percent)).setText("30");
        ((EditText) filter.findViewById(R.id.edt_max_percent)).setText("50");
        filter.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> titles(all).equals(Arrays.asList("网红辣条零食组合", "桌面收纳盒三件套", "快充数据线三合一")));

        ListView rows = ((LQListView) all.getView().findViewById(R.id.lv_goods)).getRefreshableView();
        // Position getHeaderViewsCount() is the first data row, and the adapter builds its view
        // directly. Inside the row, the first child group holds the first good's view, and
        // clicking it opens the buy page for goods 302.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0).performClick();
        Intent buy = Launch.nextStarted(main);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").contains("buy/302"));

        tab.btnRight.performClick();
        assertEquals(SearchInSiteActivity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());

        tab.viewpager.setCurrentItem(1);
        GoodsListFragment women = shownPage(tab, 3);
        GridView menu = (GridView) women.getView().findViewById(R.id.gv_module);
        // The module grid fills after the page shows, so the click waits until all three entries
        // are present; entry 0 is expected to carry sub-category 11.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 3);
        menu.performItemClick(null, 0, 0);
        Intent dresses = Launch.nextStarted(main);
        assertEquals(SecondMenuActivity.class.getName(), dresses.getComponent().getClassName());
        assertEquals(11, dresses.getIntExtra("subCategory", 0));
    }

    @Test
    public void theNewGoodsNoticeShowsInTheServersColour() {
        MainActivity main = Launch.toMainScreen();
        main.findViewById(R.id.rb_shop_back).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.BENIFIT_FRAGMENT_TAG + "") != null);
        BenifitFragment tab = (BenifitFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.BENIFIT_FRAGMENT_TAG + "");
        shownPage(tab, 1);
        // The notice reaches the tab through EventInfo.postEvent under INCREMENT3, with no network
        // call.
        Increment notice = new Increment();
        notice.setText("为您更新了6件新品");
        notice.setOpacity(0.9f);
        notice.setInterval(900);
        notice.setBgColor(new int[]{255, 78, 73});
        EventInfo.postEvent(EventInfo.INCREMENT3, notice);
        waitFor(() -> tab.rl_increment.getVisibility() == View.VISIBLE);
        // The RGB triple 255, 78, 73 becomes 0xFF4E49. The alpha is FF, so the 0.9 opacity does
        // not show in the background colour.
        assertEquals(0xFFFF4E49, ((ColorDrawable) tab.rl_increment.getBackground()).getColor());
    }
}
