/*
 * Checks the floating red-bag view that FloatViewService adds over the main screen. The view
 * appears once the service is bound, and a tap asks a logged-out user to log in or opens the
 * red-bag page for a logged-in one. It leaves and rejoins the window as the activity pauses and
 * resumes, until its close button is pressed. floating finds the view among the window manager's
 * views, and tap feeds it raw touch events.
 */
package com.calnorix.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.custom.FloatView;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.user.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FloatViewServiceTest extends AppTest {

    @Test
    public void theServersRedBagFloatsOverTheMainScreenAndItsTapOpensItsPageOrAsksToLogIn() {
        Launch.serveBinding(FloatViewService.class);
        // An ActivityController is kept, rather than a finished launch, so the test can drive
        // pause and resume itself later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FloatView[] bag = new FloatView[1];
        // The assignment inside the condition stores the view once it is found, through a
        // one-element array the lambda can write to.
        waitFor(() -> (bag[0] = floating()) != null);

        tap(bag[0]);
        waitFor(() -> "领红包需要登录的哦~~~".equals(Shown.toast()));
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);

        Session.loginAsDemo();
        tap(bag[0]);
        Intent page = Launch.nextStarted(main);
        assertEquals(H5WebShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://tapp.demoapp.example/H5/redbag", page.getStringExtra("url"));
        assertEquals("天天领红包", ((AppShare) page.getParcelableExtra("appShare")).getShareTitle());

        // Pausing detaches the view and resuming attaches it again; after the close button it
        // stays detached, even across another pause and resume.
        controller.pause();
        assertNull(bag[0].getParent());
        controller.resume();
        assertNotNull(bag[0].getParent());
        bag[0].findViewById(R.id.float_close_btn).performClick();
        assertNull(bag[0].getParent());
        controller.pause().resume();
        assertNull(bag[0].getParent());
    }

    private static FloatView floating() {
        // Robolectric's shadow window manager lists every view added to it. Only a FloatView that
        // still has a parent counts, so a removed one is passed over.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FloatView && view.getParent() != null) {
                return (FloatView) view;
            }
        }
        return null;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, go through dispatchTouchEvent rather than
        // performClick, so the view's own touch handling decides that this was a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Forty rounds of waitFor with a condition that holds at once give work queued by the tap
        // a chance to run before the caller checks the toast or the started screen.
        for (int i = 0; i < 40; i++) {
            waitFor(() -> true);
        }
    }
}
