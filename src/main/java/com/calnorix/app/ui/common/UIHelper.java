/*
 * Static UI helpers. One plays a show or hide animation on a view and keeps its visibility in step
 * with it. Another opens a url in H5WebShowActivity, and the third puts text on the clipboard.
 */
package com.calnorix.app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calnorix.app.ui.h5.H5WebShowActivity;

public class UIHelper {

    /**
     * 根据传入的参数来判断view是要显示或隐藏，并使用动画来达到隐藏效果
     */
    public static void playAnimToVisibleAndHide(Context context, final View view, final boolean isShow,int show,int hide)
    {
        // show and hide are animation resource ids, and isShow picks which one is loaded.
        Animation animation=AnimationUtils.loadAnimation(context,isShow?show:hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view being hidden is set gone only when the animation ends, so it stays
                // visible while it animates out.
                if (isShow)
                    view.setVisibility(View.VISIBLE);
                else
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A view being shown becomes visible before its animation starts, so the enter animation
        // is actually drawn.
        if (isShow)
            view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * 跳转到内置浏览器，用于来查看指定网页
     * @param context 上下文
     * @param url 需要查看的网址
     */
    public static void showH5(Context context,String url){
        Intent shopH5 = new Intent(context, H5WebShowActivity.class);
        // The address is passed under the "url" extra key.
        shopH5.putExtra("url", url);
        context.startActivity(shopH5);
    }

    public static void copy(Context context,String content){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The concatenation turns content into a string, so a null content is stored as the text
        // "null".
        clipboardManager.setText(""+content);
    }

}
