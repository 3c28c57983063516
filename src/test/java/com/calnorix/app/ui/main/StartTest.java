/*
 * Follows app start-up from the launcher intent. The guide appears on a first run only, and the
 * home list is filled from the backend's catalog. The cached splash ad shows as a second splash
 * with a countdown, a skip button and a counted tap. A push target is carried through the guide to
 * the main screen. launch builds each start from the package's launch intent with an optional
 * traget extra, and Launch.path records which activities a start passed through.
 */
package com.calnorix.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.index.brand.ZCActivity;
import com.ys.androidutils.CacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstRunPassesTheGuideLaterRunsGoStraightToTheHomeListOfServerGoods() {
        Launch.toMainScreen();
        // The first start passes the guide; a second start in the same test goes from the splash
        // straight to the main screen.
        assertEquals(Arrays.asList("SplashActivity", "GuideActivity", "MainActivity"), Launch.path);

        final MainActivity main = Launch.toMainScreen();
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), Launch.path);

        final ListView list = ((LQListView) main.findViewById(R.id.lvGoods)).getRefreshableView();
        // The wait ends once the adapter holds a row beyond its headers and footers, so the first
        // goods sits at index getHeaderViewsCount.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        IndexGoods first = (IndexGoods) list.getAdapter().getItem(list.getHeaderViewsCount());
        Set<String> served = new HashSet<>();
        // The titles the backend serves under catalog form the set the shown goods must come from.
        for (Object goods : JSON.parseObject(TestBackend.json("catalog")).getJSONArray("goods")) {
            served.add(((JSONObject) goods).getString("title"));
        }
        assertTrue(first.getTaobaoItem().getTitle(), served.contains(first.getTaobaoItem().getTitle()));
    }

    @Test
    public void theSplashAdTheHomeCachedShowsASecondSplashWhoseTapIsCountedAndUploadedOnExit() {
        Launch.toMainScreen();
        // The first main screen stores the splash ad under the cache key splash, and the later
        // launches need it to show the second splash.
        waitFor(() -> CacheUtils.loadObject(RuntimeEnvironment.getApplication(), "splash") != null);

        Activity splash = launch(null);
        waitFor(() -> splash.findViewById(R.id.fl_splash2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.rl_splash1).getVisibility());
        // Tapping the ad starts the main screen and finishes the splash; the main screen then
        // opens the ad's web page.
        splash.findViewById(R.id.iv_pic).performClick();
        MainActivity main = (MainActivity) Launch.start(Launch.nextStarted(splash));
        assertTrue(splash.isFinishing());
        assertEquals(H5WebShowActivity.class.getName(), Launch.nextStarted(main).getComponent().getClassName());

        // The first back press keeps the main screen open and the second finishes it. Only after
        // that exit is the ad click counted on the server under stat:3:1.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        waitFor(() -> server.store.clicks("stat:3:1") == 1);
    }

    @Test
    public void theSecondSplashCountsDownOrIsSkippedToTheMainScreen() {
        Launch.toMainScreen();
        waitFor(() -> CacheUtils.loadObject(RuntimeEnvironment.getApplication(), "splash") != null);

        Activity splash = launch(null);
        waitFor(() -> splash.findViewById(R.id.fl_splash2).getVisibility() == View.VISIBLE);
        // Without any tap, the countdown ends by itself and starts the main screen.
        assertEquals(MainActivity.class.getName(), Launch.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity skipped = launch(null);
        waitFor(() -> skipped.findViewById(R.id.fl_splash2).getVisibility() == View.VISIBLE);
        // The skip button starts the main screen at once, so the started intent is read directly,
        // with no wait.
        skipped.findViewById(R.id.btn_jump_splash).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushTargetGoesThroughTheGuideToTheMainScreenWhichOpensIt() {
        Traget brand = new Traget();
        brand.setTarget(2);
        brand.setJumpId(1);
        Launch.serveBinding(FloatViewService.class);
        // On a fresh install the splash's next start is the guide, and the traget travels along
        // until the main screen opens it.
        Activity guide = Launch.start(Launch.nextStarted(launch(brand)));
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.btn_start).performClick();
        Intent zc = Launch.nextStarted(Launch.start(Launch.nextStarted(guide)));
        assertEquals(ZCActivity.class.getName(), zc.getComponent().getClassName());
        // Type 2 with jump id 1 reaches ZCActivity with zcId 1.
        assertEquals(1, zc.getIntExtra("zcId", 0));
    }

    private static Activity launch(Traget traget) {
        // The extra is null for a plain start.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.calnorix.app");
        return Launch.start(intent.putExtra("traget", traget));
    }
}
