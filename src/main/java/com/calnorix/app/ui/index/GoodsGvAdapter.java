/*
 * Adapter that turns a list of index goods into grid cells, all inflated from one cell layout.
 * refresh stores the list and notifies the grid. getView inflates or reuses a cell, keeps its
 * GoodsGvAdapter$ViewHolder in the view tag, and dispatches on the item's app item type: 1 and 2
 * go to dealTaoBaoGoods, 5 to 7 go to dealMallGoods, and 3 and 4 go to a picture-only branch.
 * Because cells are recycled, those paths set visibility, text, colour and paint flags on the
 * holder views explicitly rather than relying on layout defaults. Clicks are forwarded to an
 * optional AdapterView.OnItemClickListener.
 */
package com.calnorix.app.ui.index;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.MallItem;
import com.calnorix.app.bean.index.QueQiaoGoods;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;
import com.ys.androidutils.StringUtils;

import java.util.List;

public class GoodsGvAdapter extends CommonBaseAdapter {

    /**
     * Image options with the default_fromlogo placeholder, built once in the constructor.
     */
    private DisplayImageOptions fromLogoDIO;
    /**
     * Null until refresh is called. getCount and getItem go through ListUtils, while
     * getItemViewType and getView index it directly, so the grid must only ask for positions below
     * getCount.
     */
    private List<IndexGoods> data;
    private Context context;
    /**
     * Assigned only in the no-rebate coupon branch of dealTaoBaoGoods, just before it is read.
     */
    private Resources resources;
    Drawable drawable;
    ImageSpan imageSpan;
    private TextPaint tp;

    /**
     * Optional. getView only installs a click handler on a cell while this is non-null at bind
     * time.
     */
    AdapterView.OnItemClickListener onItemClickListener;

    public GoodsGvAdapter(Context context) {
        super();
        this.context = context;
        // displayImageOptions comes from CommonBaseAdapter. Here it gets the default_goods
        // placeholder, and it is used for every main goods image.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_goods);
        fromLogoDIO = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_fromlogo);

        drawable = context.getResources().getDrawable(R.drawable.detajiao);
        // The bounds are the intrinsic size plus 10 px in width and 8 px in height, so the span
        // reserves extra room: a 30 by 20 drawable gets bounds of 40 by 28.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + 10,
                drawable.getIntrinsicHeight() + 8);
        // ALIGN_BASELINE places the drawable's bottom on the text baseline rather than on the
        // line's descent.
        imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    /**
     * Replaces the list the adapter reads and asks the grid to rebind. Positions and view types
     * are taken from this list on the next layout.
     */
    public void refresh(List<IndexGoods> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(data);
    }

    @Override
    public Object getItem(int i) {
        return ListUtils.getOrNull(data, i);
    }

    @Override
    public int getItemViewType(int position) {
        // Android expects a value from 0 to getViewTypeCount minus 1, so app item types must stay
        // within 0..7.
        return data.get(position).getAppItemType();
    }

    @Override
    public int getViewTypeCount() {
        // Raising the highest app item type above 7 requires raising this count too.
        return 8;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when refresh reorders the list.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final int type = getItemViewType(i);

        GoodsGvAdapter$ViewHolder holder;
        if (null == view) {
            // Inflating with a null parent drops the layout_ attributes of the layout's root
            // element.
            view = LayoutInflater.from(context).inflate(R.layout.index_goods_cell, null);
            holder = new GoodsGvAdapter$ViewHolder(view);
            // The holder rides in the tag, so a recycled view passed back in skips the Butter
            // Knife lookups.
            view.setTag(holder);
        } else {
            holder = (GoodsGvAdapter$ViewHolder) view.getTag();
        }
        IndexGoods indexGoods = data.get(i);

        // Types 1 and 2 show the info block, divider, flag row and bottom row, then fill them from
        // getTaobaoItem. Type 0, or any value outside 1 to 7, matches no branch, so the cell keeps
        // whatever the recycled view last showed.
        if (type == 1 || type == 2) {
            holder.llInfo.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.llFlag.setVisibility(View.VISIBLE);
            holder.rl_btm.setVisibility(View.VISIBLE);
            TaoBaoGoods taoBaoGoods = indexGoods.getTaobaoItem();
            dealTaoBaoGoods(taoBaoGoods, holder);
        } else if (type == 5
                || type == 6
                || type == 7) {
            holder.llInfo.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.llFlag.setVisibility(View.GONE);
            holder.rl_btm.setVisibility(View.VISIBLE);
            MallItem mallItem = indexGoods.getMallItem();
            // dealMallGoods reads the type back from the item, so it must be stored before the
            // call. That type decides between the subtitle text (type 5) and the parsed prices.
            mallItem.setType(type);
            dealMallGoods(mallItem, holder);
        } else if (type == 4
                || type == 3) {
            // picture-only item: hide all info and flag views
            holder.llInfo.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.ivMstj.setVisibility(View.GONE);
            holder.ivHot.setVisibility(View.GONE);
            holder.ivNew.setVisibility(View.GONE);
            holder.rl_btm.setVisibility(View.GONE);
            QueQiaoGoods queQiaoGoods = indexGoods.getPicItem();
            // The tag is set to the URL and compared at once, so the image loads exactly when
            // getCustomPicUrl is non-null. A null URL leaves the ImageView's previous image in
            // place.
            holder.ivGoods.setTag(queQiaoGoods.getCustomPicUrl());
            if (holder.ivGoods.getTag() != null && holder.ivGoods.getTag().equals(queQiaoGoods.getCustomPicUrl())) {
                ImageLoaderUtils.displayImageWithOptions(queQiaoGoods.getCustomPicUrl(), holder.ivGoods, displayImageOptions);
            }
        }

        if (null != onItemClickListener) {
            final View finalView = view;
            final int finalI = i;
            // Each bind installs a new handler that captures this cell view and position,
            // replacing the one from the cell's previous item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent argument is always null and the id equals the position, so
                    // listeners can rely only on the view and position.
                    onItemClickListener.onItemClick(null, finalView, finalI, finalI);
                }
            });
        }

        return view;
    }

    /**
     * Fills a mall item's cell. Image, title and the hot flag come first. itemStatue then picks
     * the mask and price colours, and the item type chooses between subtitle with highest rate
     * (type 5) and parsed numeric prices. The click count and the FanliJFB block set the last
     * text.
     */
    private void dealMallGoods(MallItem item, GoodsGvAdapter$ViewHolder holder) {
        int type = item.getType();
        holder.ivGoods.setTag(item.getAppShowPicUrl250());
        if (holder.ivGoods.getTag() != null && holder.ivGoods.getTag().equals(item.getAppShowPicUrl250())) {
            ImageLoaderUtils.displayImageWithOptions(item.getAppShowPicUrl250(), holder.ivGoods, displayImageOptions);
        }
        holder.tvName.setText(item.getTitle());
        holder.llFlag.setVisibility(View.VISIBLE);
        holder.ivMstj.setVisibility(View.GONE);
        holder.ivNew.setVisibility(View.GONE);
        if (item.isTagBrandHot()) {
            holder.ivHot.setVisibility(View.VISIBLE);
        } else {
            holder.ivHot.setVisibility(View.GONE);
        }
        int itemStatue = item.getItemStatue();
        // itemStatue 0 shows the start block with start date and time, under a mostly opaque white
        // mask with orange prices. A value of 1 hides the mask and both status blocks. Any other
        // value shows llOut under a translucent dark mask. Each case sets llNoStart, llOut and
        // tv_mengban so a recycled cell drops its old state.
        if (itemStatue == 0) {
            holder.llNoStart.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.llOut.setVisibility(View.GONE);
            holder.tvStartDate.setText(item.getStartMD());
            holder.tvStartTime.setText(item.getStartHM());
            holder.tvBackMoney.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (itemStatue == 1) {
            holder.tv_mengban.setVisibility(View.INVISIBLE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.llOut.setVisibility(View.GONE);

            holder.tvBackMoney.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.llNoStart.setVisibility(View.GONE);
            holder.llOut.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.tvBackMoney.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.red));
        }
        if (type == 5) {
            holder.tvAfterPrice.setText(item.getSubTitle());
            holder.tvBackMoney.setText("最高返利" + item.getHighRate());
            holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.tvJuan.setVisibility(View.INVISIBLE);
        } else {
            // Throws NumberFormatException if getShowPrice is not a number, and
            // NullPointerException if it is null. Whole values drop the fraction: "12.0" parses to
            // 12.0, which equals (int) 12.0, so "12" is shown; "12.5" fails the test and the
            // original string is shown.
            double v = Double.parseDouble(item.getShowPrice());
            if ((int) v == v) {
                holder.tvAfterPrice.setText("" + (int) v);
            } else {
                holder.tvAfterPrice.setText(item.getShowPrice());
            }

            // An empty FanliJFB counts as 0. Whatever this writes to tvBackMoney is later replaced
            // by the FanliJFB block below, which shows the raw string or hides the view.
            double v1 = TextUtils.isEmpty(item.getFanliJFB()) ? 0 : Double.parseDouble(item.getFanliJFB());
            if ((int) v1 == v1) {
                holder.tvBackMoney.setText("" + (int) v1);
                holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.tvBackMoney.setVisibility(View.VISIBLE);
            } else {
                holder.tvBackMoney.setText(item.getFanliJFB());
                holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.tvBackMoney.setVisibility(View.VISIBLE);
            }

            holder.tvJuan.setVisibility(View.INVISIBLE);
            holder.ivFromLogo.setBackgroundResource(R.drawable.mall_icon);
        }

        // A zero count clears tvQiangNum.
        if (item.getAppClickCount() != 0) {
            // A count of 35 gives "35人想买".
            holder.tvQiangNum.setText(item.getAppClickCount() + "人想买");
        } else {
            holder.tvQiangNum.setText("");
        }

        // Runs for every mall type, so a non-empty FanliJFB also replaces the type 5 highest-rate
        // text. An empty one hides both tv_fan and tvBackMoney.
        if (!TextUtils.isEmpty(item.getFanliJFB())) {
            holder.tvBackMoney.setVisibility(View.VISIBLE);
            holder.tv_fan.setText("返");
            holder.tv_fan.setVisibility(View.VISIBLE);
            holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.tvBackMoney.setText(item.getFanliJFB());
        } else {
            holder.tv_fan.setVisibility(View.INVISIBLE);
            holder.tvBackMoney.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fills a taobao goods cell in order: flag icons, itemStatue mask and buyer count, custom
     * price, rebate label, coupon or struck-out original price, title, source logo and image.
     * Later steps overwrite tvBackMoney and tv_fan values set by earlier ones, so the order
     * decides what is finally shown.
     */
    private void dealTaoBaoGoods(TaoBaoGoods taoBaoGoods1, GoodsGvAdapter$ViewHolder holder) {

        holder.llFlag.setVisibility(View.VISIBLE);
        if (taoBaoGoods1.isIsNew()) {
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }

        // The four cases reduce to this: ivHot shows whenever isTagBrandHot is true, and ivMstj
        // shows only when the goods is buyer-recommended without the hot tag. Hot wins when both
        // hold.
        if (taoBaoGoods1.isTagBrandHot() && taoBaoGoods1.isTagBuyerRecd()) {
            holder.ivHot.setVisibility(View.VISIBLE);
            holder.ivMstj.setVisibility(View.GONE);
        } else if (taoBaoGoods1.isTagBrandHot() && !taoBaoGoods1.isTagBuyerRecd()) {
            holder.ivHot.setVisibility(View.VISIBLE);
            holder.ivMstj.setVisibility(View.GONE);
        } else if (!taoBaoGoods1.isTagBrandHot() && taoBaoGoods1.isTagBuyerRecd()) {
            holder.ivHot.setVisibility(View.GONE);
            holder.ivMstj.setVisibility(View.VISIBLE);
        } else if (!taoBaoGoods1.isTagBrandHot() && !taoBaoGoods1.isTagBuyerRecd()) {
            holder.ivHot.setVisibility(View.GONE);
            holder.ivMstj.setVisibility(View.GONE);
        }

        // A value of 0 shows the start block under a white mask with a 人想买 count. 1 clears the
        // mask and both blocks with a 人已买 count. 2 shows llOut under a dark mask with a 人已抢 count.
        // Other values touch none of these views, so they keep the recycled cell's state.
        int itemStatue = taoBaoGoods1.getItemStatue();
        if (itemStatue == 0) {
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.red));

            String startTime = taoBaoGoods1.getStartTime();
            // Keeps the text before the first space and turns slashes into dots, so "a/b c"
            // becomes "a.b". A null start time throws.
            startTime = startTime.split(" ")[0];
            startTime = startTime.replace("/", ".");

            String startHM = taoBaoGoods1.getStartHM();
            holder.tvStartDate.setText(startTime);
            holder.tvStartTime.setText(startHM);

            holder.tvQiangNum.setText(taoBaoGoods1.getAppClickCount() + "人想买");
            holder.tvBackMoney.setTextColor(context.getResources().getColor(R.color.red));
        } else if (itemStatue == 1) {
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tv_mengban.setVisibility(View.INVISIBLE);
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.red));

            holder.tvQiangNum.setText(taoBaoGoods1.getAppClickCount() + "人已买");
            holder.tvBackMoney.setTextColor(context.getResources().getColor(R.color.red));
        } else if (itemStatue == 2) {
            holder.llOut.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(R.color.red));

            holder.tvQiangNum.setText(taoBaoGoods1.getAppClickCount() + "人已抢");
            holder.tvBackMoney.setTextColor(context.getResources().getColor(R.color.red));
        }

        // Compares the price with its int truncation to drop a trailing ".0": 39.0 shows "39",
        // while 39.9 shows "39.9".
        if (taoBaoGoods1.getCustomPrice() == (int) taoBaoGoods1.getCustomPrice()) {
            holder.tvAfterPrice.setText("" + (int) taoBaoGoods1.getCustomPrice());
        } else {
            holder.tvAfterPrice.setText("" + taoBaoGoods1.getCustomPrice());
        }

        // A non-zero FanliJFB labels tv_fan "巨返" for app item type 2 and "返" otherwise. The coupon
        // and no-rebate branches below may set or hide it again.
        if (taoBaoGoods1.getFanliJFB() != 0) {
            if (taoBaoGoods1.getAppItemType() == 2) {
                holder.tv_fan.setText("巨返");
            } else {
                holder.tv_fan.setText("返");
            }
            holder.tv_fan.setVisibility(View.VISIBLE);
        } else {
            holder.tv_fan.setVisibility(View.INVISIBLE);
        }

        // With a coupon, the text depends on FanliJFB and type. With no rebate, tvBackMoney gets
        // the coupon text and tvJuan the struck-out original price. Type 2 with a rebate puts the
        // coupon in tvJuan and backFanli, without a trailing ".0", in tvBackMoney. Any other
        // rebate case does the same but prints backFanli as is.
        if (taoBaoGoods1.isHasTicket()) {

            if (taoBaoGoods1.getFanliJFB() == 0) {

                resources = context.getResources();
                ColorStateList csl = resources.getColorStateList(R.color.black_translate);
                holder.tvBackMoney.setTextColor(csl);
                // The one-argument setTextSize uses sp, so this is 11sp against the 15sp used in
                // the other branches.
                holder.tvBackMoney.setTextSize(11);

                holder.tvBackMoney.setText("领" + taoBaoGoods1.getCouponPrice() + "元券");
                holder.tvBackMoney.setVisibility(View.VISIBLE);
                // Paint.setFlags replaces the whole flag set, so this drops any strike-through a
                // recycled cell carried on tvBackMoney.
                holder.tvBackMoney.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.tvJuan.setText(taoBaoGoods1.getPrice() + "");
                holder.tvJuan.setVisibility(View.VISIBLE);
                holder.tvJuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else if (taoBaoGoods1.getFanliJFB() != 0 && taoBaoGoods1.getAppItemType() == 2) {
                // Clearing the flags before setting anti-aliasing removes the strike-through that
                // other branches apply to tvJuan.
                holder.tvJuan.getPaint().setFlags(0);
                holder.tvJuan.setText("领" + taoBaoGoods1.getCouponPrice() + "元券");
                holder.tvJuan.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.tv_fan.setText("巨返");
                holder.tv_fan.setVisibility(View.VISIBLE);
                float backFanli = taoBaoGoods1.getBackFanli();
                // For example, a backFanli of 8.0 shows "8", while 8.5 shows "8.5".
                if ((int) backFanli == backFanli) {
                    holder.tvBackMoney.setText("" + (int) backFanli + "");
                    holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    holder.tvBackMoney.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    holder.tvBackMoney.setText("" + taoBaoGoods1.getBackFanli());
                    holder.tvBackMoney.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvJuan.getPaint().setFlags(0);
                holder.tvJuan.setText("领" + taoBaoGoods1.getCouponPrice() + "元券");
                holder.tvJuan.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.tv_fan.setText("返");
                holder.tv_fan.setVisibility(View.VISIBLE);
                holder.tvBackMoney.setText("" + taoBaoGoods1.getBackFanli());
                holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.tvBackMoney.setVisibility(View.VISIBLE);
            }

        } else {
            // Without a coupon, tvJuan shows the original price struck through. A zero backFanli
            // hides both rebate views, overriding the tv_fan label set above.
            holder.tvJuan.setText("" + taoBaoGoods1.getPrice());
            holder.tvJuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (taoBaoGoods1.getBackFanli() != 0) {
                float backFanli = taoBaoGoods1.getBackFanli();
                if ((int) backFanli == backFanli) {
                    holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    holder.tvBackMoney.setText("" + (int) backFanli + "");
                } else {
                    holder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    holder.tvBackMoney.setText("" + taoBaoGoods1.getBackFanli());
                }
                holder.tvBackMoney.setVisibility(View.VISIBLE);
            } else {
                holder.tvBackMoney.setVisibility(View.INVISIBLE);
                holder.tv_fan.setVisibility(View.INVISIBLE);
            }
        }

        // fall back to the plain title when no custom title is set
        String title = taoBaoGoods1.getCustomTitle();
        String title1 = taoBaoGoods1.getTitle();
        // isEmpty ends up as the text written to tvName further down.
        String isEmpty = title;
        if (StringUtils.isEmpty(title)) {
            isEmpty = title1;
        }


        // line1 and man show the 满赠 tag only when isTagManzeng is set; otherwise the text is also
        // cleared so a recycled cell loses it.
        if (taoBaoGoods1.isTagManzeng()) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.man.setText("满赠");
        } else {
            holder.line1.setVisibility(View.GONE);
            holder.man.setText("");
        }
        holder.tvName.setText(isEmpty);

        // The source logo is set as a background and chosen by isIsTmall.
        if (taoBaoGoods1.isIsTmall()) {
            holder.ivFromLogo.setBackgroundResource(R.drawable.tmall_icon);
        } else {
            holder.ivFromLogo.setBackgroundResource(R.drawable.taobao_icon);
        }

        // This follows the same tag-then-load pattern as the other branches, so the image is
        // loaded only when the 250 URL is non-null.
        holder.ivGoods.setTag(taoBaoGoods1.getAppShowPicUrl250());
        if (holder.ivGoods.getTag() != null && holder.ivGoods.getTag().equals(taoBaoGoods1.getAppShowPicUrl250())) {
            ImageLoaderUtils.displayImageWithOptions(taoBaoGoods1.getAppShowPicUrl250(), holder.ivGoods, displayImageOptions);
        }
    }


    /**
     * Shows FanliJFB divided by 100, prefixed "再返" when the goods has a ticket and "返" otherwise;
     * a zero or negative result hides the view. A FanliJFB of 250 gives 2.5 and the text "返2.5".
     */
    private void setBackFanLi(TextView tvBackMoney, TaoBaoGoods taoBaoGoods1) {
        float fanliJFB = taoBaoGoods1.getFanliJFB();
        float v = fanliJFB / 100;
        if (v > 0) {
            tvBackMoney.setVisibility(View.VISIBLE);
            if (taoBaoGoods1.isHasTicket()) {
                tvBackMoney.setText("再返" + v);
            } else {
                tvBackMoney.setText("返" + v);
            }
        } else {
            tvBackMoney.setVisibility(View.GONE);
        }
    }

}
