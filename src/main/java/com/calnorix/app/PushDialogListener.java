/*
 * Handles the two buttons of the in-app push dialog that GeTuiPushReceiver shows. The left button
 * does nothing, and the right button opens the screen that matches the target code.
 */
package com.calnorix.app;

import android.content.Context;
import android.content.Intent;

import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.index.GoodsHelper;
import com.calnorix.app.ui.mine.myfanli.MyFanLiActivity;

class PushDialogListener implements DialogBuilder.DialogBuilderListener {
    final GeTuiPushReceiver receiver;
    final Traget traget;
    /**
     * This is the receiver's context rather than an activity, so activities started from it need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    final Context context;

    PushDialogListener(GeTuiPushReceiver instance, Traget traget, Context context) {
        this.receiver = instance;
        this.traget = traget;
        this.context = context;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // Codes 8 and 11 both open MyFanLiActivity, 7 and 12 use the two GoodsHelper detail jumps,
        // and any other code does nothing.
        if (traget.getTarget() == 7) {
            GoodsHelper.jumpGoodsDetail(context, traget);
        } else if (traget.getTarget() == 8) {
            Intent intent = new Intent(context, MyFanLiActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (traget.getTarget() == 11) {
            Intent intent = new Intent(context, MyFanLiActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (traget.getTarget() == 12) {
            GoodsHelper.jumpMallGoodsDetail(context, traget);
        }
    }
}
