/*
 * Popup tip half the screen wide that shows a given text below an anchor view and closes when its
 * content or the area outside it is tapped.
 */
package com.calnorix.app.ui.index;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnorix.app.R;
import com.ys.androidutils.ScreenUtils;

public class SearchTipPopu extends PopupWindow {
    private TextView tvContent;

    public SearchTipPopu(Context context) {
        // Width is half the screen width in pixels; height follows the content.
        super(ScreenUtils.getScreenWidth(context) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popu_search_tip, null);
        setContentView(view);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it; an empty
        // BitmapDrawable supplies one without drawing anything.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
    }

    /**
     * The text is set before showing so the popup measures the new content.
     */
    public void showAsDropDown(View anchor, String content) {
        tvContent.setText(content);
        super.showAsDropDown(anchor);
    }

}
