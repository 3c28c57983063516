/*
 * Binds a list of IndexGoods to rows of the home goods list, reusing row views through a
 * ViewHolder. Each bind reads the row's TaoBaoGoods and sets badge icons, the coupon link,
 * sale-state styling, rebate text, price, title and image. Row 0 can also show a two-step tip: tip
 * 1 pops in, and after a 3-second countdown or a tap tip 2 replaces it, then both hide after
 * another 3 seconds. closeFlag stops pending countdowns once the holder carrying the tip is
 * rebound for another position.
 */
package com.calnorix.app.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.ys.androidutils.FormatUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;
import com.ys.androidutils.SharedPrefsUtils;

import java.util.List;

/**
 * 首页的商品列表
 */
public class GoodsLvAdapter extends CommonBaseAdapter {
    /**
     * Replaced by refresh; getView reads it with data.get(i), so it must hold an item for every
     * position asked for.
     */
    private List<IndexGoods> data;
    Context context;
    /**
     * True only while the tip is still pending for this adapter.
     */
    private boolean isShowJFLTip;
    /**
     * One flag shared by every countdown. A bind that reuses the tip row's holder without showing
     * the tip sets it, and each running timer checks it.
     */
    boolean closeFlag = false;
    /**
     * Holder that last received the tip; getView compares holders to it by identity to notice it
     * being reused for another row.
     */
    private ViewHolder tipHolder;


    public GoodsLvAdapter(Context context) {
        this.context = context;
        this.displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.banner_default);
        // The stored value is read before being overwritten with false, so only an adapter built
        // while the preference is still true, or missing, gets isShowJFLTip true.
        isShowJFLTip = (Boolean) SharedPrefsUtils.getValue(context, "jfl_tip", true);
        SharedPrefsUtils.putValue(context, "jfl_tip", false);
    }

    public void refresh(List<IndexGoods> list) {
        // Keeps the caller's list reference rather than a copy.
        this.data = list;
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
    public long getItemId(int position) {
        // Ids are just positions, so the same id can name a different item after refresh.
        return position;
    }
    /**
     * Pops a view in by scaling both axes from 0 to 1 together.
     */
    final void startAnimaToVisible(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
        animatorSet.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Runs a 3-second timer with 1-second ticks for tip stage what, and cancels without touching
     * the views whenever closeFlag is set. At the end of stage 1 it hides tip 1, pops in tip 2 and
     * starts a stage-2 timer, giving 3 s of tip 1 then 3 s of tip 2. Any other stage hides both
     * tips.
     */
    final void startCountDown(final ViewHolder holder, final int what){
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                if(closeFlag){
                    cancel();
                }
            }
            public void onFinish() {
                // Checked again here because the flag can be set after the last tick and before
                // the finish.
                if(closeFlag){
                    cancel();
                    return;
                }
                if(what==1){
                    holder.llTip1.setVisibility(View.GONE);
                    startAnimaToVisible(holder.llTip2);
                    startCountDown(holder,2);
                }else{
                    holder.llTip1.setVisibility(View.GONE);
                    holder.llTip2.setVisibility(View.GONE);
                }
            }
        }.start();
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_index_goods, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the first row, and only while the tip is pending; clearing isShowJFLTip at once
        // sends later binds of row 0 to the else branch.
        if (i == 0 && isShowJFLTip) {
            // A new tip run resets the shared flag so its timers are not cancelled by an earlier
            // rebind.
            closeFlag = false;
            tipHolder = holder;
            startAnimaToVisible(holder.llTip1);
            isShowJFLTip = false;
            SharedPrefsUtils.putValue(context, "jfl_tip", false);
            startCountDown(holder, 1);
            // Tapping tip 1 moves to tip 2 early; tapping tip 2 hides it.
            holder.llTip1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.llTip1.setVisibility(View.GONE);
                    startAnimaToVisible(holder.llTip2);
                }
            });
            holder. llTip2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.llTip2.setVisibility(View.GONE);
                }
            });
        } else {
            // Every other bind hides both tips, which also clears tips left on a reused row view.
            // If this holder is the one that showed the tip, its timers are stopped through
            // closeFlag.
            holder.llTip1.setVisibility(View.GONE);
            holder.llTip2.setVisibility(View.GONE);
            if (holder == tipHolder) {
                closeFlag = true;
            }
        }
        jude(data.get(i).getTaobaoItem(), holder);
        return view;
    }

    /**
     * Writes each per-item field of the row from goods, including the hidden state of each
     * optional element, because the holder may still show a previous item.
     */
    private void jude(final TaoBaoGoods goods, final ViewHolder holder) {
        if (goods != null) {
            // 判断各标签
            if (goods.isIsNew()) {
                holder.ivNew.setVisibility(View.VISIBLE);
            } else {
                holder.ivNew.setVisibility(View.GONE);
            }

            if (goods.isIsCheck()) {
                holder.ivQuality.setVisibility(View.VISIBLE);
            } else {
                holder.ivQuality.setVisibility(View.GONE);
            }

            if (goods.isIsTuan()) {
                holder.ivGroup.setVisibility(View.VISIBLE);
            } else {
                holder.ivGroup.setVisibility(View.GONE);
            }

            if (goods.isIsTmall()) {
                holder.ivTmall.setVisibility(View.VISIBLE);
            } else {
                holder.ivTmall.setVisibility(View.GONE);
            }
            if (goods.isIsJfl()) {
                holder.ivJfl.setVisibility(View.VISIBLE);
            } else {
                holder.ivJfl.setVisibility(View.GONE);
            }
            // 优惠券
            if (goods.isHasTicket()) {
                holder.ivYhq.setVisibility(View.VISIBLE);
                // A new listener on each bind replaces the one left by a reused row, so the tap
                // opens this item's coupon URL in H5WebShowActivity.
                holder.ivYhq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, H5WebShowActivity.class);
                        intent.putExtra("url", goods.getCoupon());
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.ivYhq.setVisibility(View.GONE);
            }
            // 满赠
            if (goods.isTagManzeng()) {
                holder.tvManZeng.setVisibility(View.VISIBLE);
            } else {
                holder.tvManZeng.setVisibility(View.GONE);
            }
            //0,即将开始 1,立即抢购 2,已经抢光
            int statue = goods.getItemStatue();
            // Each branch sets visibility and colour for the sold-out overlay, rebate number,
            // action label and start time together, so a reused row switches between states.
            if (statue == 0) {
                holder.llOut.setVisibility(View.GONE);
                holder.tvBackNum.setVisibility(View.VISIBLE);
                holder.tvQiang.setVisibility(View.VISIBLE);
                holder.tvQiang.setText("即将开始");
                holder.tvQiang.setBackgroundColor(context.getResources().getColor(R.color.orga));
                holder.tvStartTime.setVisibility(View.VISIBLE);
                holder.tvStartTime.setText(goods.getStartTime() + "开抢");
                holder.tvBackPercent.setTextColor(context.getResources().getColor(R.color.orga));
                holder.tvBackNum.setTextColor(context.getResources().getColor(R.color.orga));
                setBackFanLi(holder.tvBackNum,goods.getFanliJFB());
                holder.tvManZeng.setBackgroundResource(R.drawable.ling_shape);
                holder.tvManZeng.setTextColor(context.getResources().getColor(R.color.orga));
            } else if (statue == 1) {
                holder.llOut.setVisibility(View.GONE);
                holder.tvBackNum.setVisibility(View.VISIBLE);
                holder.tvQiang.setVisibility(View.VISIBLE);
                holder.tvQiang.setText("立即抢购>");
                holder.tvQiang.setBackgroundColor(context.getResources().getColor(R.color.red));
                holder.tvStartTime.setVisibility(View.GONE);
                holder.tvBackNum.setTextColor(context.getResources().getColor(R.color.red));
                setBackFanLi(holder.tvBackNum,goods.getFanliJFB());
                holder.tvBackPercent.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvManZeng.setBackgroundResource(R.drawable.zeng_shape);
                holder.tvManZeng.setTextColor(context.getResources().getColor(R.color.red));
            } else if (statue == 2) {
                holder.llOut.setVisibility(View.VISIBLE);
                holder.tvBackNum.setVisibility(View.GONE);
                holder.tvQiang.setVisibility(View.INVISIBLE);
                holder.tvStartTime.setVisibility(View.INVISIBLE);
                holder.tvBackPercent.setTextColor(context.getResources().getColor(R.color.red_light));
            }
            String backPercent = goods.getFanliRate();
            // An empty rate clears the text instead of leaving the reused row's value.
            if (!com.ys.androidutils.StringUtils.isEmpty(backPercent)) {
                holder.tvBackPercent.setText("(返" + backPercent + ")");
            } else {
                holder.tvBackPercent.setText("");
            }
            holder.tvPrice.setText("￥" + FormatUtils.formatFloat(goods.getCustomPrice()));
            final String cutomTitle = goods.getCustomTitle();
            final String title = goods.getTitle();
            // The custom title wins; the plain title is used only when the custom one is empty.
            if (com.ys.androidutils.StringUtils.isEmpty(cutomTitle)) {
                holder.tvName.setText(title);
            } else {
                holder.tvName.setText(cutomTitle);
            }
            if (goods.isIsNeedQubi()) {
                holder.tvQubi.setVisibility(View.VISIBLE);
                holder.tvQubi.setText("需要"+goods.getQubi()+"趣币");
            } else {
                holder.tvQubi.setVisibility(View.GONE);
            }
            holder.tvIntro.setText(goods.getSubTitle());
            // Uses the placeholder display options built in the constructor.
            ImageLoaderUtils.displayImageWithOptions(goods.getAppShowPicUrl250(), holder.ivGoods, displayImageOptions);
        }
    }

    /**
     * Converts jfb in hundredths to the shown rebate. For example, 250 becomes 2.5 and shows
     * "返2.5", while zero or a negative value hides the view. Dividing by 100f keeps the fraction,
     * where integer division would give 2.
     */
    private void setBackFanLi(TextView tv,int jfb){
        float backFanLi = jfb / 100f;
        if (backFanLi > 0) {
            tv.setText("返" + backFanLi);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are bound by ButterKnife.inject from ids in item_index_goods, and one holder is
     * stored as the tag of each inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.ll_tip1)
        LinearLayout llTip1;//提示
        @InjectView(R.id.ll_tip2)
        LinearLayout llTip2;//提示
        @InjectView(R.id.iv_goods)
        ImageView ivGoods;
        @InjectView(R.id.iv_new)
        ImageView ivNew;
        @InjectView(R.id.iv_quality)
        ImageView ivQuality;
        @InjectView(R.id.iv_group)
        ImageView ivGroup;
        @InjectView(R.id.iv_jfl)
        ImageView ivJfl;
        @InjectView(R.id.iv_tmall)
        ImageView ivTmall;
        @InjectView(R.id.tv_qubi)
        TextView tvQubi;
        @InjectView(R.id.iv_yhq)
        ImageView ivYhq;
        @InjectView(R.id.ll_out)
        LinearLayout llOut;
        @InjectView(R.id.fl_pic)
        FrameLayout flPic;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_intro)
        TextView tvIntro;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_back_percent)
        TextView tvBackPercent;
        @InjectView(R.id.tv_back_num)
        TextView tvBackNum;
        @InjectView(R.id.tv_start_time)
        TextView tvStartTime;
        @InjectView(R.id.tv_qiang)
        TextView tvQiang;
        @InjectView(R.id.tv_man_zeng)
        TextView tvManZeng;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
