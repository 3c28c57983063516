/*
 * Adds rebate-tool fragments to the main screen's container and drives them against the stub
 * backend. One test switches the tools page to its mall tab, loads the shop list for category 4
 * and shows the video dialog. The other two type a keyword into the two child search pages of the
 * combined fragment. They check that one page opens the search results screen and the other opens
 * an H5 screen with the keyword percent-encoded in its URL. They also check that a search started
 * while logged out goes to the login screen first and runs once an OK result comes back.
 */
package com.calnorix.app.ui.backtools;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.index.SearchResultActivity;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rebate-tool pages nothing in the app hosts, each put in the main screen as its code expects. */
public class BackToolsPagesTest extends AppTest {

    /**
     * commitNow attaches the fragment synchronously, so its views exist when this returns; the
     * page is added on top of whatever already fills fl_main.
     */
    static <F extends Fragment> F host(MainActivity main, F page) {
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, page).commitNow();
        return page;
    }

    @Test
    public void mallPagesListTheServersShops() {
        MainActivity main = Launch.toMainScreen();
        BackToolsFragment tools = host(main, new BackToolsFragment());
        tools.rbScFl.performClick();
        // The mall tab's list loads asynchronously, so the wait ends when one of its shop names is
        // on screen.
        waitFor(() -> Launch.visibleTexts(main).contains("天猫超市"));

        ShopFragment shops = ShopFragment.newInstance(4);
        shops.setUserVisibleHint(true); // as a pager shows its page
        host(main, shops);
        // The backend serves two shops for category 4, and the first must keep the name the server
        // gives it.
        waitFor(() -> shops.data.size() == 2 && "美妆旗舰商城".equals(shops.data.get(0).getName()));
        new TouchVideoPlayDialog(main, "http://tapp.demoapp.example/video.mp4").show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void defaultAndJdPagesSearchTheKeyword() {
        // Logging in before launch lets the search go straight to the results screen instead of
        // asking for login.
        Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        TaoBaoJDFLFragment both = host(main, new TaoBaoJDFLFragment());
        // The combined page creates its two child pages itself; the search fields are read only
        // after both exist.
        waitFor(() -> both.getChildFragmentManager().getFragments().size() == 2);
        MoRenItemFragment taobao = (MoRenItemFragment) both.getChildFragmentManager().getFragments().get(0);
        taobao.edtKeyWord.setText("裙");
        taobao.btnSearch.performClick();
        Intent results = Launch.nextStarted(main);
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("裙", results.getStringExtra("keyword"));

        JDBackFragment jd = (JDBackFragment) both.getChildFragmentManager().getFragments().get(1);
        jd.edtKeyWord.setText("耳机");
        // Runs the main looper so the text change is handled before the search button is tapped.
        waitFor(() -> true);
        jd.getView().findViewById(R.id.btn_search).performClick();
        Intent page = Launch.nextStarted(main);
        assertEquals(ShopFLH5Activity.class.getName(), page.getComponent().getClassName());
        // The keyword is sent as UTF-8 percent-encoding inside the search URL.
        assertEquals("http://tapp.demoapp.example/jd/search?q=%E8%80%B3%E6%9C%BA", page.getStringExtra("url"));
    }

    @Test
    public void aSearchThatAskedForTheLoginRunsOnceLoggedIn() {
        MainActivity main = Launch.toMainScreen();
        TaoBaoJDFLFragment both = host(main, new TaoBaoJDFLFragment());
        waitFor(() -> both.getChildFragmentManager().getFragments().size() == 2);
        MoRenItemFragment taobao = (MoRenItemFragment) both.getChildFragmentManager().getFragments().get(0);
        taobao.edtKeyWord.setText("裙");
        taobao.btnSearch.performClick();
        Intent login = Launch.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Session.loginAsDemo();
        // The login is done through Session rather than on the login screen; feeding RESULT_OK
        // back to the main activity is what runs the pending search.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        Intent results = Launch.nextStarted(main);
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("裙", results.getStringExtra("keyword"));
    }
}
