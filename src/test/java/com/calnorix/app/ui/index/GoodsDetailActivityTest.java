/*
 * Robolectric tests that open GoodsDetailActivity for a goods id and check what it shows and where
 * its buy button leads. The open helper builds the launch intent with the goodsId and a jumpFrom
 * of 9. Each test waits for the title text to be filled before it touches the screen. One test
 * buys while logged in. The other taps buy while logged out, logs in, hands RESULT_OK back to the
 * activity and expects the same buy page, then opens id 9999 and waits for the not-found message.
 */
package com.calnorix.app.ui.index;

import android.app.Activity;
import android.content.Intent;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailActivityTest extends AppTest {
    private static GoodsDetailActivity open(int goodsId) {
        // Both extras go on one intent, and jumpFrom is fixed at 9 for every test here.
        return (GoodsDetailActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", goodsId).putExtra("jumpFrom", 9));
    }

    @Test
    public void showsTheGoodsAndBuysThemWithRebate() {
        Session.loginAsDemo();
        GoodsDetailActivity detail = open(101);
        // A non-empty title is the sign that the goods data has been bound, and the asserts below
        // read views that depend on it.
        waitFor(() -> detail.tvTitle.getText().length() > 0);
        assertEquals("夏季新款碎花连衣裙", detail.tvTitle.getText().toString());
        assertEquals("返20%", detail.tvFlPercent.getText().toString());
        detail.findViewById(R.id.tv_buy).performClick();
        Intent buy = Launch.nextStarted(detail);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        // Here u=10001 is written out by hand, while GoodsTest builds the same part from
        // user.getUid().
        assertEquals("http://tapp.demoapp.example/buy/101?u=10001", buy.getStringExtra("url"));
    }

    @Test
    public void aBuyLoggedOutGoesOnAfterLoginAndAMissingGoodsIsSaid() {
        GoodsDetailActivity detail = open(101);
        waitFor(() -> detail.tvTitle.getText().length() > 0);
        detail.findViewById(R.id.tv_buy).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Session.loginAsDemo();
        // The login is done before the result is delivered, so the session already holds the demo
        // user whose id ends the URL when the activity handles the result.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("http://tapp.demoapp.example/buy/101?u=10001", Launch.nextStarted(detail).getStringExtra("url"));

        GoodsDetailActivity missing = open(9999);
        // The not-found text is looked for among all visible texts, not in a fixed view, and the
        // test ends once it appears.
        waitFor(() -> Launch.visibleTexts(missing).contains("该商品不存在或已下架"));
    }
}
