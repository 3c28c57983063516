package com.calnorix.app.testutil;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.ui.main.FloatViewService;
import com.calnorix.app.ui.main.GuideActivity;
import com.calnorix.app.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way a device does and follows the screens it opens. */
public final class Launch {
    /** The screens the last launch passed through, by simple name. */
    public static final List<String> path = new ArrayList<>();

    /** Starts the manifest's LAUNCHER activity and follows splash (and the first-run guide) to the main screen. */
    public static MainActivity toMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        serveBinding(FloatViewService.class);
        path.clear();
        Activity current = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < 5 && !(current instanceof MainActivity); i++) {
            if (current instanceof GuideActivity) {
                ViewPager pages = (ViewPager) current.findViewById(R.id.vp_guide);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                current.findViewById(R.id.btn_start).performClick();
            }
            current = start(nextStarted(current));
        }
        // the start's config answers (filter panels read them) are in, as a user's first taps find them
        AppTest.waitFor(() -> LQApplication.getAppConfig() != null && LQApplication.getLocationConfig() != null);
        return (MainActivity) current;
    }

    /** The device's part of bindService: the service is created and its onBind answers the connection. */
    public static <S extends Service> S serveBinding(Class<S> type) {
        Application app = RuntimeEnvironment.getApplication();
        S service = Robolectric.buildService(type).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
        return service;
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        AppTest.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts, resumes and shows the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            path.add(type.getSimpleName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown view (or its nearest clickable parent) that reads the text, and lets the tap's work run. */
    public static void clickText(View root, String text) {
        View view = Shown.find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> items = (AdapterView<?>) view.getParent();
            items.performItemClick(view, items.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        AppTest.waitFor(() -> true);
    }

    /** Waits for a showing dialog with the text and taps the text there. */
    public static void clickInDialog(String text) {
        final Dialog[] shown = new Dialog[1];
        AppTest.waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && Shown.find(d.getWindow().getDecorView(), text) != null).findFirst().orElse(null)) != null);
        clickText(shown[0].getWindow().getDecorView(), text);
    }

    /** The texts the user sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        AppTest.waitFor(() -> true);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
