/*
 * Drives the JFL tab and its second-level menu screen against the test backend, checking what they
 * display and which screens their taps start. shownPage is the shared entry point. It searches the
 * JFL fragment's child fragments for the goods page of one category, once that page is visible and
 * holds data, and both tests start from it. ids reduces a goods list to its item ids and skips
 * entries without a taobao item, so a loaded list can be compared with a plain list of numbers.
 */
package com.calnorix.app.ui.jfl;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.index.S8ResultTest;
import com.calnorix.app.ui.main.MainActivity;
import com.ys.androidutils.view.NGridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class JFLTabTest extends AppTest {

    /** The shown goods page of the JFL tab, once its first page of goods has arrived. */
    static JFLGoodsFragment shownPage(MainActivity main, int category) {
        // A one-element array is a holder the lambda can write to, since Java lambdas can only
        // capture effectively final locals.
        JFLGoodsFragment[] page = new JFLGoodsFragment[1];
        waitFor(() -> {
            // The tag is the int constant turned into a String.
            Fragment jfl = main.getSupportFragmentManager().findFragmentByTag(MainActivity.JFL_FRAGMENT_TAG + "");
            for (Fragment f : jfl.getChildFragmentManager().getFragments()) {
                // A page qualifies only when its classifyId argument matches, it is the page the
                // user sees and its first goods have arrived; if several qualify, the last in the
                // child list wins.
                if (f instanceof JFLGoodsFragment && f.getArguments().getInt("classifyId") == category
                        && f.getUserVisibleHint() && !((JFLGoodsFragment) f).data.isEmpty()) {
                    page[0] = (JFLGoodsFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void tabShowsTheChannelGoodsSwitchesToGridAndBuysAGoods() {
        Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        main.findViewById(R.id.rb_jfl).performClick();
        JFLGoodsFragment page = shownPage(main, 1);
        List<String> texts = Launch.visibleTexts(main);
        assertTrue(texts.containsAll(Arrays.asList("纯棉宽松短袖T恤女", "巨返")));
        // The pattern accepts 47 or 48 hours left plus any minutes, so the check holds whichever
        // side of the hour the clock is on when the row is bound.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("剩4[78]小时\\d+分"))); // the countdown
        RecyclerView list = page.rv_goods.getRefreshableView();
        assertSame(page.recyclerJFLAdapter, list.getAdapter());
        // serverTimeDiff is static state read across the app, so the old value is kept here and
        // put back once the check is done; otherwise later steps would see ended goods.
        long diff = LQApplication.serverTimeDiff;
        // 3 * 24 * 3600 * 1000L is 259,200,000 ms, and the L makes the product a long.
        LQApplication.serverTimeDiff += 3 * 24 * 3600 * 1000L; // three days on, the goods have ended
        // Rebinding every row makes the adapter read the shifted clock.
        page.recyclerJFLAdapter.notifyDataSetChanged();
        waitFor(() -> {
            // An entry of item type 111 is the header row (the second test reads its holder as a
            // HeaderViewHolder), so the first goods sits at position 1 when one leads the list.
            // The wait ends when that goods row no longer shows its countdown.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(page.data.get(0).getAppItemType() == 111 ? 1 : 0);
            return row instanceof RecyclerJFLAdapter.Item1ViewHolder && !((RecyclerJFLAdapter.Item1ViewHolder) row).count_white.isShown();
        });
        LQApplication.serverTimeDiff = diff;

        // The same RecyclerView stays in place while the sort control swaps its adapter for the
        // grid one.
        page.getView().findViewById(R.id.layoutSort).performClick();
        waitFor(() -> list.getAdapter() == page.jflGridAdapter);

        int first = page.data.get(0).getAppItemType() == 111 ? 1 : 0;
        IndexGoods goods = page.data.get(first);
        // The holder is looked up in the grid just switched to, and its click must start the buy
        // page for that goods' item id.
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent buy = Launch.nextStarted(main);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").contains("buy/" + goods.getTaobaoItem().getId()));

        // the banner header nothing adds: its banner (place 22) opens the banner's page
        ViewPager banners = (ViewPager) new JFLHeaderHelper(main).getHeaderView().findViewById(R.id.vp_banner);
        // A freshly built header loads its banners by itself, so the pager must first have at
        // least one page. instantiateItem then builds the first page's view directly, without the
        // pager laying it out, and clicking it must start the banner's web page.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        assertEquals("http://tapp.demoapp.example/H5/fanRule", Launch.nextStarted(main).getStringExtra("url"));
    }

    /**
     * Entries with a null taobao item add nothing, so a list that begins with a header compares
     * equal to one without.
     */
    static List<Integer> ids(List<IndexGoods> goods) {
        List<Integer> ids = new ArrayList<>();
        for (IndexGoods g : goods) {
            if (g.getTaobaoItem() != null) {
                ids.add(g.getTaobaoItem().getId());
            }
        }
        return ids;
    }

    @Test
    public void categoryHeaderMenuOpensTheSecondMenuWhoseFilterNarrowsTheGoods() {
        // No login here, unlike the first test.
        MainActivity main = Launch.toMainScreen();
        main.findViewById(R.id.rb_jfl).performClick();
        shownPage(main, 1);
        JFLFragment jfl = (JFLFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.JFL_FRAGMENT_TAG + "");
        // Page index 3 of the JFL pager holds category 5, the page shownPage waits for next.
        jfl.viewpager.setCurrentItem(3);
        JFLGoodsFragment food = shownPage(main, 5);
        // Category 5 is served with goods 302 and 304, in that order.
        assertEquals(Arrays.asList(302, 304), ids(food.data));
        // Pulling down reloads the page. The reloaded list starts with a header entry of item type
        // 111, which the wait checks before the header's menu grid is read.
        food.onPullDownToRefresh(food.rv_goods);
        waitFor(() -> food.data.get(0).getAppItemType() == 111);
        RecyclerView list = food.rv_goods.getRefreshableView();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        NGridView menu = ((RecyclerJFLAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).gv_module;
        // A null view at position 0 stands for a tap on the first menu entry, which must start the
        // second menu for sub-category 31.
        menu.performItemClick(null, 0, 0);
        Intent snacks = Launch.nextStarted(main);
        assertEquals(31, snacks.getIntExtra("subCategory", 0));

        // The screen is built from the captured intent, and the sub-category shows only goods 302.
        JFLSecondMenu second = (JFLSecondMenu) Launch.start(snacks);
        assertEquals("零食", second.tvTitle.getText().toString());
        waitFor(() -> ids(second.data).equals(Arrays.asList(302)));
        // Sorting by newest opens a dialog; after it closes, the single goods is unchanged.
        second.findViewById(R.id.rb_new).performClick();
        Dialog sorting = ShadowDialog.getLatestDialog();
        waitFor(() -> !sorting.isShowing());
        assertEquals(Arrays.asList(302), ids(second.data));
        // The filter dialog is found by its fragment tag. After a percent range of 42 to 50 is
        // submitted, the list holds only goods 304.
        second.btnFilter2.performClick();
        View filter = S8ResultTest.dialogView(second, "SearchFilterDialogFragment");
        ((EditText) filter.findViewById(R.id.edt_min_percent)).setText("42");
        ((EditText) filter.findViewById(R.id.edt_max_percent)).setText("50");
        filter.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ids(second.data).equals(Arrays.asList(304)));
    }
}
