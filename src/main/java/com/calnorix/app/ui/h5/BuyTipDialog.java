/*
 * Shows a full-screen tip dialog with a message, waits three seconds, then animates its content
 * over one second toward the on-screen position of a chosen end view while shrinking it, and
 * dismisses itself when that animation ends. setEndView must be called before show, because show
 * reads the end view's screen location at once. The handler holding the delayed animation is
 * shared with onDismiss, which clears it so an early dismiss keeps the animation from starting.
 */
package com.calnorix.app.ui.h5;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.calnorix.app.R;

/**
 * 购买提示框，延时后以动画缩小移出并关闭
 */

public class BuyTipDialog extends Dialog implements DialogInterface.OnDismissListener {

    //动画终点View
    private View endView;
    View rootView;
    private TextView tvTip;
    /**
     * Created on each show; onDismiss uses it to drop the pending animation.
     */
    private Handler handler;

    public BuyTipDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        Window window = getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_dialog);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_tip, null);
        tvTip = (TextView) rootView.findViewById(R.id.tvTip);

        setContentView(rootView);
        // Registers this dialog as its own dismiss listener so onDismiss can cancel the delayed
        // animation.
        setOnDismissListener(this);

    }

    public void setEndView(View view) {
        endView = view;
    }


    public void show(String msg) {
        tvTip.setText(msg);
        super.show();
        //终点
        int[] endLocation = new int[2];
        // The location is read right after super.show, in screen pixels; the translations below
        // apply it as an offset from the content's laid-out position.
        endView.getLocationOnScreen(endLocation);
        final int endX = endLocation[0];
        final int endY = endLocation[1];


        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A single-value ofFloat animates from the current value to the target. Example:
                // endX 900, end view 100 wide and root 1080 wide give translationX 900 + 50 - 540
                // = 410, with integer division for the halves.
                AnimatorSet set = new AnimatorSet();
                // Translation moves the view's centre onto the end view's centre while it shrinks
                // to zero; alpha dips to 0.25 halfway and returns to 1.
                set.playTogether(
                        ObjectAnimator.ofFloat(rootView, "translationX", endX + endView.getWidth() / 2 - rootView.getWidth() / 2),
                        ObjectAnimator.ofFloat(rootView, "translationY", endY + endView.getHeight() / 2 - rootView.getHeight() / 2),
                        ObjectAnimator.ofFloat(rootView, "scaleX", 1f, 0f),
                        ObjectAnimator.ofFloat(rootView, "scaleY", 1f, 0f),
                        ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0.25f, 1f)
                );
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        BuyTipDialog.this.dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.setDuration(1000).start();
            }
        }, 3000);


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }
}
