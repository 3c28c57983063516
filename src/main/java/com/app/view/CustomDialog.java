/*
 * Thin wrapper over AlertDialog.Builder. Each setter forwards to the builder, and create() builds
 * the dialog from whatever was set before it.
 */
package com.app.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

/**
 * 提示对话框：标题、HTML 内容和两个按钮
 */
public class CustomDialog {
    private final AlertDialog.Builder builder;

    public CustomDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setMessage(String message) {
        // The message is parsed as HTML, so tags format the text and literal angle brackets need
        // escaping.
        builder.setMessage(Html.fromHtml(message));
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(DialogInterface.OnClickListener listener) {
        // This overload always labels the button "确定".
        builder.setNegativeButton("确定", listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
    }

    public Dialog create() {
        return builder.create();
    }
}
