/*
 * Tests of the super-search flow. It runs from the entry screen reached through MainActivity.jump
 * with target 13, to the results screen S8ResultActivity, its sales sort and its filter dialog
 * fragment, and on to a buy from the results. titles reads the activity's data list so results can
 * be compared as ordered lists. dialogView waits for the filter dialog fragment under its tag and
 * returns its view. The second test starts S8ResultActivity directly with a keyword extra.
 */
package com.calnorix.app.ui.index;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.NewS8Result;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class S8ResultTest extends AppTest {

    static List<String> titles(S8ResultActivity result) {
        List<String> titles = new ArrayList<>();
        // Titles are read in the data list's order, so an equals check against a list also checks
        // the order.
        for (NewS8Result.DataBean.ListBean bean : result.data) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    /** The view of the dialog fragment the activity shows under the tag, once it is shown. */
    public static View dialogView(FragmentActivity activity, String tag) {
        // A one-element array lets the lambda store the view it finds. The wait ends only when the
        // fragment is present and has a view, and that view is returned.
        View[] panel = new View[1];
        waitFor(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && (panel[0] = dialog.getView()) != null;
        });
        return panel[0];
    }

    @Test
    public void superSearchEntryOpensResultsThatSortBySalesFilterByShopAndCityAndBuy() {
        MainActivity main = Launch.toMainScreen();
        Traget target = new Traget();
        target.setTarget(13);
        main.jump(target);
        NewS8SearchActivity entry = (NewS8SearchActivity) Launch.start(Launch.nextStarted(main));
        entry.findViewById(R.id.btn_search).performClick();
        // An empty keyword shows a toast whose own view carries the message in tv_tip.
        assertEquals("搜索内容不能为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString());
        ((EditText) entry.findViewById(R.id.edt_keyword)).setText("裙");
        entry.findViewById(R.id.btn_search).performClick();
        // The results intent is started as its own activity, and three goods match the keyword.
        S8ResultActivity result = (S8ResultActivity) Launch.start(Launch.nextStarted(entry));
        waitFor(() -> result.data.size() == 3);

        result.rbSale.performClick();
        // the sales order is the keyword's own order here: wait for the sales answer itself (its loading dialog closes)
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        waitFor(() -> titles(result).equals(Arrays.asList("夏季新款碎花连衣裙", "雪纺长款连衣裙", "法式复古连衣裙")));

        // the filter panel: shop type 天猫, then 淘宝 with city 南京 (8th after 全部)
        result.btnFilter.performClick();
        View filter = dialogView(result, "GoodsFilterDialogFragment");
        GridView shops = (GridView) filter.findViewById(R.id.filterview_shop_type);
        // getView with a null convert view builds the cell for position 1, clicking it picks that
        // shop type, and submit applies the panel.
        shops.getAdapter().getView(1, null, shops).performClick();
        filter.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> titles(result).equals(Arrays.asList("夏季新款碎花连衣裙")));

        result.btnFilter.performClick();
        // The filter view is fetched again after reopening, not kept from the first round.
        filter = dialogView(result, "GoodsFilterDialogFragment");
        GridView cities = (GridView) filter.findViewById(R.id.filterview_sort);
        cities.getAdapter().getView(8, null, cities).performClick();
        filter.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> titles(result).equals(Arrays.asList("法式复古连衣裙")));

        ListView rows = result.lv_s8.getRefreshableView();
        // Position 1 is clicked with no view and id 0; the URL ending in buy/107 matches the one
        // goods left.
        rows.performItemClick(null, 1, 0);
        Intent buy = Launch.nextStarted(result);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        // The URL is the assert message, so a failure shows it.
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").endsWith("buy/107"));
    }

    @Test
    public void onTheAllTabTheFilterKeepsTheCityAndAMinimumPriceAloneIsAccepted() {
        Launch.toMainScreen();
        S8ResultActivity result = (S8ResultActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(), S8ResultActivity.class)
                .putExtra("keyword", "裙"));
        waitFor(() -> result.data.size() == 3);
        result.btnFilter.performClick();
        View filter = dialogView(result, "GoodsFilterDialogFragment");
        GridView cities = (GridView) filter.findViewById(R.id.filterview_sort);
        // The same city position 8 is used as above, now with only a minimum of 80 in the percent
        // range and no maximum.
        cities.getAdapter().getView(8, null, cities).performClick();
        ((EditText) filter.findViewById(R.id.edt_min_percent)).setText("80");
        filter.findViewById(R.id.tv_submit).performClick();
        // The single match shows that the city held and that the lone minimum was taken.
        waitFor(() -> titles(result).equals(Arrays.asList("法式复古连衣裙")));
    }
}
