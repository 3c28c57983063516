/*
 * Builds and shows modal prompts on a SlideDialog, mostly from the shared view_dialog_layout. Each
 * static method inflates a fresh layout, fills in the message and applies the same title colour,
 * divider, message colour, background, animation duration and outside-touch setting. It then wires
 * buttons to a DialogBuilderListener. Some methods use SlideDialog's own positive and negative
 * buttons, while others use the buttons inside the inflated layout, so the button that reaches
 * onLeftClick or onRightClick differs per method. Every button handler dismisses the dialog before
 * it calls the listener. No state is kept between calls.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.AppVersion;
import com.ys.androidutils.view.dialog.DialogAnimation;
import com.ys.androidutils.view.dialog.SlideDialog;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class DialogBuilder {
    /**
     * Uses SlideDialog's own buttons rather than the layout's. The confirm argument labels the
     * positive button, which fires onLeftClick, and cancle labels the negative button, which fires
     * onRightClick. The layout's middle divider is hidden and the message is set as plain text.
     */
    public static void showDialog(Context context, String message, String confirm, String cancle, DialogAnimation slideBottom,
        final DialogBuilderListener listener) {
        // Obtained through getInstance, while showThreeButtonDialog constructs its own instance;
        // every setter below is applied to whatever this call returns.
        final SlideDialog sd = SlideDialog.getInstance(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.view_dialog_layout, null);
        TextView tv_message = (TextView) customView.findViewById(R.id.tv_message);
        tv_message.setText(message);
        customView.findViewById(R.id.tv_middle_divider).setVisibility(View.GONE);
        // Cancelable, yet setDismissOnTouchOutside(false) below keeps outside touches from closing
        // it. No cancel listener is set, so closing it without a button reaches neither listener
        // method.
        sd.setCancelable(true);
        sd.setDialogTitle("提示").setTitleColor(context.getResources().getColor(R.color.normal_ff))
            .setDividerColor("#11000000").setMessageColor(context.getResources().getColor(R.color.gray11))
            .setBackgroundFilter(context.getResources().getColor(R.color.normal_ff)).setDismissOnTouchOutside(false)
            .setAnimationDuration(500).setAnimation(slideBottom).setPositiveButton(confirm).setNegativeButton(cancle)
            .setCustomView(customView, context).setPositiveListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means the listener runs with this dialog
                    // already closed.
                    sd.dismiss();
                    listener.onLeftClick();
                }
            }).setNegativeListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sd.dismiss();
                    listener.onRightClick();
                }
            }).show();

    }

    /**
     * Wires the three buttons inside the inflated layout instead of SlideDialog's buttons, so
     * neither setPositiveButton nor setNegativeButton is called. The negative button fires
     * onLeftClick, the positive button fires onRightClick, and the neutral button only dismisses
     * without calling the listener. The middle divider is left visible here.
     */
    public static void showThreeButtonDialog(Context context, String message, String negative, String positive, String neutral, DialogAnimation slideBottom,
                                             final DialogBuilderListener listener) {
        // Constructed directly instead of through SlideDialog.getInstance, unlike the other
        // methods in this class.
        final SlideDialog sd = new SlideDialog(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.view_dialog_layout, null);
        TextView tv_message = (TextView) customView.findViewById(R.id.tv_message);
        tv_message.setText(message);
        Button btn_negative = (Button) customView.findViewById(R.id.btn_negative);
        Button btn_positive = (Button) customView.findViewById(R.id.btn_positive);
        Button btn_neutral = (Button) customView.findViewById(R.id.btn_neutral);
        btn_negative.setText(negative);
        btn_positive.setText(positive);
        btn_neutral.setText(neutral);
        btn_negative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sd.dismiss();
                listener.onLeftClick();
            }
        });
        btn_positive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sd.dismiss();
                listener.onRightClick();
            }
        });
        btn_neutral.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sd.dismiss();
            }
        });
        sd.setCancelable(true);
        sd.setDialogTitle("提示").setTitleColor(context.getResources().getColor(R.color.normal_ff))
                .setDividerColor("#11000000").setMessageColor(context.getResources().getColor(R.color.gray11))
                .setBackgroundFilter(context.getResources().getColor(R.color.normal_ff)).setDismissOnTouchOutside(false)
                .setAnimationDuration(500).setAnimation(slideBottom)
                .setCustomView(customView, context).show();

    }

    /**
     * Shows only the layout's negative button, labelled with a fixed string. Its click dismisses
     * the dialog and calls onLeftClick, so onRightClick is never called from this dialog.
     */
    public static void showOneButtonDialog(Context context, String message, DialogAnimation slideBottom,
        final DialogBuilderListener listener) {
        final SlideDialog sd = SlideDialog.getInstance(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.view_dialog_layout, null);
        TextView tv_message = (TextView) customView.findViewById(R.id.tv_message);
        tv_message.setText(message);
        Button btn_negative = (Button) customView.findViewById(R.id.btn_negative);
        customView.findViewById(R.id.btn_positive).setVisibility(View.GONE);
        customView.findViewById(R.id.btn_neutral).setVisibility(View.GONE);
        btn_negative.setText("知道了");
        btn_negative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sd.dismiss();
                listener.onLeftClick();
            }
        });
        sd.setCancelable(true);
        sd.setDialogTitle("提示").setTitleColor(context.getResources().getColor(R.color.normal_ff))
            .setDividerColor("#11000000").setMessageColor(context.getResources().getColor(R.color.gray11))
            .setBackgroundFilter(context.getResources().getColor(R.color.normal_ff)).setDismissOnTouchOutside(false)
            .setAnimationDuration(500).setAnimation(slideBottom)
            .setCustomView(customView, context).show();

    }

    /**
     * The title joins a fixed prefix with update.getVersion(), and the body shows
     * update.getRemark() left-aligned. The animation is always Slidetop, whatever the caller
     * wants. isForcedUpdate() picks between a single non-cancelable button and a cancelable
     * two-button choice.
     */
    public static void showUpdateDialog(Context context, AppVersion update, final DialogBuilderListener listener) {
        final SlideDialog sd = SlideDialog.getInstance(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.view_dialog_layout, null);
        TextView tv_message = (TextView) customView.findViewById(R.id.tv_message);
        tv_message.setGravity(Gravity.LEFT);
        tv_message.setText(update.getRemark());
        customView.findViewById(R.id.tv_middle_divider).setVisibility(View.GONE);
        sd.setDialogTitle("发现新版本V" + update.getVersion()).setTitleColor(context.getResources().getColor(R.color.normal_ff))
            .setDividerColor("#11000000").setMessageColor(context.getResources().getColor(R.color.gray11))
            .setBackgroundFilter(context.getResources().getColor(R.color.normal_ff)).setDismissOnTouchOutside(false)
            .setAnimationDuration(500).setAnimation(DialogAnimation.Slidetop);
        // Forced case: only the negative button is set, and it fires onRightClick, the same
        // callback as the matching button in the optional branch, so one listener method handles
        // updating in both cases.
        if (update.isForcedUpdate()) {
            sd.setCancelable(false);
            sd.setNegativeButton("马上更新").setCustomView(customView, context)
                .setNegativeListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sd.dismiss();
                        listener.onRightClick();
                    }
                }).show();
        } else {
            sd.setCancelable(true);
            // Optional case: the positive button fires onLeftClick, and the negative button,
            // labelled the same as the forced branch's only button, fires onRightClick.
            sd.setPositiveButton("暂不更新").setNegativeButton("马上更新").setCustomView(customView, context).setPositiveListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    sd.dismiss();
                    listener.onLeftClick();
                }
            }).setNegativeListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sd.dismiss();
                    listener.onRightClick();
                }
            }).show();
        }

    }

    /**
     * The message is parsed with Html.fromHtml, so markup in it is rendered rather than shown as
     * text, and it is aligned left. The argument named negative labels SlideDialog's positive
     * button, which fires onLeftClick. The argument named positive labels the negative button,
     * which fires onRightClick.
     */
    public static void showAccountBoundDialog(Context context, String message, String negative, String positive, DialogAnimation slideBottom,
        final DialogBuilderListener listener) {
        final SlideDialog sd = SlideDialog.getInstance(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.view_dialog_layout, null);
        TextView tv_message = (TextView) customView.findViewById(R.id.tv_message);
        tv_message.setGravity(Gravity.LEFT);
        tv_message.setText(Html.fromHtml(message));
        customView.findViewById(R.id.tv_middle_divider).setVisibility(View.GONE);
        sd.setCancelable(true);
        sd.setDialogTitle("提示").setTitleColor(context.getResources().getColor(R.color.normal_ff))
            .setDividerColor("#11000000").setMessageColor(context.getResources().getColor(R.color.gray11))
            .setBackgroundFilter(context.getResources().getColor(R.color.normal_ff)).setDismissOnTouchOutside(false)
            .setAnimationDuration(500).setAnimation(slideBottom).setPositiveButton(negative).setNegativeButton(positive)
            .setCustomView(customView, context).setPositiveListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    sd.dismiss();
                    listener.onLeftClick();
                }
            }).setNegativeListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sd.dismiss();
                    listener.onRightClick();
                }
            }).show();

    }


    /**
     * Inflates dialog_item_buy_layout, requests data through HomeApi.getFanRule for the given
     * platform, shop and item, and shows the dialog straight after issuing the request. The
     * response callbacks only call the HttpResponseHandler base methods, so nothing in the layout
     * is filled from the response here. No title, message colour or buttons are set.
     */
    public static void showItemBuyDialog(Context context, int platform , int shopId , long itemId, DialogAnimation slideBottom) {
        final SlideDialog sd = SlideDialog.getInstance(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_item_buy_layout, null);

        HomeApi.getFanRule(context , platform , shopId ,itemId, new HttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });

        sd.setCancelable(true);
        sd.setTitleColor(context.getResources().getColor(R.color.normal_ff))
                .setDividerColor("#11000000")
                .setDismissOnTouchOutside(false)
                .setAnimationDuration(500).setAnimation(slideBottom)
                .setCustomView(customView, context).show();

    }

    /**
     * Which button reaches onLeftClick or onRightClick depends on the method that built the
     * dialog, so check that method before implementing either one.
     */
    public interface DialogBuilderListener {

        public void onLeftClick();

        public void onRightClick();
    }

}
