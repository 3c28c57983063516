/*
 * Shows a full-screen dialog with no title and two buttons for a command held on the clipboard.
 * One button empties the clipboard text and closes; the other asks the host activity to run
 * quCommand and closes. onCreateView styles the window and inflates the layout, onStart stretches
 * the window to the display size, and onDestroyView releases the bindings made at inflation.
 */
package com.calnorix.app.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseActivity;

public class QuCommandFailDialogFragment extends DialogFragment {


    public static QuCommandFailDialogFragment newInstance() {
        return new QuCommandFailDialogFragment();
    }

    public QuCommandFailDialogFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();

        // getDialog returns null when the fragment is embedded rather than shown as a dialog, so
        // the window styling is skipped then. requestFeature has to run here, before the content
        // view is attached to the dialog.
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(2131362111);
        }

        View view = inflater.inflate(2130968689, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {

        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the display's pixel size, so together with the transparent background the layout
        // spans the whole screen.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @OnClick({R.id.tv_cancel_paste_command,R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.tv_cancel_paste_command:
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText("");
                dismiss();
                break;
            // The host activity must be a BaseActivity, or this cast throws ClassCastException.
            case R.id.tv_send:
                ((BaseActivity) getActivity()).quCommand();
                dismiss();
                break;
        }
    }

}
