/*
 * Drives the S8 search screen for one keyword against the stub backend's three goods, checking the
 * default list, the sales-sorted list and the filtered lists. filter() plays the select screen's
 * part by hand: it opens the screen from the filter button, sets the check box, the low price and
 * a location row, confirms, and passes the result intent back to the search screen. Tapping a
 * result row opens the buy page for that good. The second test recreates the select screen and
 * checks that its confirm button still finishes it.
 */
package com.calnorix.app.ui.backtools;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.NewS8Result;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class S8SearchTest extends AppTest {

    /**
     * Lists the page's loaded titles in display order.
     */
    static List<String> titles(S8Fragment page) {
        List<String> titles = new ArrayList<>();
        for (NewS8Result.DataBean.ListBean bean : page.data) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    /** Opens the select screen from the filter button, sets it up and hands its result back. */
    static void filter(S8SearchActivity search, boolean tmall, String low, int locationRow) {
        // tvRight is the filter button, which opens the select screen for a result.
        search.tvRight.performClick();
        Intent asked = Launch.nextStarted(search);
        S8SelectActivity select = (S8SelectActivity) Launch.start(asked);
        select.s8SelectFragment.getCkTmll().setChecked(tmall);
        select.s8SelectFragment.getEdtLowPrice().setText(low);
        select.rbLocation.performClick();
        ListView locations = select.s8LocationFragment.lv;
        waitFor(() -> locations.getAdapter() != null);
        // The row index counts the list's header rows as well, and is passed to the list
        // unchanged.
        locations.performItemClick(null, locationRow, 0);
        select.findViewById(R.id.btn_confirm).performClick();
        // Confirm must finish the select screen, which sets the result intent read on the next
        // line.
        assertTrue(select.isFinishing());
        // Robolectric does not pass the result between activities built separately, so the test
        // hands the select screen's result intent to the search screen.
        shadowOf(search).receiveResult(asked, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    @Test
    public void keywordPagesSortBySalesTheSelectScreenFiltersAndARowBuys() {
        S8SearchActivity search = (S8SearchActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(),
                S8SearchActivity.class).putExtra("keyword", "裙"));
        assertEquals("裙", search.tvTitle.getText().toString());
        waitFor(() -> search.s8FragmentForDefault.data.size() == 3);
        S8Fragment all = search.s8FragmentForDefault;
        // A null view is accepted here; page 2 adds nothing, so the list keeps its three goods.
        all.onPullUpToRefresh(null); // page 2 has nothing more
        // The wait ends either when the page counter is cleared or when the list size changes; the
        // next assertion shows which one happened.
        waitFor(() -> all.page == null || all.data.size() != 3);
        assertEquals(3, all.data.size());

        search.rbXiaoliang.performClick();
        waitFor(() -> search.s8FragmentForXiaoLiang != null && search.s8FragmentForXiaoLiang.data.size() == 3);
        S8Fragment sales = search.s8FragmentForXiaoLiang;
        assertEquals(Arrays.asList("夏季新款碎花连衣裙", "雪纺长款连衣裙", "法式复古连衣裙"), titles(sales));
        // A second tap on the sales tab reverses the order, so the last title moves to the top.
        search.rbXiaoliang.performClick();
        waitFor(() -> titles(sales).get(0).equals("法式复古连衣裙"));

        // Check box on, no low price and location row 0 leave a single good.
        filter(search, true, "", 0);
        waitFor(() -> titles(sales).equals(Arrays.asList("夏季新款碎花连衣裙")));
        // no Tmall, from 80 yuan, city 南京 (rows: header, 2 areas, header, then the cities: 南京 is the 8th)
        filter(search, false, "80", 11);
        waitFor(() -> titles(sales).equals(Arrays.asList("法式复古连衣裙")));

        ListView rows = ((LQListView) sales.getView().findViewById(R.id.lvGoods)).getRefreshableView();
        // The first data row sits right after the list's header views.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent buy = Launch.nextStarted(search);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        // The assertion message prints the URL on failure; it must end with the remaining good's
        // buy path.
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").endsWith("buy/107"));
    }

    @Test
    public void theSelectScreenStillHandsItsChoiceBackAfterItIsRecreated() {
        // setup() creates, starts and resumes the activity; recreate() then tears it down and
        // builds it again, so its fragment fields must be filled again.
        ActivityController<S8SelectActivity> controller = Robolectric.buildActivity(S8SelectActivity.class).setup();
        controller.recreate();
        S8SelectActivity select = controller.get();
        // The fragment fields are set again only after the recreated activity has rebuilt its
        // fragments.
        waitFor(() -> select.s8SelectFragment != null && select.s8LocationFragment != null);
        select.findViewById(R.id.btn_confirm).performClick();
        assertTrue(select.isFinishing());
    }
}
