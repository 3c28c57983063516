package com.calnorix.app.ui.h5;

class ShopFLH5Activity$1$2 implements Runnable {
    final ShopFLH5Activity$1 outer;

    ShopFLH5Activity$1$2(ShopFLH5Activity$1 handler) {
        this.outer = handler;
    }

    @Override
    public void run() {
        while(true) {
            if(this.outer.activity.isStop) {
                break;
            }

            int i;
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

            if(this.outer.activity.mallDialog != null) {
                if(this.outer.activity.isValidContext(this.outer.activity)) {
                    this.outer.activity.mallDialog.dismiss();
                }

                this.outer.activity.mallDialog = null;
            }
        }
    }
}
