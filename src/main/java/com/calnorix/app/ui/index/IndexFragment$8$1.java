/*
 * Runs on the UI thread after the delay in IndexFragment$8. Unless the fragment is stopped, it
 * swaps the mid2top animation onto rl_increment and makes that view unclickable.
 */
package com.calnorix.app.ui.index;

import android.view.animation.AnimationUtils;

import com.calnorix.app.R;

class IndexFragment$8$1 implements Runnable {
    final IndexFragment$8 task;

    IndexFragment$8$1(IndexFragment$8 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // isStop is checked after the delay, because the fragment may have stopped while the timer
        // was waiting.
        if (!task.fragment.isStop) {
            task.fragment.mid2top = AnimationUtils.loadAnimation(task.fragment.getActivity(), R.anim.mid2top);
            task.fragment.rl_increment.clearAnimation();
            task.fragment.rl_increment.setAnimation(task.fragment.mid2top);
            task.fragment.rl_increment.setClickable(false);
        }
    }
}
