/*
 * Starts SearchResultActivity and TaoBaoGoodsDetailActivity directly with keyword, tip and goodsId
 * extras. It checks that the results and the recommendation line show, and shows a SearchTipPopu
 * under the results list. It then follows the detail's buy button to the buy page while logged in.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Main-version screens that nothing opens, started with the extras their own code reads. */
public class UnlinkedScreensTest extends AppTest {

    @Test
    public void searchResultsListTheKeywordsGoodsAndTheTaobaoDetailBuys() {
        Session.loginAsDemo();
        SearchResultActivity results = (SearchResultActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(),
                SearchResultActivity.class).putExtra("keyword", "裙").putExtra("tip", "为您找到3件商品"));
        // Three goods match the keyword, and the tip extra is shown as given.
        waitFor(() -> results.data.size() == 3);
        assertTrue(Launch.visibleTexts(results).contains("为您找到3件商品"));
        // The popup is only shown, not asserted, so the call only has to finish without failing.
        new SearchTipPopu(results).showAsDropDown(results.findViewById(R.id.lv_s8), "可按销量排序");

        TaoBaoGoodsDetailActivity detail = (TaoBaoGoodsDetailActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(),
                TaoBaoGoodsDetailActivity.class).putExtra("goodsId", 101));
        waitFor(() -> Launch.visibleTexts(detail).contains("小编推荐：夏季新款碎花连衣裙"));
        detail.findViewById(R.id.btn_buy).performClick();
        Intent buy = Launch.nextStarted(detail);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        // contains is used because the logged-in URL can carry more after the goods id.
        assertTrue(buy.getStringExtra("url").contains("buy/101"));
    }
}
