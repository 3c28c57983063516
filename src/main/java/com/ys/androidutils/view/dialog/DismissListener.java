/*
 * Dismisses the dialog on a click only while its dismissOnTouchOutside flag is set.
 */
package com.ys.androidutils.view.dialog;

import android.view.View;

class DismissListener implements View.OnClickListener{
    final SlideDialog dialog;

    DismissListener(SlideDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        if (dialog.dismissOnTouchOutside) {
            dialog.dismiss();
        }
    }
}
