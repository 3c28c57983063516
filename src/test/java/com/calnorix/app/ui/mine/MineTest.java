package com.calnorix.app.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mine tab's screen tests: start screens as their callers do, read toasts, dialogs and the server's user. */
public abstract class MineTest extends AppTest {
    /** Starts the screen with the plain intent its callers build. */
    public static <A extends Activity> A open(Class<A> type) {
        return type.cast(Launch.start(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /** Clicks the view and starts the screen the click opens. */
    public static Activity clickThrough(Activity from, int id) {
        from.findViewById(id).performClick();
        return Launch.start(Launch.nextStarted(from));
    }

    /** The class name of the next screen the activity started, or null. */
    public static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** Runs the action and waits for the toast it shows (the app's toasts carry their own view). */
    public static String toastAfter(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.tv_tip)).getText().toString();
    }

    /** The texts of the latest dialog shown. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) s.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Clicks the view showing the text (a dialog's button, a tab), under the root. */
    public static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v.performClick();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    public static void clickInDialog(String text) {
        if (!clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) throw new AssertionError(text + " not in " + dialogText());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A screen with its lifecycle in the test's hands (to come back to it). */
    public static <A extends Activity> ActivityController<A> screen(Class<A> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
    }

    /** The server's record of the user. */
    public static JSONObject serverUser(int uid) {
        for (Object u : JSON.parseObject("{\"u\":" + TestBackend.json("users") + "}").getJSONArray("u"))
            if (((JSONObject) u).getIntValue("uid") == uid) return (JSONObject) u;
        return null;
    }
}
