/*
 * Follows the brand list into one brand and out to its coupon and goods buy pages, logged in as
 * the demo user. The brand row passes its id as zcId. The coupon opens the buy page with a ticket
 * URL built from that id and the coupon price. The goods list is moved to its first goods row
 * before the goods is clicked by its title.
 */
package com.calnorix.app.ui.index.brand;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrandTest extends AppTest {

    @Test
    public void theBrandListLeadsToABrandWithItsCouponsAndGoods() {
        User user = Session.loginAsDemo();
        Activity brands = Launch.start(new Intent(RuntimeEnvironment.getApplication(), BrandFanLiActivity.class));
        waitFor(() -> Launch.visibleTexts(brands).contains("美肤专场"));
        Launch.clickText(brands.getWindow().getDecorView(), "美肤专场");
        Intent intent = Launch.nextStarted(brands);
        assertEquals(ZCActivity.class.getName(), intent.getComponent().getClassName());
        // The brand id 1 shows up again as the zc value in the coupon URL below.
        assertEquals(1, intent.getIntExtra("zcId", 0));

        Activity brand = Launch.start(intent);
        waitFor(() -> Launch.visibleTexts(brand).contains("￥20"));
        // The coupon is found and clicked by its price text, which is also the price value in the
        // URL.
        Launch.clickText(brand.getWindow().getDecorView(), "￥20");
        Intent coupon = Launch.nextStarted(brand);
        assertEquals(GoodsBuyH5Activity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("http://tapp.demoapp.example/H5/ticket?zc=1&price=20", coupon.getStringExtra("url"));

        ListView goods = ((LQListView) brand.findViewById(R.id.lvGoods)).getRefreshableView();
        // Selecting the first row after the headers brings the goods into view, so clickText can
        // find its title.
        goods.setSelectionFromTop(goods.getHeaderViewsCount(), 0);
        waitFor(() -> Launch.visibleTexts(brand).contains("补水保湿面膜20片"));
        Launch.clickText(brand.getWindow().getDecorView(), "补水保湿面膜20片");
        Intent buy = Launch.nextStarted(brand);
        // The URL must end with goods id 601 and the logged-in user's id, and it is the assert
        // message on failure.
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").endsWith("buy/601?u=" + user.getUid()));
    }
}
