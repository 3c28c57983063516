/*
 * A full-size overlay view that switches between three panels inflated from one layout. They are a
 * loading panel with a frame animation, a failure panel that can be tapped to retry, and an
 * empty-data panel with a message. Callers drive it through loadingResult, or through showDoing
 * and showTry, which both route to it. A tap on the failure panel or on its refresh button
 * switches back to loading and then calls the registered OnLoadingRefresh. The caller retries its
 * request there and reports the outcome with loadingResult again.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;

public class LoadingUI extends LinearLayout implements View.OnClickListener {

    private Context                 context;

    /**
     * 加载中的布局
     */
    private LinearLayout            llLoading;
    /**
     * 加载失败的布局
     */
    private LinearLayout            llLoadedFail;
    /**
     * 提示没有数据的布局
     */
    private LinearLayout            llDataEmpty;
    private TextView                tvEmpty;
    private ImageView               ivLoading;
    /**
     * 加载失败布局中的提示文本
     */
    private TextView                tvFailMsg;

    /**
     * 加载失败时点击刷新重新加载的按钮
     */
    private ImageButton             btnRefreshTry;

    /**
     * 加载中的动画
     */
    AnimationDrawable               animationDrawable;

    /**
     * Retry callback. While it is null, taps on the failure panel are ignored and the view stays
     * as it is.
     */
    private OnLoadingRefresh        onLoadingRefresh;

    private RotateAnimation         mAnim;                 // 旋转动画

    /**
     * 设置刷新操作
     * 
     * @param onLoadingRefresh
     *            接口对象
     */
    public void setOnLoadingRefresh(OnLoadingRefresh onLoadingRefresh) {
        this.onLoadingRefresh = onLoadingRefresh;
    }

    public LoadingUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInit(context);
    }

    public LoadingUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(context);
    }

    public LoadingUI(Context context) {
        super(context);
        onInit(context);
    }

    /**
     * Shared by all three constructors. The layout is inflated without a parent and then added to
     * this view at MATCH_PARENT, so the panels fill the overlay. The frame animation starts here,
     * so a new instance already animates before any state is set.
     */
    private void onInit(Context context){
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        llLoading = (LinearLayout)view.findViewById(R.id.loadingParent);
        llLoadedFail = (LinearLayout)view.findViewById(R.id.ll_loadingFail);
        llDataEmpty = (LinearLayout)view.findViewById(R.id.ll_dataEmpty);
        tvEmpty = (TextView)view.findViewById(R.id.tv_dataEmpty);
        ivLoading = (ImageView)view.findViewById(R.id.ivLoading);
        tvFailMsg = (TextView)view.findViewById(R.id.tv_failMsg);
        btnRefreshTry = (ImageButton)view.findViewById(R.id.btn_refreshTryAgain);

        llLoadedFail.setOnClickListener(this);
        btnRefreshTry.setOnClickListener(this);

        // The animation list is set as the background and read back as the AnimationDrawable it
        // becomes; later start and stop calls act on that drawable.
        ivLoading.setBackgroundResource(R.drawable.animation_list_loading);
        animationDrawable = (AnimationDrawable)ivLoading.getBackground();
        animationDrawable.start();

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * 加载的状态
     * 
     * @param msg
     *            "loading"为加载中，"fail"为加载失败，"ok"为加载完成，其他值则作为没有数据时的提示文本
     */
    public void loadingResult(String msg) {

        if ("loading".equals(msg)) {
            setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            llDataEmpty.setVisibility(View.GONE);
            llLoadedFail.setVisibility(View.GONE);
            animationDrawable.start();
            return;
        }
        if ("fail".equals(msg)) {
            setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llDataEmpty.setVisibility(View.GONE);
            llLoadedFail.setVisibility(View.VISIBLE);
            animationDrawable.stop();

        } else if ("ok".equals(msg)) {
            // For "ok" the overlay fades out with R.anim.alpha and is set GONE only when the fade
            // ends. If the overlay is not VISIBLE, nothing happens, so a second "ok" does nothing
            // more.
            if (getVisibility() == View.VISIBLE) {

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                });
                startAnimation(animation);
            }

        } else {
            // Any other string, including an empty one, is shown as the empty-data message. For
            // example, loadingResult("No orders") shows that text with the animation stopped.
            setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llLoadedFail.setVisibility(View.GONE);
            llDataEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(msg);
            animationDrawable.stop();

        }
    }

    /**
     * showTry 的类型: 没有数据 / 网络失败
     */
    public static final int TYPE_DATA = 1;
    public static final int TYPE_NETWORK = 2;

    /**
     * 加载中, 同 loadingResult("loading")
     */
    public void showDoing() {
        loadingResult("loading");
    }

    /**
     * 加载失败可重试: TYPE_NETWORK 显示失败布局, TYPE_DATA 显示没有数据
     */
    public void showTry(int type) {
        // Any type other than TYPE_NETWORK falls through to the empty-data panel with the
        // R.string.data_empty text, not only TYPE_DATA.
        loadingResult(type == TYPE_NETWORK ? "fail" : context.getString(R.string.data_empty));
    }

    @Override
    public void onClick(View v) {
        // Switching to loading before the callback means the loading panel is already up when the
        // callback starts its work. A callback that reports back synchronously replaces that state
        // straight away.
        if (onLoadingRefresh != null) {
            loadingResult("loading");
            onLoadingRefresh.onRefreshTry();
        }
    }

    public interface OnLoadingRefresh {

        /**
         * 刷新时的动作
         */
        void onRefreshTry();
    }

}
