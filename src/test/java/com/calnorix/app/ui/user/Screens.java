package com.calnorix.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** What the user does and sees on the account screens: typing, clicking, the last tip. */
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

    /** Clicks the view once the debounce of the last click has passed. */
    public static void click(Activity activity, int id) {
        AppTest.waitFor(() -> true);
        activity.findViewById(id).performClick();
    }

    /** Clicks the button of the dialog on screen that shows the text. */
    public static void clickDialogButton(String text) {
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The text of the latest tip (the app's toasts carry their text in a custom view). */
    public static String tip() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString();
    }
}
