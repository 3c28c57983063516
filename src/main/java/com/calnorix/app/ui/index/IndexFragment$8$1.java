package com.calnorix.app.ui.index;

import android.view.animation.AnimationUtils;

import com.calnorix.app.R;

class IndexFragment$8$1 implements Runnable {
    final IndexFragment$8 this$1;

    IndexFragment$8$1(IndexFragment$8 task) {
        this$1 = task;
    }

    @Override
    public void run() {
        // Skipped once isStop is set, so a late callback leaves the view alone.
        if (!this$1.this$0.isStop) {
            this$1.this$0.mid2top = AnimationUtils.loadAnimation(this$1.this$0.getActivity(), R.anim.mid2top);
            this$1.this$0.rl_increment.clearAnimation();
            this$1.this$0.rl_increment.setAnimation(this$1.this$0.mid2top);
            // The view stops taking clicks once mid2top is set on it.
            this$1.this$0.rl_increment.setClickable(false);
        }
    }
}
