/*
 * A full-screen dialog inflated from dialog_layout, configured through chained setters for title,
 * colors, buttons and a custom view. ShowListener reveals parentPanel and plays the chosen effect
 * on mainPanel each time it shows. Clicks on mainPanel go to DismissListener. getInstance shares
 * one dialog per context. dismiss releases that shared instance and hides both buttons, so the
 * next use must set its buttons again.
 */
package com.ys.androidutils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ys.androidutils.R;
import com.ys.androidutils.view.dialog.effects.BaseEffect;

/**
 * 对话框
 */
public class SlideDialog extends Dialog implements DialogInterface {

	private static int instanceId = 1;
    /**
     * This shared dialog is built by getInstance and is bound to the context it was created with
     * until it is dismissed.
     */
    private static SlideDialog instance = null;
    /**
     * The context the shared instance was built for; getInstance compares against it, and dismiss
     * nulls it together with the instance.
     */
    private static Context instanceContext = null;

	private FrameLayout customPanel;
	private TextView titleView, messageView;
	private Button positiveButton, negativeButton;
	private ImageView iconView;
	private View dividerView, rootView;

	private final String titleColor = "#FFFFFFFF";
	private final String dividerColor = "#11000000";
	private final String messageColor = "#FFFFFFFF";
	private final String buttonColor = "#FFE74C3C";
	private LinearLayout contentPanel;
	private LinearLayout topPanel;
	private RelativeLayout mainPanel;
    /**
     * The value -1 means the effect keeps its own duration; playAnimation uses the absolute value
     * of any other value.
     */
    private int animationDuration = -1;
	/**
	 * Package-visible so ShowListener can read it and fill in its default.
	 */
	DialogAnimation animation = null;
	LinearLayout parentPanel;//父Panel，弹出的View
	/**
	 * Read by DismissListener for clicks on mainPanel; setDismissOnTouchOutside keeps it in step
	 * with the Dialog's own outside-touch setting.
	 */
	boolean dismissOnTouchOutside = true;

	public SlideDialog(Context context) {
        super(context, R.style.dialog_untran);
		initViews(context);
	}

	public SlideDialog(Context context, int themeResId) {
		super(context, themeResId);
		initViews(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window is stretched to fill the screen, so mainPanel spans the screen and taps on it
		// can dismiss the dialog.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
		layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(layoutParams);
	}

    /**
     * A new dialog is built only when none is held or the context differs by equals. The lock
     * rechecks that condition so two threads do not both build one. A replaced dialog is dropped
     * from the field without being dismissed.
     */
    public static SlideDialog getInstance(Context context) {
        if (instance == null||!instanceContext.equals(context))
            synchronized (SlideDialog.class) {
                if (instance == null||!instanceContext.equals(context))
                    instance = new SlideDialog(context, R.style.dialog_untran);
            }
        // The context is recorded outside the lock so the next call compares against the context
        // just used.
        instanceContext=context;
        return instance;
    }

	private void initViews(Context context) {
        rootView = View.inflate(context, R.layout.dialog_layout, null);
		parentPanel=(LinearLayout)rootView.findViewById(R.id.parentPanel);
		mainPanel=(RelativeLayout)rootView.findViewById(R.id.main);
		topPanel=(LinearLayout)rootView.findViewById(R.id.topPanel);
		contentPanel=(LinearLayout)rootView.findViewById(R.id.contentPanel);
        customPanel = (FrameLayout) rootView.findViewById(R.id.customPanel);
        titleView = (TextView) rootView.findViewById(R.id.alertTitle);
        messageView = (TextView) rootView.findViewById(R.id.message);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        dividerView = rootView.findViewById(R.id.titleDivider);
        positiveButton = (Button) rootView.findViewById(R.id.button1);
        negativeButton = (Button) rootView.findViewById(R.id.button2);
        setContentView(rootView);
		//dialog显示的时候播放动画
		setOnShowListener(new ShowListener(this));
		//点击外围，自动消失
        mainPanel.setOnClickListener(new DismissListener(this));
    }

	/**
	 * 分隔线颜色
	 */
	public SlideDialog setDividerColor(String color) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
		// one without a leading '#'.
		dividerView.setBackgroundColor(Color.parseColor(color));
		return this;
	}

	/**
	 * 设置标题
	 */
	public SlideDialog setDialogTitle(CharSequence title) {
		// Only a null title hides the top panel; an empty string keeps it visible but blank.
		updateVisibility(topPanel, title);
		titleView.setText(title);
		return this;
	}

	/**
	 * 标题颜色
	 */
	public SlideDialog setTitleColor(int color) {
		titleView.setTextColor(color);
		return this;
	}

	/**
	 * 内容颜色
	 */
	public SlideDialog setMessageColor(int color) {
		messageView.setTextColor(color);
		return this;
	}

	/**
	 * 前景色
	 */
	public SlideDialog setBackgroundFilter(int color) {
		// The filter is set on parentPanel's current background drawable, so the panel must have a
		// background.
		parentPanel.getBackground().setColorFilter(ColorFilterFactory.createColorFilter(color));
		return this;
	}

	/**
	 * 动画时长
	 */
	public SlideDialog setAnimationDuration(int duration) {
		animationDuration = duration;
		return this;
	}

	/**
	 * 显示时播放的动画
	 */
	public SlideDialog setAnimation(DialogAnimation animation) {
		this.animation = animation;
		return this;
	}

	/**
	 * 正按钮
	 */
	public SlideDialog setPositiveButton(CharSequence text) {
		// Buttons start hidden and each call reveals one; dismiss hides both again.
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(text);
		return this;
	}

	/**
	 * 取消按钮
	 */
	public SlideDialog setNegativeButton(CharSequence text) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(text);
		return this;
	}

	/**
	 * 正按钮监听
	 */
	public SlideDialog setPositiveListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * 取消按钮监听
	 */
	public SlideDialog setNegativeListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * 自定义View
	 */
	public SlideDialog setCustomView(View v, Context context) {
		// Existing children are removed first, so the panel holds at most one custom view.
		if (customPanel.getChildCount() > 0)
			customPanel.removeAllViews();
		customPanel.addView(v);
		return this;
	}

	/**
	 * 点击对话框外部区域时，是否自动消失
	 */
	public SlideDialog setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
		this.dismissOnTouchOutside = dismissOnTouchOutside;
		// Both paths are set: the flag covers clicks on mainPanel, and the Dialog setting covers
		// touches outside the window.
		this.setCanceledOnTouchOutside(dismissOnTouchOutside);
		return this;
	}

	private void updateVisibility(View view, Object value) {
		if (value == null) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void show() {
		super.show();
	}
	
	 void playAnimation(DialogAnimation animation) {
		BaseEffect effect = animation.getAnimator();
		// For example, a duration of -300 becomes 300, while -1 leaves the effect's default.
		if (animationDuration != -1)
			effect.setDuration(Math.abs(animationDuration));
		effect.start(mainPanel);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The shared fields are cleared only when this dialog is the held instance, so dismissing
		// another dialog leaves the shared one in place.
		synchronized (SlideDialog.class) {
			if (instance == this) {
				instance = null;
				instanceContext = null;
			}
		}
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
	}
}
