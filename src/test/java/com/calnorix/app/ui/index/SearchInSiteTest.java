/*
 * Tests of the in-site search opened from the home search button. They cover results from the
 * server, the keyword history, the empty-keyword cancel, the no-match offer of the S8 search and a
 * buy from a found goods. open clicks the button and starts the intent it fired. search also types
 * the keyword and presses search. firstCell takes the first goods cell out of a grid row view.
 */
package com.calnorix.app.ui.index;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.backtools.S8SearchActivity;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchInSiteTest extends AppTest {

    static SearchInSiteActivity open(MainActivity main) {
        main.findViewById(R.id.btn_search_in_site).performClick();
        // Each call starts a new SearchInSiteActivity from the intent the button fired.
        return (SearchInSiteActivity) Launch.start(Launch.nextStarted(main));
    }

    static SearchInSiteActivity search(MainActivity main, String keyword) {
        SearchInSiteActivity search = open(main);
        search.edtKeyword.setText(keyword);
        search.btnSearch.performClick();
        return search;
    }

    /** The first goods cell of the result grid (row 0 is the pull-to-refresh header). */
    static View firstCell(SearchInSiteActivity search) {
        ListView rows = search.lvGoods.getRefreshableView();
        // A grid row is a layout whose first child holds the cells, so child 0 of child 0 is the
        // first cell.
        return ((ViewGroup) ((ViewGroup) rows.getAdapter().getView(1, null, rows)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void keywordShowsServerGoodsAndIsKeptInTheHistoryUntilCleared() {
        MainActivity main = Launch.toMainScreen();
        SearchInSiteActivity search = search(main, "裙");
        waitFor(() -> Launch.visibleTexts(search).contains("法式复古连衣裙"));
        assertTrue(Launch.visibleTexts(search).containsAll(Arrays.asList("夏季新款碎花连衣裙", "雪纺长款连衣裙")));
        // The history panel is hidden while results are shown.
        assertFalse(search.llHistory.isShown());

        SearchInSiteActivity again = open(main);
        // A fresh screen shows the history, with the last keyword first.
        assertTrue(again.llHistory.isShown());
        assertEquals("裙", again.lvHistory.getAdapter().getItem(0));
        again.findViewById(R.id.btn_clear).performClick();
        assertFalse(again.llHistory.isShown());
        // After clearing, a newly opened screen shows its empty view tvNull.
        assertTrue(open(main).tvNull.isShown());
        // an empty keyword searches nothing: the button reads 取消 and closes the screen
        again.btnSearch.performClick();
        assertEquals("取消", again.btnSearch.getText().toString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void noMatchOffersTheS8SearchAndAFoundGoodsIsBoughtLoggedIn() {
        MainActivity main = Launch.toMainScreen();
        SearchInSiteActivity search = search(main, "耳机壳");
        waitFor(() -> Launch.visibleTexts(search).contains("没有找到与“耳机壳”相关的宝贝"));
        search.findViewById(R.id.tv_nolike_null).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog is left through its 跳过 choice, and the S8 search then starts with the same
        // keyword.
        Launch.clickText(ask.getWindow().getDecorView(), "跳过");
        Intent s8 = Launch.nextStarted(search);
        assertEquals(S8SearchActivity.class.getName(), s8.getComponent().getClassName());
        assertEquals("耳机壳", s8.getStringExtra("keyword"));

        // Logging in first lets the found goods lead to the buy page.
        Session.loginAsDemo();
        SearchInSiteActivity found = search(main, "充电宝");
        waitFor(() -> Launch.visibleTexts(found).contains("20000毫安充电宝"));
        firstCell(found).performClick();
        Intent buy = Launch.nextStarted(found);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        // contains is used because a logged-in buy URL carries a u parameter after the id, as in
        // GoodsTest.
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").contains("buy/501"));
    }
}
