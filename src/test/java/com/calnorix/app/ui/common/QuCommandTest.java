/*
 * Checks that text on the clipboard is sent to the server when a screen resumes, and that the
 * answer comes back as a dialog. A goods link gives the goods dialog, a $...$ token gives a page
 * dialog, and an unreachable server gives a fail dialog. resumeUntilShown pauses and resumes the
 * screen to start that check and then waits for the dialog by tag, so copy must run before it.
 * Opening the goods empties the clipboard. While logged out, opening waits behind the login screen
 * and continues once its result returns.
 */
package com.calnorix.app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.widget.TextView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity;
import com.calnorix.app.ui.index.brand.BrandFanLiActivity;
import com.calnorix.app.ui.main.FloatViewService;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 趣口令: a copied goods link or $KEY$ token is resolved by the server when any screen comes back. */
public class QuCommandTest extends AppTest {

    @Test
    public void aCopiedGoodsLinkShowsTheGoodsAndOpensItsDetail() {
        Session.loginAsDemo();
        ActivityController<BrandFanLiActivity> screen = Robolectric.buildActivity(BrandFanLiActivity.class).setup();
        // The link sits inside surrounding text, so the whole clipboard string is expected to be
        // searched for it.
        copy("好货推荐 http://5.shop.example/item/101 快来看");
        DialogFragment dialog = resumeUntilShown(screen, "QuCommandDialogFragment");
        assertEquals("夏季新款碎花连衣裙", text(dialog, R.id.tvTitle));
        assertEquals("\uffe569.00", text(dialog, R.id.tvPrice));
        dialog.getView().findViewById(R.id.btn_view).performClick();
        Intent detail = Launch.nextStarted(screen.get());
        assertEquals(TaoBaoGoodsNewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("goodsId", 0));
        assertEquals("", clipboard().getText().toString());
    }

    @Test
    public void aCopiedTokenOpensItsPageWithTheUsersToken() {
        Session.loginAsDemo();
        ActivityController<BrandFanLiActivity> screen = Robolectric.buildActivity(BrandFanLiActivity.class).setup();
        copy("复制口令$LQXR2024$打开应用");
        DialogFragment dialog = resumeUntilShown(screen, "QuCommandDialogFragment");
        assertEquals("新人专享礼包", text(dialog, R.id.tvTitle));
        dialog.getView().findViewById(R.id.btn_view).performClick();
        Intent page = Launch.nextStarted(screen.get());
        assertEquals(H5WebShowActivity.class.getName(), page.getComponent().getClassName());
        // Only the prefix is fixed: it must contain the application's current token, and the v
        // parameter after it is not checked.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url")
                .startsWith("http://tapp.shopapp.example/H5/newbie?authToken=" + LQApplication.getAuthToken() + "&v="));
        // a link on another site opens as it is, without the token
        assertEquals("http://www.other.example/p", ((QuCommandDialogFragment) dialog).addToken("http://www.other.example/p"));
    }

    @Test
    public void loggedOutTheCommandWaitsForLoginAndOpensAfterIt() {
        // The binding to FloatViewService is served before MainActivity is built and set up.
        Launch.serveBinding(FloatViewService.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        copy("http://5.shop.example/item/101");
        DialogFragment dialog = resumeUntilShown(main, "QuCommandDialogFragment");
        dialog.getView().findViewById(R.id.btn_view).performClick();
        // nextOf skips any other intents MainActivity starts until it reaches the LoginActivity
        // one.
        Intent login = nextOf(main.get(), LoginActivity.class);
        Session.loginAsDemo();
        shadowOf(main.get()).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(101, nextOf(main.get(), TaoBaoGoodsNewDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void whenTheServerCannotBeReachedTheFailDialogClearsOrRetries() {
        ActivityController<BrandFanLiActivity> screen = Robolectric.buildActivity(BrandFanLiActivity.class).setup();
        // With the backend stopped, the resolve request fails, and QuCommandFailDialogFragment is
        // expected instead of the goods dialog.
        server.stop();
        copy("http://5.shop.example/item/101");
        DialogFragment failed = resumeUntilShown(screen, "QuCommandFailDialogFragment");
        // Cancel empties the clipboard.
        failed.getView().findViewById(R.id.tv_cancel_paste_command).performClick();
        assertEquals("", clipboard().getText().toString());

        copy("http://5.shop.example/item/101");
        failed = resumeUntilShown(screen, "QuCommandFailDialogFragment");
        // A fresh backend goes into server before send is tapped, so the retry reaches a server
        // and brings up the goods dialog.
        server = TestBackend.fresh();
        failed.getView().findViewById(R.id.tv_send).performClick();
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("QuCommandDialogFragment") != null);
    }

    private static DialogFragment resumeUntilShown(ActivityController<? extends FragmentActivity> screen, String tag) {
        // Pausing and then resuming runs onResume again, which starts the clipboard check. The
        // dialog arrives later, so the fragment and then its view are awaited separately.
        screen.pause().resume();
        FragmentActivity activity = screen.get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    private static Intent nextOf(Activity from, Class<?> type) {
        Intent next;
        // Pops started intents until one targets the wanted class; the others are dropped.
        do {
            next = Launch.nextStarted(from);
        } while (!type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static void copy(String text) {
        clipboard().setText(text);
    }
}
