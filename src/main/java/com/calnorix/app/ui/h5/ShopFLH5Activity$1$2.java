/*
 * Background loop started after the rebate dialog is shown. It keeps running until isStop is set
 * or the activity is finishing. Each pass waits about two seconds, then dismisses and clears
 * mallDialog if one is set.
 */
package com.calnorix.app.ui.h5;

import com.calnorix.app.ui.custom.MallDialog;

class ShopFLH5Activity$1$2 implements Runnable {
    final ShopFLH5Activity$1 outer;

    ShopFLH5Activity$1$2(ShopFLH5Activity$1 handler) {
        this.outer = handler;
    }

    @Override
    public void run() {
        while(true) {
            if(this.outer.activity.isStop || this.outer.activity.isFinishing()) {
                break;
            }

            int i;
            // Two one-second sleeps; an interrupt only cuts one sleep short and is printed, not
            // treated as a stop.
            for(i = 0; true; ++i) {
                if(i >= 2) {
                    break;
                }

                try {
                    Thread.sleep(1000);
                }
                catch(InterruptedException e) {
                    e.printStackTrace();
                }
            }

            MallDialog dialog = this.outer.activity.mallDialog;
            if(dialog != null) {
                // Dismissal is skipped once the activity is finishing or destroyed, but the field
                // is still cleared.
                if(this.outer.activity.isValidContext(this.outer.activity)) {
                    dialog.dismiss();
                }

                this.outer.activity.mallDialog = null;
            }
        }
    }
}
