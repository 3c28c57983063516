/*
 * Renders Invest rebate records as list rows. refresh swaps in the caller's list and redraws.
 * getView reuses row views through a ViewHolder stored as each view's tag, fills in the logo,
 * name, registration time and rebate amount, and styles the payout status line according to
 * payStatus. Count and item lookups go through ListUtils helpers.
 */
package com.calnorix.app.ui.mine;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.Invest;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class InvestLvAdapter extends CommonBaseAdapter{

    private Context context;
    /**
     * Set only by refresh, and it is the caller's list itself, so later changes to that list show
     * up on the next redraw.
     */
    private List<Invest> data;

    public InvestLvAdapter(Context context) {
        this.context = context;
        // displayImageOptions comes from CommonBaseAdapter and is built around the default head
        // image drawable.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_head_img);
    }

    public void refresh(List<Invest> data) {
        this.data = data;
        // notifyDataSetChanged makes the list query getCount and getView again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(data);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.getOrNull(data, position);

    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id.
        return id;
    }

    @Override
    public View getView(int id, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;


        // A row is inflated, and its holder stored as the tag, only when no recycled view is
        // offered. Recycled rows get their holder back from the tag, so every status branch below
        // must set each field the other branches change.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_invest, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reads data directly; the list calls getView only for positions below getCount.
        Invest invest = data.get(id);
        ImageLoaderUtils.displayImage2(invest.getLogo(), viewHolder.ivPic);//logo
        viewHolder.tvName.setText(invest.getName());
        viewHolder.tvTime.setText("注册时间:" + invest.getRegTime());//registerTime
        // The rebate amount is turned into text, put into a string resource format and rendered as
        // HTML; e.g. a fan value of 12.5 fills the format's placeholder with "12.5".
        viewHolder.tvFlMoney.setText(Html.fromHtml(String.format(context.getString(R.string.tv_string_thread_with_rmb), invest.getFan() + "")));//仅返利金额

        // Three cases follow. 1 shows a success label with the pay time in plain text; 0 shows a
        // failure label with an underlined hint; any other value hides the label and clears the
        // time line.
        int payStatus = invest.getPayStatus();

        //状态
        if (payStatus == 1) {//成功
            viewHolder.tvStateTip.setVisibility(View.VISIBLE);
            viewHolder.tvStateTip.setText("发放成功");
            viewHolder.tvStateTip.setTextColor(context.getResources().getColor(R.color.stage_RED30));
            viewHolder.tvFfTime.setText("发放时间：" + invest.getPayTime());
            // setFlags(0) removes an underline that a recycled failure row may have set.
            // Anti-aliasing is switched back on next because setFlags(0) clears it too.
            viewHolder.tvFfTime.getPaint().setFlags(0);
            viewHolder.tvFfTime.getPaint().setAntiAlias(true);//取消下划线
        } else if (payStatus == 0) {//失败
            viewHolder.tvStateTip.setVisibility(View.VISIBLE);
            viewHolder.tvStateTip.setText("发放失败");
            viewHolder.tvStateTip.setTextColor(context.getResources().getColor(R.color.GRAY2));
            viewHolder.tvFfTime.setText("支付宝或对应收款人有误");
            // Underline and anti-aliasing are set together because setFlags replaces the whole
            // flag set.
            viewHolder.tvFfTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线
        } else {
            // GONE removes the label's space as well as its text for statuses other than 0 and 1.
            viewHolder.tvStateTip.setVisibility(View.GONE);
            viewHolder.tvFfTime.setText("");
            viewHolder.tvFfTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//取消下划线
        }

        return convertView;
    }

    /**
     * Holds one row's views so recycled rows skip the view lookups; ButterKnife fills the fields
     * in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_pic)
        ImageView ivPic;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_fl_money)
        TextView tvFlMoney;//理财返利
        @InjectView(R.id.tv_state_tip)
        TextView tvStateTip;
        @InjectView(R.id.tv_ff_time)
        TextView tvFfTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
