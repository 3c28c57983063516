package com.calnorix.app.ui.index;

class IndexFragment$8 implements Runnable {
    final IndexFragment fragment;
    final int interval;

    IndexFragment$8(IndexFragment fragment, int interval) {
        this.fragment = fragment;
        this.interval = interval;
    }

    @Override
    public void run() {
        // Blocks about interval seconds, so 5 gives 5 s; an interrupt ends only the current
        // second.
        for (int i = 0; i < interval; ++i) {
            try {
                Thread.sleep(1000); // 每次休眠1秒
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 这里要使用runOnUiThread方法来更新控件
        fragment.mainActivity.runOnUiThread(new IndexFragment$8$1(this));
    }
}
