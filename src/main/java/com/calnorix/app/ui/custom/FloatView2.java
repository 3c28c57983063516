/*
 * Floating overlay widget that shows a GIF read from a stream, offers a close button, and lets the
 * user drag its window around the screen. The window parameters come from the application object
 * and are edited in place, then pushed to the WindowManager on each move. A touch gesture runs
 * down, move, up: the press records where inside the view the finger landed and the window's
 * starting position, and each move places the window so that point stays under the finger. The
 * release reports a click through FloatListener unless the gesture counted as a drag, while close
 * taps go to the listener's other callback.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ant.liao.GifView;
import com.orhanobut.logger.Logger;
import com.calnorix.app.R;
import com.calnorix.app.LQApplication;

import java.io.InputStream;

public class FloatView2 extends LinearLayout {

    /**
     * Callbacks for the two taps; each is skipped when the listener is null.
     */
    public interface FloatListener {
        void onCloseBtnClick();
        void onFloatBtnClick();
    }

    // 定义浮动窗口布局
    private View rootView;
    // 定义浮动窗口的参数
    private WindowManager.LayoutParams wmParams;
    /**
     * 按下时的X坐标
     */
    private float mTouchStartX;
    /**
     * 按下时的Y坐标
     */
    private float mTouchStartY;
    /**
     * 移动时的X坐标
     */
    private float x;
    /**
     * 移动时的Y坐标
     */
    private float y;
    private WindowManager wm;
    private Context context;

    /**
     * 1 while the current gesture counts as a drag, 0 otherwise; ACTION_UP reads it to decide
     * whether to fire a click.
     */
    private int tag;
    private FloatListener floatListener;
    /**
     * Window position captured at ACTION_DOWN; drag distance on each move is measured against it.
     */
    float oldOffsetX;
    float oldOffsetY;

    public FloatView2(Context context, FloatListener floatListener, InputStream is) {
        super(context);
        this.context = context;
        this.floatListener=floatListener;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wmParams = ((LQApplication) context.getApplicationContext()).getLayoutParams();
        // Inflated without a parent and added as this layout's only child at the end of the
        // constructor.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_l, null);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        GifView mGif=(GifView)rootView.findViewById(R.id.iv_gif);
        mGif.setShowDimension(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mGif.setGifImage(is);

        rootView.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatListener != null) {
                    floatListener.onCloseBtnClick();
                }
            }
        });
        this.addView(rootView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        x = event.getRawX();
        y = event.getRawY() - 25; // 25是系统状态栏的高度

        Log.i("currP", "currX" + x + "====currY" + y);

        // tag 0 means no drag has been counted in this gesture yet. The baseline is taken from the
        // window position at the press, so offsets are measured from where the drag began.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            oldOffsetX = wmParams.x;
            oldOffsetY = wmParams.y;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tag = 0;
                // 获取相对View的坐标，即以此View左上角为原点
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                Logger.d("按下");
                Logger.d("startX" + mTouchStartX + "====startY" + mTouchStartY);
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d("moveX" + getX() + "====moveY" + getY());
                try {
                    tag = 1;
                    updateViewPosition();
                    //当发生过移动的时候才不触发
                    float offX = Math.abs(wmParams.x - oldOffsetX);
                    float offY = Math.abs(wmParams.y - oldOffsetY);
                    if (offX == 0 || offY == 0) {
                        tag = 0;
                    }else{
                        tag = 1;
                    }
                    Logger.d("有移动 "+offX+" "+offY);
                } catch (Exception e) {

                }
                break;
            case MotionEvent.ACTION_UP:
                // Clears the in-view offsets; the next ACTION_DOWN sets them again.
                mTouchStartX = mTouchStartY = 0;
                //当发生过移动的时候才不触发
                if (tag == 0) {
                    if (floatListener != null) {
                        floatListener.onFloatBtnClick();
                    }
                }
                // Resets so the next gesture starts undecided.
                tag = 0;
                break;
        }
        // Consuming every event keeps MOVE and UP arriving here after DOWN.
        return true;
    }
    /**
     * 更新浮动窗口位置
     */
    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY);
        wm.updateViewLayout(this, wmParams); // 刷新显示
    }
}
