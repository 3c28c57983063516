/*
 * Timer loop. While doCount stays true, it sleeps 15 minutes and then posts INCREMENT_INDEX with
 * no data.
 */
package com.calnorix.app.ui.index;

import com.calnorix.app.bean.common.EventInfo;

/**
 * 定义全局定时器 <br>
 * 
 */
class IndexFragment$9 implements Runnable {
    final IndexFragment fragment;

    IndexFragment$9(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The flag is checked only after an event is posted, so clearing it mid-sleep still lets
        // one more event fire.
        while (fragment.doCount) {
            try {
                Thread.sleep(15 * 60 * 1000); // 每次休眠15分钟
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            EventInfo.postEvent(EventInfo.INCREMENT_INDEX, null);

        }
    }
}
