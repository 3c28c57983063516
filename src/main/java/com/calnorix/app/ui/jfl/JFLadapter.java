/*
 * Binds a list of IndexGoods to rows that all use one item_jifenli layout, choosing per item
 * between a Taobao product (types 1 and 2), a mall product (types 5 and 6) and a picture-only row
 * (types 3 and 4). getView inflates or recycles a row and shows or hides whole sections by type.
 * It then hands off to dealTaoBaoGoods or dealMallGoods, which fill prices, rebates, tags and the
 * status overlay. When doCountDown is set, each bind also shows the time left and schedules
 * removal of items that have ended. A Handler chain started by startCountDown redraws the list
 * every minute until countDown is cleared, which refresh does when given a non-empty list.
 */
package com.calnorix.app.ui.jfl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.MallItem;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.TimeUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

/**
 * Every row type shares one layout and one ViewHolder, and a recycled view keeps whatever state
 * the previous bind left. Each bind path must therefore set the visibility of every section it
 * relies on.
 */
public class JFLadapter extends CommonBaseAdapter {

    /**
     * Optional; when null, getView attaches no click listener to the row.
     */
    AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Must run on a thread with a Looper, because the handler field is created with Handler's
     * no-argument constructor when the adapter is built. doCountDown fixes, for the adapter's
     * lifetime, whether rows show and act on the remaining time.
     */
    public JFLadapter(Context context, boolean doCountDown) {
        this.context = context;
        this.doCountDown = doCountDown;
        this.displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.mipmap.default_goods);
        this.fromLogoDIO = ImageLoaderUtils.buildDisplayOptions(R.mipmap.default_user);
        drawable = context.getResources().getDrawable(R.mipmap.fair_icon_manjian);
        // The bounds are 10 px wider and 8 px taller than the image's own size, so a 40x20 icon
        // gets a 50x28 box; the ImageSpan then draws it at that size on the text baseline.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + 10, drawable.getIntrinsicHeight() + 8);
        imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    Drawable drawable;
    ImageSpan imageSpan;
    private Context context;

    /**
     * Held by reference, not copied: expired items are removed from this same list, so the
     * caller's list shrinks too.
     */
    private List<IndexGoods> data;
    private DisplayImageOptions fromLogoDIO;

    private boolean doCountDown = true;//是否需要做抢购中的倒计时

    private TextPaint tp;
    private Resources resources;

    /**
     * Must be given a non-null list when doCountDown is true, since isEmpty is called on it. A
     * non-empty list clears countDown, so the next queued handler message redraws nothing and ends
     * the minute refresh chain; startCountDown must be called again to resume it.
     */
    public void refresh(List<IndexGoods> data) {
        this.data = data;
        notifyDataSetChanged();
        if (doCountDown){
            if (!data.isEmpty()){
                stopCountDown();
            }
        }
    }

    /**
     * Read by the handler on each tick; once false, the chain ends after the message already
     * queued.
     */
    boolean countDown = true;

    private void stopCountDown() {
        countDown = false;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Queues a what=1 message for 60000 ms, one minute, later, and the handler calls this method
     * again, so each call starts a chain that redraws once a minute. Each extra call while a chain
     * is running adds another chain with its own timing.
     */
    public void startCountDown() {
        countDown = true;
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 60000);
    }

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When countDown is false, the message is consumed without rescheduling, which is how
            // the chain stops.
            if (countDown) {
                notifyDataSetChanged();
                startCountDown();

            }
            super.handleMessage(msg);
        }
    };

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
        return position;
    }

    /**
     * ListView requires every returned type to lie in 0 to getViewTypeCount()-1, so getAppItemType
     * must return 0 to 6. data must also be non-null and position in range, since get is called
     * directly.
     */
    @Override
    public int getItemViewType(int position) {
        //这里没有做非空判断
        return data.get(position).getAppItemType();
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }


    /**
     * ListView only passes a convertView created for the same view type, but all types share the
     * inflated layout, so the branches below reset the sections they use.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final View view;
        ViewHolder vh;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_jifenli, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        final IndexGoods item = data.get(position);

        if (type == 1 || type == 2) {
            vh.llInfo.setVisibility(View.VISIBLE);
            vh.line.setVisibility(View.VISIBLE);
            vh.llFlag.setVisibility(View.VISIBLE);
            vh.rl_btm.setVisibility(View.VISIBLE);
            dealTaoBaoGoods(item.getTaobaoItem(), vh);
        } else if (type == 5 || type == 6) {
            vh.llInfo.setVisibility(View.VISIBLE);
            vh.line.setVisibility(View.VISIBLE);
            vh.llFlag.setVisibility(View.GONE);
            vh.rl_btm.setVisibility(View.VISIBLE);
            MallItem mallItem = item.getMallItem();
            // The row type is written into the MallItem because dealMallGoods branches on it: type
            // 5 shows the subtitle and top rebate rate, type 6 the price and getFanliJFB.
            mallItem.setType(type);
            dealMallGoods(mallItem, vh);
        } else if (type == 4 || type == 3) {
            vh.llInfo.setVisibility(View.GONE);
            vh.line.setVisibility(View.GONE);
            vh.llOut.setVisibility(View.GONE);
            vh.llNoStart.setVisibility(View.GONE);
            vh.ivMstj.setVisibility(View.GONE);
            vh.ivHot.setVisibility(View.GONE);
            vh.ivNew.setVisibility(View.GONE);
            vh.rl_btm.setVisibility(View.GONE);

            ImageLoaderUtils.displayImageWithOptions(item.getPicItem().getCustomPicUrl(), vh.ivGoods, displayImageOptions);
        }


        if (onItemClickListener != null) {
            // Passes a null AdapterView and uses the position as both the position and the id,
            // which matches getItemId.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(null, view, position, position);
                }
            });
        }

        if (doCountDown) {
            // getEndTimeStamp is in seconds and is scaled to milliseconds, then compared with the
            // local clock shifted by LQApplication.serverTimeDiff. Example: an end of 1,000,000 s
            // gives 1,000,000,000 ms; at a shifted now of 996,400,000 ms, d is 3,600,000 ms, which
            // is one hour.
            long d = item.getEndTimeStamp() * 1000L - (System.currentTimeMillis() + LQApplication.serverTimeDiff);

            if (d <= 0) {
                // Removes the item from the caller's list once this layout pass is over; the view
                // for this call is still returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        data.remove(item);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Only rows that have not expired touch count_white, and the handler's minute
                // redraw is what keeps this text current.
                vh.count_white.setText(TimeUtils.formatDurationHours(d));
                vh.count_white.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }


    /**
     * Fills a mall row from MallItem, using the type that getView stored on it just before this
     * call.
     */
    private void dealMallGoods(MallItem item, ViewHolder vh) {
        int type = item.getType();
        ImageLoaderUtils.displayImageWithOptions(item.getAppShowPicUrl250(), vh.ivGoods, displayImageOptions);
        vh.tvName.setText(item.getTitle());
        vh.llFlag.setVisibility(View.VISIBLE);
        vh.ivMstj.setVisibility(View.GONE);
        vh.ivNew.setVisibility(View.GONE);

        //品牌热销标签
        if (item.isTagBrandHot()) {
            vh.ivHot.setVisibility(View.VISIBLE);
        } else {
            vh.ivHot.setVisibility(View.GONE);
        }


        /**
         * 0：未开始，
         * 1：进行中，
         * 2：已结束
         */
        int status = item.getItemStatue();

        if (status == 0) {//未开始
            vh.llNoStart.setVisibility(View.VISIBLE);
            vh.llOut.setVisibility(View.GONE);
            // Upcoming rows get a mostly opaque white overlay on the picture and ended rows a
            // translucent black one. Running rows hide the overlay with INVISIBLE, which keeps its
            // layout space.
            vh.tv_mengban.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
            vh.tv_mengban.setVisibility(View.VISIBLE);
            vh.tvStartDate.setText(item.getStartMD());
            vh.tvStartTime.setText(item.getStartHM());
            vh.tvBackMoney.setTextColor(context.getResources().getColor(R.color.red_content));
            vh.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.red_content));
        } else if (status == 1) {//进行中
            vh.llNoStart.setVisibility(View.GONE);
            vh.llOut.setVisibility(View.GONE);
            vh.tv_mengban.setVisibility(View.INVISIBLE);
            vh.tvBackMoney.setTextColor(context.getResources().getColor(R.color.main_color));
            vh.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {//已结束
            vh.llNoStart.setVisibility(View.GONE);
            vh.llOut.setVisibility(View.VISIBLE);
            vh.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            vh.tv_mengban.setVisibility(View.VISIBLE);
            vh.tvBackMoney.setTextColor(context.getResources().getColor(R.color.main_color));
            vh.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        // This text can be replaced below: when getFanliJFB is non-empty, tvBackMoney is
        // overwritten with that value, even for type 5.
        if (type == 5) {
            vh.tvAfterPrice.setText(item.getSubTitle());
            vh.tvBackMoney.setText("最高返利" + item.getHighRate());
            vh.tvJuan.setVisibility(View.INVISIBLE);
        } else {
            vh.tvAfterPrice.setText(item.getShowPrice());
            vh.tvBackMoney.setText(item.getFanliJFB());
            vh.tvJuan.setVisibility(View.INVISIBLE);
            vh.ivFromLogo.setBackgroundResource(R.mipmap.magic_mall_icon);
        }

        // With a zero click count, tvQiangNum is not set and keeps any text left on a recycled
        // row.
        if (item.getAppClickCount() != 0)
            vh.tvQiangNum.setText(item.getAppClickCount() + "人想买");


        if (!TextUtils.isEmpty(item.getFanliJFB())) {
            vh.tv_fan.setText("返");
            vh.tv_fan.setVisibility(View.VISIBLE);
            vh.tvBackMoney.setVisibility(View.VISIBLE);
            // getFanliJFB must be numeric here, or parseDouble throws NumberFormatException. Whole
            // values lose their decimal part: "12.0" shows as 12, while "12.5" is shown as given.
            double yuan = Double.parseDouble(item.getFanliJFB());
            if ((int) yuan == yuan) {
                vh.tvBackMoney.setText((int) yuan + "");
            } else {
                vh.tvBackMoney.setText(item.getFanliJFB());
            }
        } else {
            vh.tv_fan.setVisibility(View.INVISIBLE);
            vh.tvBackMoney.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fills a Taobao row; the tag, status and coupon branches each set the widgets they own,
     * because the row may be recycled.
     */
    private void dealTaoBaoGoods(TaoBaoGoods data, ViewHolder vh) {
        vh.llFlag.setVisibility(View.VISIBLE);

        if (data.isIsNew()) {
            vh.ivNew.setVisibility(View.VISIBLE);
        } else {
            vh.ivNew.setVisibility(View.GONE);
        }


        // The four branches reduce to this: brand-hot shows ivHot alone, otherwise
        // buyer-recommended shows ivMstj, otherwise neither is shown.
        if (data.isTagBrandHot() && data.isTagBuyerRecd()) {
            vh.ivHot.setVisibility(View.VISIBLE);
            vh.ivMstj.setVisibility(View.GONE);
        } else if (data.isTagBrandHot() && !data.isTagBuyerRecd()) {
            vh.ivHot.setVisibility(View.VISIBLE);
            vh.ivMstj.setVisibility(View.GONE);
        } else if (!data.isTagBrandHot() && data.isTagBuyerRecd()) {
            vh.ivHot.setVisibility(View.GONE);
            vh.ivMstj.setVisibility(View.VISIBLE);
        } else if (!data.isTagBrandHot() && !data.isTagBuyerRecd()) {
            vh.ivHot.setVisibility(View.GONE);
            vh.ivMstj.setVisibility(View.GONE);
        }

        int status = data.getItemStatue();
        if (status == 0) {
            vh.llOut.setVisibility(View.GONE);
            vh.llNoStart.setVisibility(View.VISIBLE);
            vh.tv_mengban.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
            vh.tv_mengban.setVisibility(View.VISIBLE);
            vh.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.main_color));
            // The start date is the part of getStartTime before the first space, with each slash
            // turned into a dot; getStartTime must be non-null here.
            String datemd = data.getStartTime().split(" ")[0].replace("/", ".");
            vh.tvStartDate.setText(datemd);
            vh.tvStartTime.setText(data.getStartHM());
            vh.tvQiangNum.setText(data.getAppClickCount() + "人想买");
            vh.tvBackMoney.setTextColor(context.getResources().getColor(R.color.main_color));
        } else if (status == 1) {
            vh.llOut.setVisibility(View.GONE);
            vh.llNoStart.setVisibility(View.GONE);
            vh.tv_mengban.setVisibility(View.INVISIBLE);
            vh.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.main_color));
            vh.tvQiangNum.setText(data.getAppClickCount() + "人已买");
            vh.tvBackMoney.setTextColor(context.getResources().getColor(R.color.main_color));
        } else if (status == 2) {
            vh.llOut.setVisibility(View.VISIBLE);
            vh.llNoStart.setVisibility(View.GONE);
            vh.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            vh.tv_mengban.setVisibility(View.VISIBLE);
            vh.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.main_color));
            vh.tvQiangNum.setText(data.getAppClickCount() + "人已抢");
            vh.tvBackMoney.setTextColor(context.getResources().getColor(R.color.main_color));
        }


        float customPrice = data.getCustomPrice();
        // Whole prices drop the fraction: 39.0f prints as 39, and 39.9f prints as 39.9.
        if ((int) customPrice == customPrice) {
            vh.tvAfterPrice.setText((int) customPrice + "");
        } else {
            vh.tvAfterPrice.setText(data.getCustomPrice() + "");
        }

        // Item type 2 gets the 巨返 label and other types get 返. tv_fan can still be hidden below
        // when there is no coupon and getBackFanli is zero.
        if (data.getFanliJFB() != 0) {
            if (data.getAppItemType() == 2) {
                vh.tv_fan.setText("巨返");
            } else {
                vh.tv_fan.setText("返");
            }
            vh.tv_fan.setVisibility(View.VISIBLE);
        } else {
            vh.tv_fan.setVisibility(View.INVISIBLE);
        }

        // tp is tvBackMoney's own Paint, so setFakeBoldText below changes that view and stays set
        // on it when the row is recycled.
        tp = vh.tvBackMoney.getPaint();

        // With a coupon but no rebate, tvBackMoney shows the coupon and tvJuan shows the original
        // price struck through. Both may be hidden from a recycled row, so they are shown first.
        vh.tvBackMoney.setVisibility(View.VISIBLE);
        vh.tvJuan.setVisibility(View.VISIBLE);
        if (data.isHasTicket()) {
            // Coupon without rebate: tvBackMoney shows the coupon amount at 11 sp in the
            // new_backgourd colours, and tvJuan shows the original price struck through. setFlags
            // replaces the whole flag set, so the ANTI_ALIAS-only call also clears any fake-bold
            // or strike flags left by an earlier bind.
            if (data.getFanliJFB() == 0) {
                resources = context.getResources();
                ColorStateList colorStateList = resources.getColorStateList(R.color.new_backgourd);
                tp.setFakeBoldText(false); // 中粗体
                vh.tvBackMoney.setTextColor(colorStateList);
                vh.tvBackMoney.setTextSize(11);
                vh.tvBackMoney.setText("领" + data.getCouponPrice() + "元券");
                vh.tvBackMoney.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                vh.tvJuan.setText(data.getPrice() + "");
                vh.tvJuan.setVisibility(View.VISIBLE);
                vh.tvJuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中间加横线
            } else {
                // Coupon with rebate: tvJuan carries the coupon text without strike-through, since
                // setFlags(0) clears it, and tvBackMoney shows the bold getBackFanli amount. Item
                // type 2 takes the 巨返 label and others take 返.
                if (data.getFanliJFB() != 0 && data.getAppItemType() == 2) {
                    tp.setFakeBoldText(true); // 中粗体
                    vh.tvJuan.getPaint().setFlags(0);
                    vh.tvJuan.setText("领" + data.getCouponPrice() + "元券");
                    vh.tvJuan.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

                    vh.tv_fan.setText("巨返");
                    vh.tv_fan.setVisibility(View.VISIBLE);
                    // Whole rebates lose the fraction: 8.0 shows as 8, and 8.5 as 8.5.
                    if (data.getBackFanli() == (int) data.getBackFanli()) {
                        vh.tvBackMoney.setText((int) data.getBackFanli() + "");
                    } else {
                        vh.tvBackMoney.setText(data.getBackFanli() + "");
                    }
                } else {
                    tp.setFakeBoldText(true); // 中粗体
                    vh.tvJuan.getPaint().setFlags(0);
                    vh.tvJuan.setText("领" + data.getCouponPrice() + "元券");
                    vh.tv_fan.setText("返");
                    vh.tv_fan.setVisibility(View.VISIBLE);
                    if (data.getBackFanli() == (int) data.getBackFanli()) {
                        vh.tvBackMoney.setText((int) data.getBackFanli() + "");
                    } else {
                        vh.tvBackMoney.setText(data.getBackFanli() + "");
                    }
                }

            }
        } else {
            // No coupon: tvJuan shows the original price struck through. When getBackFanli is
            // zero, the rebate area is hidden, including the tv_fan label set above from
            // getFanliJFB.
            vh.tvJuan.setText(data.getPrice() + "");
            vh.tvJuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            if (data.getBackFanli() != 0) {
                tp.setFakeBoldText(true); // 中粗体
                if (data.getBackFanli() == (int) data.getBackFanli()) {
                    vh.tvBackMoney.setText((int) data.getBackFanli() + "");
                } else {
                    vh.tvBackMoney.setText(data.getBackFanli() + "");
                }
                vh.tvBackMoney.setVisibility(View.VISIBLE);
            } else {
                vh.tvBackMoney.setVisibility(View.INVISIBLE);
                vh.tv_fan.setVisibility(View.INVISIBLE);
            }

        }

        String title = data.getCustomTitle();
        String name = data.getTitle();
        // StringUtils.isEmpty decides whether getCustomTitle is used; otherwise the plain title is
        // shown.
        title = StringUtils.isEmpty(title) ? name : title;
        // The man text is cleared in the else branch so a recycled row does not keep the previous
        // item's 满赠 label.
        if (data.isTagManzeng()) {
            vh.line1.setVisibility(View.VISIBLE);
            vh.man.setText("满赠");
        } else {
            vh.line1.setVisibility(View.GONE);
            vh.man.setText("");
        }

        vh.tvName.setText(title);
        if (data.isIsTmall())
            vh.ivFromLogo.setBackgroundResource(R.mipmap.tmall_icon);
        else
            vh.ivFromLogo.setBackgroundResource(R.mipmap.taobao_icon);
        ImageLoaderUtils.displayImageWithOptions(data.getAppShowPicUrl250(), vh.ivGoods, displayImageOptions);
    }

    /**
     * Converts getFanliJFB from hundredths: 250 gives 2.5, shown as 返2.5, or as 再返2.5 when the
     * item has a coupon. A value of zero or below hides the view with GONE.
     */
    private void setBackFanLi(TextView textView, TaoBaoGoods taoBaoGoods) {
        float fanLi = taoBaoGoods.getFanliJFB() / 100f;
        if (fanLi > 0) {
            textView.setVisibility(View.VISIBLE);
            if (taoBaoGoods.isHasTicket()) {
                textView.setText("再返" + fanLi);
            } else {
                textView.setText("返" + fanLi);
            }
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * The fields stay package-private because ButterKnife's generated injector assigns them
     * directly, and the constructor fills all of them from the inflated row.
     */
    class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.iv_goods)
        ImageView ivGoods;
        @InjectView(R.id.iv_new)
        ImageView ivNew;
        @InjectView(R.id.iv_mstj)
        ImageView ivMstj;
        @InjectView(R.id.iv_hot)
        ImageView ivHot;
        @InjectView(R.id.ll_out)
        LinearLayout llOut;
        @InjectView(R.id.ll_noStart)
        LinearLayout llNoStart;
        @InjectView(R.id.tv_start_date)
        TextView tvStartDate;
        @InjectView(R.id.tv_start_time)
        TextView tvStartTime;
        @InjectView(R.id.tv_juan)
        TextView tvJuan;
        @InjectView(R.id.tv_oldPrice)
        TextView tvOldPrice;
        @InjectView(R.id.tv_afterPrice)
        TextView tvAfterPrice;
        @InjectView(R.id.tv_backMoney)
        TextView tvBackMoney;
        @InjectView(R.id.tv_qiang_num)
        TextView tvQiangNum;
        @InjectView(R.id.ll_info)
        LinearLayout llInfo;
        @InjectView(R.id.iv_fromLogo)
        ImageView ivFromLogo;
        @InjectView(R.id.ll_flag)
        LinearLayout llFlag;
        @InjectView(R.id.line)
        View line;
        @InjectView(R.id.man)
        TextView man;
        @InjectView(R.id.line1)
        View line1;
        @InjectView(R.id.tv_fan)
        TextView tv_fan;
        @InjectView(R.id.rl_btm)
        RelativeLayout rl_btm;
        @InjectView(R.id.count_white)
        TextView count_white;
        /**
         * Overlay over the goods picture, whose background and visibility are set from the item
         * status in both fill methods.
         */
        @InjectView(R.id.tv_mengban)
        TextView tv_mengban;//蒙版
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
