/*
 * Tests MainActivity.jump, which turns a Traget into a new screen, a tab or a page change, and the
 * two kinds of incoming link that end in that routing. Each table row pairs a target type and jump
 * id with the expected activity. Types 1, 4, 5 and 14 are checked separately because they change
 * the main screen itself or carry a channel. drain discards earlier starts, so that
 * Launch.nextStarted sees only the start under test. resolved gives a link intent the activity the
 * manifest picks for it.
 */
package com.calnorix.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.Channel;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.benifit.BenifitFragment;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.index.NewS8SearchActivity;
import com.calnorix.app.ui.index.ShopGoodsDetailActivity;
import com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity;
import com.calnorix.app.ui.index.brand.BrandFanLiActivity;
import com.calnorix.app.ui.index.brand.ZCActivity;
import com.calnorix.app.ui.index.classify.ChannelActivity;
import com.calnorix.app.ui.jfl.JFLFragment;
import com.calnorix.app.ui.mine.myfanli.MyFanLiActivity;
import com.calnorix.app.ui.sign.SignGetMoneyActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.calnorix.app.ui.user.LoginFragment;
import com.ys.androidutils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity.jump(Traget): the router behind banners, menus, adverts, pushes and links. */
public class RouterTest extends AppTest {

    @Test
    public void eachTargetTypeReachesItsScreen() {
        Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        // Launching the main screen may itself start screens, so these are drained and each jump
        // below is matched with its own start.
        drain();
        // Each row is {target type, jump id, expected activity}; type 3 opens the buy page with
        // jump id 1 and the plain web page with 0.
        Object[][] screens = {{2, 1, ZCActivity.class}, {3, 1, GoodsBuyH5Activity.class}, {3, 0, H5WebShowActivity.class},
                {6, 101, TaoBaoGoodsNewDetailActivity.class}, {7, 102, TaoBaoGoodsNewDetailActivity.class},
                {8, 0, MyFanLiActivity.class}, {9, 0, SignGetMoneyActivity.class}, {10, 0, BrandFanLiActivity.class},
                {11, 0, MyFanLiActivity.class}, {12, 306, ShopGoodsDetailActivity.class}, {13, 0, NewS8SearchActivity.class}};
        for (Object[] screen : screens) {
            main.jump(target((Integer) screen[0], (Integer) screen[1]));
            Intent next = Launch.nextStarted(main);
            assertEquals(((Class<?>) screen[2]).getName(), next.getComponent().getClassName());
            // Jump ids above 100 are goods ids and must come through as the goodsId extra; for
            // example, the type 12 row passes 306.
            if ((Integer) screen[1] > 100) {
                assertEquals(screen[1], next.getIntExtra("goodsId", 0));
            }
        }

        // Type 1 with jump id 5 moves the home category pager to page 3, and type 4 treats the
        // jump id as a bottom-tab fragment tag.
        main.jump(target(1, 5));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        main.jump(target(4, MainActivity.JFL_FRAGMENT_TAG));
        assertTrue(main.getCurrentFragment() instanceof JFLFragment);
        main.jump(target(14, 0));
        assertTrue(main.getCurrentFragment() instanceof BenifitFragment);
        // Type 5 builds a Channel from the jump id and passes it as a parcel.
        main.jump(target(5, 1));
        Intent channel = Launch.nextStarted(main);
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(1, ((Channel) channel.getParcelableExtra("channel")).getChannelId());
    }

    @Test
    public void aTargetThatAsksForLoginGoesThroughLoginFirst() {
        MainActivity main = Launch.toMainScreen();
        drain();
        // Logged out, type 11 shows the login fragment in place, where the logged-in table expects
        // MyFanLiActivity.
        main.jump(target(11, 0));
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);

        Traget sign = target(9, 0);
        // The login flag makes jump start LoginActivity first; the target itself opens only when
        // that activity's result comes back.
        sign.setLogin(true);
        main.jump(sign);
        Intent login = Launch.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Session.loginAsDemo();
        // Feeding RESULT_OK for the login intent, after logging in, makes the main screen go on to
        // the held target and start SignGetMoneyActivity.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(SignGetMoneyActivity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void appLinksOpenTheirPageByType() {
        String page = "http://tapp.demoapp.example/H5/help";
        // pages[t - 1] is the screen expected for link type t, so t = 4 expects ShopFLH5Activity.
        // Every type must pass the url through unchanged.
        Class<?>[] pages = {GoodsBuyH5Activity.class, H5WebShowActivity.class, H5WebShowActivity.class,
                ShopFLH5Activity.class, H5WebShowActivity.class};
        for (int t = 1; t <= 5; t++) {
            Intent link = resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("liquapp://open?t=" + t + "&url=" + Uri.encode(page))));
            // Each round binds the float service and drains earlier starts again, since each link
            // launches its own activity.
            Launch.serveBinding(FloatViewService.class);
            drain();
            Activity main = Launch.start(link);
            Intent opened = Launch.nextStarted(main);
            assertEquals(pages[t - 1].getName(), opened.getComponent().getClassName());
            assertEquals(page, opened.getStringExtra("url"));
        }
        // A link without t opens no page and leaves the user on the main screen itself.
        Intent untyped = resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("liquapp://open?url=" + Uri.encode(page))));
        Launch.serveBinding(FloatViewService.class);
        drain();
        assertTrue(Launch.start(untyped) instanceof MainActivity);
    }

    @Test
    public void aShopLinkWithATargetParamOpensItAfterTheSplash() {
        // guide2 is set before the start. The chain below expects the link's first screen to lead
        // straight to the main screen, which then opens the target.
        SharedPrefsUtils.putValue(RuntimeEnvironment.getApplication(), "guide2", true);
        // The target travels in the link as URL-encoded JSON under param, and type 10 must end on
        // BrandFanLiActivity.
        String param = Uri.encode(JSON.toJSONString(target(10, 0)));
        Intent link = resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("http://touch.shop.example/go?param=" + param)));
        Launch.serveBinding(FloatViewService.class);
        Activity main = Launch.start(Launch.nextStarted(Launch.start(link)));
        assertEquals(BrandFanLiActivity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());
    }

    static Traget target(int type, int jumpId) {
        Traget traget = new Traget();
        traget.setTarget(type);
        traget.setJumpId(jumpId);
        // Every target gets a fixed web address, so types that open a web page have a url to load.
        traget.setH5Url("http://tapp.demoapp.example/H5/newbie");
        return traget;
    }

    /** The intent with the component the manifest's filters pick for it. */
    static Intent resolved(Intent intent) {
        // resolveActivity returns the component whose intent filter matches, or null when none
        // does; setting it tells Launch.start which activity to build.
        return intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
    }

    /** Forgets the screens started so far. */
    static void drain() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }
}
