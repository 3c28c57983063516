/*
 * Static helpers that show a Toast built from the R.layout.toast layout, writing the message into
 * its tv_tip view. The String methods build the toast, and the int overloads resolve a string
 * resource and delegate to them.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnorix.app.R;

/**
 * 显示自定义布局Toast的工具类。
 */
public class RnToast {

    /**
     * 显示短时Toast。
     * 
     * @param context
     *            上下文
     * @param message
     *            Toast显示的文字。
     */
    public static void showToast(Context context, String message) {
        // A new Toast and view are built on every call, and nothing here cancels or reuses an
        // earlier toast.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView tvContent = (TextView)view.findViewById(R.id.tv_tip);
        tvContent.setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    /**
     * Same as showToast except that it uses Toast.LENGTH_LONG. showToastL is its resource-id
     * overload.
     */
    public static void showTaostL(Context context, String message) {
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView tvContent = (TextView)view.findViewById(R.id.tv_tip);
        tvContent.setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToastL(Context context, int message) {
        showTaostL(context, context.getString(message));
    }

}
