package com.calnorix.app.ui.index;

class IndexFragment$8 implements Runnable {
    final IndexFragment this$0;
    final int val$interval;

    IndexFragment$8(IndexFragment fragment, int interval) {
        this$0 = fragment;
        val$interval = interval;
    }

    @Override
    public void run() {
        // Blocks about val$interval seconds, so 5 gives 5 s; an interrupt ends only the current
        // second.
        for (int i = 0; i < val$interval; ++i) {
            try {
                Thread.sleep(1000); // 每次休眠1秒
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 这里要使用runOnUiThread方法来更新控件
        this$0.mainActivity.runOnUiThread(new IndexFragment$8$1(this));
    }
}
