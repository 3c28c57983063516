/*
 * Tests the older MainActivity shell, a ViewPager of RebateListFragment pages switched by buttons,
 * from the first start through the guide, the goods lists, the login gate, the task details and
 * the update dialog. page() asks the pager's adapter for the fragment at a position and reads its
 * view; rows() takes that page's llItems container, which holds the list rows. Most tests use
 * shell() so the guide is skipped. The first test leaves the isFirstIn flag unset so the guide
 * appears.
 */
package com.calnorix.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.fragment.RebateListFragment;
import com.app.view.AppContext;
import com.calnorix.app.testutil.Launch;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old ViewPager shell (root MainActivity), its pages, guide, login and update. */
public class LegacyMainTest extends LegacyTest {

    /**
     * The class name of the next activity started, as Launch.nextStarted reports it for the given
     * screen.
     */
    static String started(android.app.Activity from) {
        return Launch.nextStarted(from).getComponent().getClassName();
    }

    /**
     * The casts assume the adapter's item at that position is a RebateListFragment whose view has
     * already been created.
     */
    static android.view.View page(MainActivity main, int page) {
        return ((RebateListFragment) ((ViewPager) main.findViewById(R.id.mainViewPager)).getAdapter()
                .instantiateItem((ViewGroup) main.findViewById(R.id.mainViewPager), page)).getView();
    }

    static LinearLayout rows(MainActivity main, int page) {
        return (LinearLayout) page(main, page).findViewById(R.id.llItems);
    }

    @Test
    public void firstStartShowsTheGuideThenTheRebatePageListsAndPagesTheServerGoods() throws Exception {
        // isFirstIn has not been set yet, so the shell starts the guide.
        MainActivity main = start(MainActivity.class);
        assertEquals(GuideActivity.class.getName(), started(main));
        GuideActivity guide = start(GuideActivity.class);
        // The start button records isFirstIn=false and closes the guide.
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(false, app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));

        LinearLayout list = rows(main, 0);
        // The first load fills 10 rows; the pull below appends the next 10, making 20.
        waitFor(() -> list.getChildCount() == 10);
        assertEquals("夏季新款碎花连衣裙", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // pull() calls the view's refresh listener directly, the same call the view makes when the
        // user drags.
        pull((PullToRefreshScrollView) page(main, 0).findViewById(R.id.pull_refresh_scrollview));
        waitFor(() -> list.getChildCount() == 20);

        list.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(RebateDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the row's item as a JSON string in item_json.
        assertEquals("夏季新款碎花连衣裙", new JSONObject(details.getStringExtra("item_json")).getString("item_title"));
    }

    @Test
    public void lotteryAndAccountPagesNeedTheLoginWhichOpensTheChosenWebLogin() throws Exception {
        MainActivity main = shell();
        // Without a login, the account button sends the user to LoginActivity.
        main.findViewById(R.id.btnAccount).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.btnTaobaoLogin).performClick();
        // Read from main's shadow, yet it returns the login screen's launch, because Robolectric
        // keeps one queue of started intents for the whole application.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(TaobaoLoginwebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("淘宝登录", web.getStringExtra("title"));
        // The chosen login opens the web login screen on an OAuth URL that asks for a token
        // response.
        assertTrue(web.getStringExtra("url").startsWith("https://oauth.taobao.com/authorize?response_type=token"));
        assertTrue(login.isFinishing());

        // After login() the gated pages open; the lottery is pager page 3.
        login();
        main.findViewById(R.id.btnLottery).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        main.findViewById(R.id.btnAccount).performClick();
        TextView qubi = (TextView) main.findViewById(R.id.tvQubi);
        // The account page loads the balance from the server: 350 for the demo user.
        waitFor(() -> "趣币：350".equals(qubi.getText().toString()));
        main.findViewById(R.id.btnRewardDetails).performClick();
        assertEquals(RewardDetailsActivity.class.getName(), started(main));
    }

    @Test
    public void taskPageOpensATaskWhoseBackReturnsToTheTaskList() throws Exception {
        // The controller is kept so a new intent can be delivered later. The guide flag is set
        // before setup() so the shell skips the guide.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class);
        app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        MainActivity main = shell.setup().get();
        main.findViewById(R.id.btnTask).performClick();
        LinearLayout list = rows(main, 2);
        // The task page is pager page 2 and lists 3 tasks.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        Intent task = Launch.nextStarted(main);
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, task).setup().get();
        assertEquals("分享夏季女装专场", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("转发奖励:10趣币", ((TextView) details.findViewById(R.id.tvForwardqubi)).getText().toString());

        // Moves the shell off the task page first, so landing on page 2 again is shown to come
        // from the back intent.
        main.findViewById(R.id.btnRebate).performClick();
        details.findViewById(R.id.btn_back).performClick();
        Intent back = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Back from the task details restarts MainActivity with CLEAR_TOP, which reuses the shell
        // already running.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // newIntent delivers that intent to the same shell instance, which must then show page 2.
        shell.newIntent(back);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateAndBackAsksBeforeQuitting() {
        // The installed version is set to 0.9, below the server's version, so the shell offers the
        // update when it starts.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        MainActivity main = shell();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        // Accepting shows a progress dialog titled 正在更新.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "正在更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

        // Back asks before quitting; confirming finishes the shell.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
    }
}
