/*
 * Drives the shop search screen from a keyword extra, through its result list and a login gate, to
 * the shop rebate page, and then runs a search with no hits. Clicking a result row is expected to
 * start login first. Only after the login result comes back with RESULT_OK does the screen start
 * ShopFLH5Activity, carrying the shop url, the session token and the rebate-rule path for shop 2.
 */
package com.calnorix.app.ui.backtools;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchShopTest extends AppTest {

    @Test
    public void aFoundShopOpensItsRebatePageAfterLogin() {
        SearchShopActivity search = (SearchShopActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(),
                SearchShopActivity.class).putExtra("key", "商城"));
        ListView rows = search.lvshop.getRefreshableView();
        waitFor(() -> search.data.size() == 3);
        assertEquals("家居优选商城", search.data.get(0).getName());

        rows.performItemClick(null, 1, 0);
        Intent login = Launch.nextStarted(search);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The token is read right after logging in, so the expected authToken extra matches the
        // session the screen sees when the login result arrives.
        String token = Session.loginAsDemo().getAuthToken();
        shadowOf(search).receiveResult(login, Activity.RESULT_OK, null);
        Intent shop = Launch.nextStarted(search);
        assertEquals(ShopFLH5Activity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("url").endsWith("shop/2"));
        assertEquals(token, shop.getStringExtra("authToken"));
        assertEquals("api/shop/GetFanRule?itemType=2&shopId=2", shop.getStringExtra("intro"));

        // The same screen is reused, so a new keyword must replace the earlier list with the
        // empty-result message that quotes that keyword.
        search.edtKeyword.setText("没有的店");
        search.btnSearch.performClick();
        waitFor(() -> Launch.visibleTexts(search).contains("没有找到“没有的店”相关的商城"));
    }
}
