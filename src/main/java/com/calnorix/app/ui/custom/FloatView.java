/*
 * Draggable overlay content that plays a GIF from a file and offers a close button. Its position
 * lives in a WindowManager.LayoutParams object taken from the application. onTouch rewrites that
 * object through updatePosition on every move and release, and after a release autoMove pushes the
 * view horizontally toward the nearer side. The view must already be added to the window manager
 * with those params before touches arrive, since updateViewLayout requires an attached view. Taps
 * are recognised by a GestureDetector and reported through FloatListener, along with close-button
 * clicks.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.ys.androidutils.ScreenUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FloatView extends LinearLayout implements View.OnTouchListener {
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private GestureDetector gestureDetector;
	private int viewWidth = 87;
	private int viewHeight = 87;
	private int statusBarHeight = 0;
	private float x;
	private float y;
	private float rawX;
	private float rawY;
	private int width;
	private int height;
	FloatListener floatListener;

	public void setFloatListener(FloatListener floatListener) {
		this.floatListener = floatListener;
	}

	/**
	 * Throws IOException when the GIF file cannot be read. The layout params are the application's
	 * shared object, so positions written here are visible to anything else holding it.
	 */
	public FloatView(Context context, File gif) throws IOException {
		super(context);
		viewWidth = ScreenUtils.dp2px(context, 87);
		viewHeight = ScreenUtils.dp2px(context, 87);
		statusBarHeight = ScreenUtils.getStatusBarHeight(context);
		windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		LQApplication myApplication = (LQApplication) getContext().getApplicationContext();
		layoutParams = myApplication.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		gestureDetector = new GestureDetector(context, new GestureListener());
		setOnTouchListener(this);
		View view = LayoutInflater.from(context).inflate(R.layout.float_layout, null);
		view.setBackgroundColor(Color.TRANSPARENT);

		GifImageView gif_view = (GifImageView) view.findViewById(R.id.gif_view);
		GifDrawable gifFromFile = new GifDrawable(gif);
		gif_view.setImageDrawable(gifFromFile);
		view.findViewById(R.id.float_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (floatListener != null) {
					floatListener.onCloseBtnClick();
				}
			}
		});
		addView(view);

	}

	public int getViewWidth() {
		return viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		rawX = event.getRawX();
		rawY = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			// Offset of the touch inside the view, kept so that while dragging the view does not
			// jump to put its centre under the finger.
			y = event.getY();

			break;
		case MotionEvent.ACTION_UP:
			updatePosition();
			autoMove();
			break;
		case MotionEvent.ACTION_MOVE:
			updatePosition();
			break;
		default:
			break;
		}
		// A plain tap also reaches ACTION_UP, so it moves and snaps the view too. Every event is
		// passed to the detector and then consumed.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Steps 5 pixels per pass, all within one call, until the offset passes the edge threshold.
	 * With width 1080, x = -100 moves left to -535, and x = 200 moves right to 535. An x of 0
	 * counts as left. Values already beyond ±535 stay put.
	 */
	public void autoMove() {
		while (true) {
			if (layoutParams.x <= 0 && layoutParams.x > -width / 2 + 5) {
				layoutParams.x = layoutParams.x - 5;
				windowManager.updateViewLayout(this, layoutParams);
				continue;
			} else {
				if (layoutParams.x > 0 && layoutParams.x < width / 2 - 5) {
					layoutParams.x = layoutParams.x + 5;
					windowManager.updateViewLayout(this, layoutParams);
				} else {
					break;
				}
			}
		}
	}

	public void updatePosition() {
		// Treats x and y as offsets of the view's centre from the screen centre. Example: width
		// 1080, viewWidth 240, finger at rawX 700 and x 40 inside the view gives 700 - 540 - 40 +
		// 120 = 240, which puts the left edge at 660 and the centre 240 right of the middle. The y
		// line also subtracts half the status bar height.
		layoutParams.x = (int) rawX - width / 2 - (int) x + viewWidth / 2;
		layoutParams.y = (int) rawY - height / 2 - (int) y + viewHeight / 2 - statusBarHeight / 2;
		Logger.d("==== params x - y : " + layoutParams.x + " - " + layoutParams.y);
		windowManager.updateViewLayout(this, layoutParams);
	}

	public interface FloatListener {

		public void onFloatBtnClick();

		public void onCloseBtnClick();
	}

	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return super.onDoubleTap(e);
		}

		/**
		 * Fires only once the detector has ruled out a double tap, so a double tap does not report
		 * a float click.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			if(floatListener != null)
				floatListener.onFloatBtnClick();
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}
}
