package com.calnorix.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** What the user does on the account screens: opening, typing, clicking. */
public final class Screens {
    public static Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Launch.start(intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view once the debounce of the last click has passed; tips shown before are forgotten. */
    public static void click(Activity activity, int id) {
        AppTest.waitFor(() -> true);
        ShadowToast.reset();
        activity.findViewById(id).performClick();
    }
}
