/*
 * A touch listener that compares a view's scroll offset during a drag with the offset at the first
 * move of that drag. Through OnScrollListenser it reports whether to treat the view as at the top,
 * and it never consumes events.
 */
package com.calnorix.app.ui.custom;

import android.view.MotionEvent;
import android.view.View;

public class ScrollTouchListener implements View.OnTouchListener {
    /**
     * True until the first move of a gesture records the starting offset. It is reset on ACTION_UP
     * so that the next drag starts over.
     */
    boolean isFirst=true;
    private int Cha;
    private int First_ScrollY_Move;
    private int ScrollY_Move;
    private int ScrollY_Up;
    private OnScrollListenser onScrollListenser; 
    public ScrollTouchListener(OnScrollListenser onScrollListenser) {

        this.onScrollListenser = onScrollListenser;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                ScrollY_Up = v.getScrollY();
                isFirst=true;
                // Lifting the finger at offset 0 reports top.
                if (ScrollY_Up == 0) {
                    onScrollListenser.onScroll(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if(isFirst){
                    First_ScrollY_Move=v.getScrollY();
                    isFirst=false;
                }

                ScrollY_Move=v.getScrollY();
                Cha=ScrollY_Move-First_ScrollY_Move;
                // Trace with start offset S and current offset C. When C <= S the outer test
                // holds, and the inner test skips the callback only when C == S and C >= 150. So
                // S=300,C=300 reports nothing; S=300,C=100 or S=0,C=0 reports true; any C > S,
                // such as S=100,C=300, reports false.
                if(First_ScrollY_Move>=ScrollY_Move&&Cha<=200){
                    if(First_ScrollY_Move<=ScrollY_Move&&Cha>=-200&&ScrollY_Move>=150){
                        break;
                    }
                    onScrollListenser.onScroll(true);
                    break;
                }
                onScrollListenser.onScroll(false);
                break;

        }
        // Returning false leaves the event to the view itself, so its normal scrolling still
        // happens.
        return false;
    }

    public interface OnScrollListenser {
        void onScroll(boolean isTop);
    }

}
