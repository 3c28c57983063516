/*
 * A centered dialog that shows the rebate rules of one shop, built entirely in its constructor
 * from a FanliRule. The shop name picks a bundled logo or loads the shop icon through
 * ImageLoaderUtils. The rule text is either shown as a plain tip or, when it holds a JSON array,
 * parsed into up to three rows filled by setItem1 to setItem3. The single-argument constructor
 * together with show(tip, extra) instead hides the rows and shows only a two-line tip. Besides the
 * back key, the close button is the way out, since touches outside are ignored.
 */
package com.calnorix.app.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.fanli.FanliNote;
import com.calnorix.app.bean.index.FanliRule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;

import java.util.List;

import org.yx.android.httpframework.JsonUtils;

public class MallDialog extends Dialog implements View.OnClickListener {

    private final Button close;
    private       Context                context;

    private FanliRule fanliRule;
    private final TextView tv_1;
    private final TextView tv_12;
    private final TextView tv_21;
    private final TextView tv_22;
    private final TextView tv_3;
    private final TextView tv_31;
    private final TextView tv_tip;
    private final TextView fan1;
    private final TextView fan2;
    private final TextView fan3;
    private final RelativeLayout rl1;
    private final RelativeLayout rl2;
    private final RelativeLayout rl3;
    private final ImageView iv_logo;
    private final LinearLayout ll_extra;
    private final Resources resource;
    /**
     * Normal text color for rows that are not highlighted. It is read once from
     * R.color.mall_normal and shared by the three row setters.
     */
    private final ColorStateList csl;

    public MallDialog(Context context, FanliRule fanliRule) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.fanliRule = fanliRule;
        // Options built from R.mipmap.detaulcornerbg. They are used only by the branch below that
        // loads the shop icon by URL.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.mipmap.detaulcornerbg);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mall, null);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        close = (Button) view.findViewById(R.id.close);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_12 = (TextView) view.findViewById(R.id.tv_12);
        tv_21 = (TextView) view.findViewById(R.id.tv_21);
        tv_22 = (TextView) view.findViewById(R.id.tv_22);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_31 = (TextView) view.findViewById(R.id.tv_31);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        fan1 = (TextView) view.findViewById(R.id.fan_1);
        fan2 = (TextView) view.findViewById(R.id.fan_2);
        fan3 = (TextView) view.findViewById(R.id.fan_3);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        rl2 = (RelativeLayout) view.findViewById(R.id.rl_2);
        rl3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        ll_extra = (LinearLayout) view.findViewById(R.id.ll_extra);
        close.setOnClickListener(this);
        resource = context.getResources();
        csl = resource.getColorStateList(R.color.mall_normal);
        final String fanNote = fanliRule.getFanNote();
        // Shop names are matched exactly against four strings. A null or unmatched name leaves
        // whatever image the layout gives iv_logo.
        if (fanliRule.getShopName() != null) {
            if (fanliRule.getShopName().equals("淘宝")) {
                iv_logo.setImageResource(R.mipmap.ali);
            } else if (fanliRule.getShopName().equals("商城")) {
                ImageLoaderUtils.displayImageWithOptions(fanliRule.getShopIcon(), iv_logo, displayImageOptions);
            } else if (fanliRule.getShopName().equals("天猫")) {
                iv_logo.setImageResource(R.mipmap.tianmao_icon);
            } else if (fanliRule.getShopName().equals("京东")) {
                iv_logo.setImageResource(R.mipmap.jingdong);
            }
        }
        // The rule text takes precedence, so the high-rate text is shown only when there is no
        // fanNote. When both are null, every section keeps the visibility it has in the layout.
        if (fanliRule.getFanNote() == null && fanliRule.getHighRate() != null) {
            rl1.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            ll_extra.setVisibility(View.GONE);
            tv_tip.setText(fanliRule.getHighRate());
        } else if (fanliRule.getFanNote() != null) {
            // A leading "[" is the only test for JSON. Such text is parsed as a list of ListBean
            // rows, and the row count decides which of rl1 to rl3 are filled. Counts other than 1,
            // 2 or 3 leave the rows and the tip as the layout defines them.
            if (fanNote.startsWith("[")) {
                List<FanliNote.ListBean> listRule = JsonUtils.parseList(fanNote, FanliNote.ListBean.class);
                if (listRule.size() == 1) {
                    tv_tip.setVisibility(View.GONE);
                    rl1.setVisibility(View.VISIBLE);
                    rl2.setVisibility(View.GONE);
                    rl3.setVisibility(View.GONE);
                    setItem1(listRule);
                } else if (listRule.size() == 2) {
                    tv_tip.setVisibility(View.GONE);
                    rl2.setVisibility(View.VISIBLE);
                    rl3.setVisibility(View.GONE);
                    setItem1(listRule);
                    setItem2(listRule);
                } else if (listRule.size() == 3) {
                    tv_tip.setVisibility(View.GONE);
                    rl1.setVisibility(View.VISIBLE);
                    rl2.setVisibility(View.VISIBLE);
                    rl3.setVisibility(View.VISIBLE);
                    setItem1(listRule);
                    setItem2(listRule);
                    setItem3(listRule);

                }
            } else {
                // Text that is not a JSON array is shown as-is in the tip, with all rows and the
                // extra section hidden.
                ll_extra.setVisibility(View.GONE);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                tv_tip.setText(fanNote);
                tv_tip.setVisibility(View.VISIBLE);

            }
        }
        setContentView(view);
        setCancelable(true);
        // The back key still closes the dialog, but touches outside it do not.
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // WRAP_CONTENT in both directions lets the window size itself to the rows or tip left
        // visible.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.PopupAnimation);
    }

    /**
     * 不带返利规则, 之后用 show(String, String) 显示提示
     */
    public MallDialog(Context context) {
        // The fresh FanliRule runs through the same constructor, so what first shows depends on
        // that object's getters. Callers then set the text with show(tip, extra).
        this(context, new FanliRule());
    }

    /**
     * 只显示一段提示: tip 和下一行的 extra
     */
    public void show(String tip, String extra) {
        rl1.setVisibility(View.GONE);
        rl2.setVisibility(View.GONE);
        rl3.setVisibility(View.GONE);
        ll_extra.setVisibility(View.GONE);
        tv_tip.setVisibility(View.VISIBLE);
        // For example, show("Saved", "Rebate pending") puts Saved on the first line and Rebate
        // pending on the second. Through string concatenation, a null extra appears as the text
        // null.
        tv_tip.setText(tip + "\n" + extra);
        show();
    }

    /**
     * Fills the first row from list element 0, so the list must hold at least one entry. setItem2
     * and setItem3 do the same with elements 1 and 2. Highlighted entries get the highlight
     * background and white text; others get the normal background and the csl color.
     */
    private void setItem1(List<FanliNote.ListBean> list) {
        FanliNote.ListBean listBean = list.get(0);
        if (listBean.isHighlight()) {
            rl1.setBackgroundResource(R.drawable.mall_bg_hightlight);
            tv_1.setTextColor(Color.WHITE);
            tv_12.setTextColor(Color.WHITE);

        } else {
            rl1.setBackgroundResource(R.drawable.mall_bg_normal);
            tv_1.setTextColor(csl);
            tv_12.setTextColor(csl);
        }
        tv_1.setText(listBean.getTitle());
        tv_12.setText(listBean.getPrice());
        // INVISIBLE rather than GONE keeps the rebate marker's space in the row whether or not the
        // entry has one.
        fan1.setVisibility(listBean.isHasFan() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setItem3(List<FanliNote.ListBean> list) {
        FanliNote.ListBean listBean = list.get(2);
        if (listBean.isHighlight()) {
            rl3.setBackgroundResource(R.drawable.mall_bg_hightlight);
            tv_3.setTextColor(Color.WHITE);
            tv_31.setTextColor(Color.WHITE);
        } else {
            rl3.setBackgroundResource(R.drawable.mall_bg_normal);
            tv_3.setTextColor(csl);
            tv_31.setTextColor(csl);
        }
        tv_3.setText(listBean.getTitle());
        tv_31.setText(listBean.getPrice());
        fan3.setVisibility(listBean.isHasFan() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setItem2(List<FanliNote.ListBean> list) {
        FanliNote.ListBean listBean = list.get(1);

        if (listBean.isHighlight()) {
            rl2.setBackgroundResource(R.drawable.mall_bg_hightlight);
            tv_21.setTextColor(Color.WHITE);
            tv_22.setTextColor(Color.WHITE);
        } else {
            rl2.setBackgroundResource(R.drawable.mall_bg_normal);
            tv_21.setTextColor(csl);
            tv_22.setTextColor(csl);
        }
        tv_21.setText(listBean.getTitle());
        tv_22.setText(listBean.getPrice());
        fan2.setVisibility(listBean.isHasFan() ? View.VISIBLE : View.INVISIBLE);
    }

    protected DisplayImageOptions displayImageOptions;

    /**
     * Only delegates to Dialog.dismiss and adds no behaviour.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }
}
