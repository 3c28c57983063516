/*
 * Opens channels through MainActivity.jump with target 5 and the channel id as jumpId, and checks
 * which fragment each ChannelActivity hosts in fm_channel. Channel 1 hosts JFLFragment, whose
 * first child page must become a JFLGoodsFragment. Channel 2 hosts BenifitFragment, whose page is
 * fetched with BenifitTabTest.shownPage, and one goods cell there is clicked through to the buy
 * page.
 */
package com.calnorix.app.ui.index.classify;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.benifit.BenifitFragment;
import com.calnorix.app.ui.benifit.BenifitTabTest;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.jfl.JFLFragment;
import com.calnorix.app.ui.jfl.JFLGoodsFragment;
import com.calnorix.app.ui.jfl.GoodsListFragment;
import com.calnorix.app.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChannelTest extends AppTest {

    static ChannelActivity openChannel(MainActivity main, int channelId) {
        Traget target = new Traget();
        target.setTarget(5);
        target.setJumpId(channelId);
        main.jump(target);
        // jump only fires the intent, and the channel screen is started here from it.
        return (ChannelActivity) Launch.start(Launch.nextStarted(main));
    }

    @Test
    public void aChannelOpensItsPagesInTheMatchingHostAndItsGoodsAreBought() {
        Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        ChannelActivity jfl = openChannel(main, 1);
        Fragment page = jfl.getSupportFragmentManager().findFragmentById(R.id.fm_channel);
        assertTrue(page instanceof JFLFragment);
        assertTrue(Launch.visibleTexts(jfl).contains("九块九"));
        // The child fragment's type is waited for, not asserted at once.
        waitFor(() -> page.getChildFragmentManager().getFragments().get(0) instanceof JFLGoodsFragment);

        ChannelActivity benefit = openChannel(main, 2);
        Fragment tab = benefit.getSupportFragmentManager().findFragmentById(R.id.fm_channel);
        assertTrue(tab instanceof BenifitFragment);
        assertTrue(Launch.visibleTexts(benefit).contains("福利社"));
        // Page 1 of the benefit tab is taken through the helper BenifitTabTest uses.
        GoodsListFragment all = BenifitTabTest.shownPage(tab, 1);
        ListView rows = ((LQListView) all.getView().findViewById(R.id.lv_goods)).getRefreshableView();
        // The row at the header count is built with a null convert view, and its first cell is
        // child 0 of its first child.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0).performClick();
        Intent buy = Launch.nextStarted(benefit);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        // contains is used because a logged-in buy URL can carry the user parameter after the
        // goods id.
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").contains("buy/104"));
    }
}
