/*
 * Keeps static page addresses for the legacy web screens and one shared dialog. dialog is
 * package-private and nothing in this class assigns it, so get, getDialog and showDialog act on
 * whatever other code in the package stored there. showDialog records lastUrl on every call, but
 * shows the dialog only when one exists and enabled is true.
 */
package com.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.calnorix.app.R;

/**
 * 旧版网页的浮动提示框和页面地址
 */
public class DialogUtil {
    public static String currentUrl;
    public static String lastUrl;
    public static String lastPage;
    public static String orderId;
    // 当前显示的提示框，没有时为 null
    static Dialog dialog;
    static boolean enabled = true;

    /**
     * The context is ignored; both getters return the same field.
     */
    public static Dialog get(Context context) {
        return dialog;
    }

    public static Dialog getDialog(Context context) {
        return dialog;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setUrl(Context context, String url) {
        currentUrl = url;
    }

    public static void showDialog(Context context, String url) {
        lastUrl = url;
        if (dialog != null && enabled) {
            dialog.show();
        }
    }

    // 网页加载完后把网页标题显示在标题栏
    public static void showTitle(Activity activity, String title) {
        TextView titleView = (TextView) activity.findViewById(R.id.web_tittle);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
