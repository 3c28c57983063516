package com.calnorix.app.testutil;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calnorix.app.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the app shows outside its activities (its own toasts, dialogs), and the device's installed apps. */
public final class Shown {
    /** The text of the latest toast (RnToast puts it in its own layout). */
    public static String toast() {
        AppTest.waitFor(() -> true);
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_tip)).getText().toString();
    }

    public static Dialog dialog() {
        AppTest.waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the text in the showing dialog that has it (or the clickable view that holds it), once it shows. */
    public static void tapInDialog(String text) {
        View[] found = new View[1];
        AppTest.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (found[0] = find(d.getWindow().getDecorView(), text)) != null));
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppTest.waitFor(() -> true);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Installs the WeChat client on the device (the share panels check for it). */
    public static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }
}
