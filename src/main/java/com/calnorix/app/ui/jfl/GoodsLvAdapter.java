/*
 * Binds a list of IndexGoods to recycled list rows, filling each row through one of two paths: a
 * mall path for item types 5 and 6, and a Taobao path for every other type. Both paths write into
 * the same ViewHolder. getView resolves the item, reuses or inflates the row, fills it, and
 * attaches an ItemClickListener when a listener is set. In countdown mode it also shows the
 * remaining time, or schedules removal of an expired item. A Handler redraws the list every minute
 * while countDown is true, and refresh() swaps in a new backing list.
 */
package com.calnorix.app.ui.jfl;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.MallItem;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.TimeUtils;

import java.util.List;

public class GoodsLvAdapter extends CommonBaseAdapter {
    /**
     * Backing list; replaced whole by refresh and also changed in place when getView removes an
     * expired item. It is null until refresh is first called.
     */
    private List<IndexGoods> data;
    private Context context;

    /**
     * Package-visible so ItemClickListener can call it; while it is null, getView attaches no
     * click handler to rows.
     */
    AdapterView.OnItemClickListener onItemClickListener;
    private DisplayImageOptions fromLogoDIO;

    /**
     * Gates the timer loop: the Handler redraws and re-arms only while this is true. stopCountDown
     * therefore ends the loop at the next tick rather than removing the pending message.
     */
    boolean countDown = true;
    /**
     * Fixed at construction; ViewHolder also reads it to decide whether to show the end-time
     * label.
     */
    boolean doCountDown = true;//是否做倒计时功能
    /**
     * Every message that arrives triggers a full redraw and queues the next one-minute tick, as
     * long as countDown is still set.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(countDown){
                notifyDataSetChanged();
                startCountDown();
            }
            super.handleMessage(msg);
        }
    };


    public GoodsLvAdapter(Context context,boolean doCountDown) {
        this.context = context;
        // Goes into the inherited displayImageOptions field, which both fill methods use for the
        // goods picture.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903174);
        fromLogoDIO = ImageLoaderUtils.buildDisplayOptions(2130903176);
        this.doCountDown = doCountDown;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Each call queues one delayed message; because the Handler calls this again on every
        // tick, the loop keeps running about once a minute until countDown is cleared.
        countDown = true;
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 60 * 1000);
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        // The pending message stays queued; it is ignored on arrival because handleMessage checks
        // this flag.
        countDown = false;
    }

    /**
     * 重设初始值
     */
    public void refresh(List<IndexGoods> newList) {
        // Only the reference is stored, so removing an expired item in getView changes the
        // caller's list object.
        this.data = newList;
        notifyDataSetChanged();
        // With countdown mode on, newList must be non-null because isEmpty is called on it. A
        // non-empty list stops the timer loop, while an empty list leaves the flag as it was.
        if (doCountDown) {
            if (!newList.isEmpty())
                stopCountDown();
        }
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
        // The position doubles as the id, so ids shift after an expired item is removed.
        return position;
    }
    /**
     * Scales the view from 0 to 1 on both axes together and makes it visible at once, so it grows
     * in from nothing.
     */
    private void startAnimaToVisible(View view){
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",0,1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",0,1);

        set.playTogether(scaleX, scaleY);
        set.start();
        view.setVisibility(View.VISIBLE);
    }
    private boolean closeFlag = false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // data must be non-null here; getCount sizes the list, so position is in range.
        final IndexGoods indexGoods = data.get(position);
        int type =  indexGoods.getAppItemType() ;// 5、6 是商城商品，其余是淘宝商品
        final MallItem mallItem;
        final TaoBaoGoods taoBaoItem;
        // For types 5 and 6 the mall payload must be non-null, and for every other type the Taobao
        // payload must be, because a method is called on it at once. The other payload stays null
        // and is never used.
        if(type==5 || type ==6){
             mallItem = indexGoods.getMallItem();
            mallItem.getAppClickCount();
            taoBaoItem = null;
        }else{
            taoBaoItem = indexGoods.getTaobaoItem();
            taoBaoItem.getAppClickCount();
            mallItem = null;
        }
        ViewHolder holder = null;
        // A recycled row carries its ViewHolder as its tag, so views are looked up only once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130968730, null);
            holder = new ViewHolder(this, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled holder may last have shown the other kind of item, so any view one fill
        // method changes and the other does not keeps its old value.
        if(type==5 || type==6){
            dealMallGoods(mallItem, holder);
        }else{
            dealTaoBaoGoods(taoBaoItem, holder);
        }
        if (onItemClickListener != null) {

            // A fresh listener is set on every bind, so a recycled row reports its current
            // position, not the one it was first made for.
            final View nowConvertView = convertView;
            convertView.setOnClickListener(new ItemClickListener(this,nowConvertView, position));

        }

        // 下面是倒计时处理
        if (doCountDown) {
            // The stamp is in seconds, so it is multiplied to milliseconds; 1000L keeps the
            // product in long arithmetic. now is shifted by serverTimeDiff so both sides use
            // server time. Example: endTime 1,000,000 and now 940,000 give remin 60,000, one
            // minute left.
            long endTime = indexGoods.getEndTimeStamp() * 1000L;
            long now = System.currentTimeMillis()+ LQApplication.serverTimeDiff;

            long remin = endTime - now;
            // A remaining time of exactly zero also counts as expired.
            if (remin <= 0) {
                // The expired row is dropped once this layout pass is over, and a redraw is
                // requested. The view returned now still shows it until that redraw.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removes by object, not by index, so the right item goes even if earlier
                        // rows were removed in the meantime.
                        data.remove(indexGoods);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.tvEndTime.setText(TimeUtils.formatDurationMinutes(remin));
            }
        }

        return convertView;
    }

    /**
     * Fills a row for a mall item. Status 0 is not started, 1 is on sale, and any other value is
     * sold out. Type 5 shows the subtitle and highest rate; any other type (6 from getView) shows
     * the price and the rebate pair.
     */
    private void dealMallGoods(MallItem mallItem, ViewHolder holder) {
        int type = mallItem.getType();
        holder.ivGoods.setTag(mallItem.getAppShowPicUrl250());
        // The tag was set to this URL just before, so the check reduces to the URL being non-null.
        if(holder.ivGoods.getTag()!=null && holder.ivGoods.getTag().equals(mallItem.getAppShowPicUrl250()))
            ImageLoaderUtils.displayImageWithOptions(mallItem.getAppShowPicUrl250(), holder.ivGoods, displayImageOptions);

        holder.tvName.setText(mallItem.getTitle());
        holder.ivFromLogo.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(mallItem.getMallLogo(),holder.ivFromLogo);
        // Mall rows hide the old-price and gift labels, which the Taobao path may have shown on
        // this recycled row.
        holder.tvOldPrice.setVisibility(View.GONE);
        holder.tvManZeng.setVisibility(View.GONE);
        if (mallItem.isTagBrandHot()){
        }

        int status = mallItem.getItemStatue();
        if (status == 0) {
            holder.llNoStart.setVisibility(View.VISIBLE);
            holder.llOut.setVisibility(View.GONE);
            holder.tvStartDate.setText(mallItem.getStartMD());
            holder.tvStartTime.setText(mallItem.getStartHM() + "开抢");
            holder.tvQiang.setText("即将开始");
            holder.tvQiang.setBackgroundResource(2130837628);
            holder.tvBackPercent.setTextColor(context.getResources().getColor(2131623983));
        } else if (status == 1) {
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tvQiang.setText("去抢购>");
            holder.tvQiang.setBackgroundResource(2130837678);
            holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
            holder.tvBackPercent.setTextColor(context.getResources().getColor(2131624015));
        } else {
            holder.llOut.setVisibility(View.VISIBLE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tvQiang.setText("已卖光");
            holder.tvQiang.setBackgroundResource(2130837626);
            holder.tvBackPercent.setTextColor(context.getResources().getColor(2131623982));
        }
        if(type==5){
            holder.tvPrice.setText(mallItem.getSubTitle());
            holder.tvBackNum.setText("最高返利"+mallItem.getHighRate());
            holder.tvBackPercent.setVisibility(View.GONE);
        }else{
            holder.tvPrice.setText(mallItem.getShowPrice());
            holder.tvBackNum.setText("返"+ mallItem.getFanliJFB());
            holder.tvBackPercent.setVisibility(View.VISIBLE);
            holder.tvBackPercent.setText("返"+mallItem.getFanliRate());
        }

    }

    /**
     * Fills a row for a Taobao item; a null item leaves the row untouched. Status values 0, 1 and
     * 2 each set the status views, while any other value keeps those views as the recycled row had
     * them.
     */
    private void dealTaoBaoGoods(final TaoBaoGoods item,ViewHolder holder) {
        if (item != null) {
            int status = item.getItemStatue();

            if (status == 0) {
                holder.llOut.setVisibility(View.GONE);
                holder.llNoStart.setVisibility(View.VISIBLE);
                holder.tvQiang.setText("即将开始");
                holder.tvQiang.setBackgroundResource(2130837628);
                // Keeps the part before the first space and turns slashes into dots, so "x/y z"
                // becomes "x.y". getStartTime must be non-null here.
                String date = item.getStartTime().split(" ")[0].replace("/", ".");
                holder.tvStartDate.setText(date);
                holder.tvStartTime.setText(item.getStartHM() + "");
                holder.tvQiang.setVisibility(View.INVISIBLE);
                holder.tvQiang_num.setVisibility(View.INVISIBLE);
            } else if (status == 1) {
                holder.llOut.setVisibility(View.GONE);
                holder.llNoStart.setVisibility(View.GONE);
                holder.tvQiang.setText("去抢购>");
                holder.tvQiang.setBackgroundResource(2130837678);

                holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
                holder.tvBackPercent.setTextColor(context.getResources().getColor(2131624015));
                holder.tvQiang.setVisibility(View.VISIBLE);
                holder.tvQiang_num.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                holder.llOut.setVisibility(View.VISIBLE);
                holder.llNoStart.setVisibility(View.GONE);
                holder.tvQiang.setText("已卖光");
                holder.tvQiang.setBackgroundResource(2130837626);
                holder.tvQiang.setVisibility(View.INVISIBLE);
                holder.tvQiang_num.setVisibility(View.VISIBLE);
            }
            holder.tvPrice.setText(item.getCustomPrice() + "");
            holder.tvQiang_num.setText(item.getAppClickCount() + "人已买");

            if (item.isTagManzeng()) {
                holder.line1.setVisibility(View.VISIBLE);
                holder.tvManZeng.setText("满赠");
            } else {
                holder.line1.setVisibility(View.GONE);
                holder.tvManZeng.setText("");
            }

            // Any non-zero value, negative included, shows the rebate pair. INVISIBLE rather than
            // GONE keeps their space in the layout.
            if (item.getFanliJFB() != 0) {
                holder.tvBackPercent.setText("巨返");
                holder.tvBackPercent.setVisibility(View.VISIBLE);
                holder.tvBackNum.setText(item.getBackFanli() + "" );
                holder.tvBackNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvBackPercent.setVisibility(View.INVISIBLE);
                holder.tvBackNum.setVisibility(View.INVISIBLE);
            }
            String taobaoTitle = item.getCustomTitle();
            String ticketTitle = item.getTitle();
            // The custom title wins; the plain title is the fallback when the custom one is empty.
            if(StringUtils.isEmpty(taobaoTitle)){
                holder.tvName.setText(ticketTitle);
            } else {
                holder.tvName.setText(taobaoTitle);
            }
            if(item.isIsNeedQubi()){
            }
            if (item.isHasTicket()) {
                holder.tvOldPrice.setText("领￥" + item.getCouponPrice() + "优惠券");
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                // Clears a strike-through left by a recycled row.
                holder.tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            } else {
                // Without a coupon, the plain price is shown struck through, with anti-aliasing
                // kept.
                holder.tvOldPrice.setText(item.getPrice() + "");
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            holder.ivFromLogo.setVisibility(View.VISIBLE);
            if (item.isIsTmall()) {
                // The source logo is set as a background resource here, whereas mall rows load it
                // through the image loader.
                holder.ivFromLogo.setBackgroundResource(2130903190);
            } else {
                holder.ivFromLogo.setBackgroundResource(2130903189);
            }
            holder.ivGoods.setTag(item.getAppShowPicUrl250());
            if(holder.ivGoods.getTag()!=null && holder.ivGoods.getTag().equals(item.getAppShowPicUrl250()))
                ImageLoaderUtils.displayImageWithOptions(item.getAppShowPicUrl250(), holder.ivGoods, displayImageOptions);

        }
    }




    /**
     * 设置返利
     */
    private void setBackFanLi(TextView tv, TaoBaoGoods data) {

        // The raw value is divided by 100 and appended as a float: 250 shows "2.5" and 200 shows
        // "2.0".
        float backFanli = data.getFanliJFB() / 100f;
        if (backFanli > 0) {
            StringBuffer sb = new StringBuffer();
            // The prefix is added only when the item also has a coupon.
            if (data.isHasTicket())
                sb.append("再");
            sb.append("返").append(backFanli);
            tv.setText(sb.toString());
            tv.setVisibility(View.VISIBLE);
        } else {
            // Hidden entirely when the value is zero or negative.
            tv.setVisibility(View.GONE);
        }
    }


}
