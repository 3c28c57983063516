/*
 * When the dialog shows, makes its parent panel visible and plays its animation. A null animation
 * falls back to Slidetop, which is stored so later shows reuse it.
 */
package com.ys.androidutils.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class ShowListener implements android.content.DialogInterface.OnShowListener{
    final SlideDialog dialog;

    ShowListener(SlideDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.parentPanel.setVisibility(View.VISIBLE);
        if (dialog.animation==null){
            dialog.animation=DialogAnimation.Slidetop;
        }
        dialog.playAnimation(dialog.animation);
    }
}
