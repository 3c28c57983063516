/*
 * Shows a RecyclerView list of IndexGoods in which each entry's appItemType picks the row kind:
 * 111 is the banner-and-menu header, 222 the animated footer, 7 an ITEM2 row, and any other value
 * an ITEM1 row. Binding passes goods rows to one of four deal methods, which set texts, colours,
 * overlay and visibility from the item's status, price, rebate and coupon. refresh, refreshBanner
 * and refresh2 replace the shared lists, and the header bind builds the BannerUIHelper that
 * refresh() and refreshMenu reuse. With doCountDown set, rows show the time left, a Handler
 * redraws every minute, and ended ITEM2 entries are dropped.
 */
package com.calnorix.app.ui.jfl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;

import com.calnorix.app.ClickCounter;
import com.calnorix.app.LQApplication;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.BannersAndMenus;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.MallItem;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.BannerUIHelper;
import com.calnorix.app.ui.index.BannerAdapter;
import com.calnorix.app.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as this into each BannerUIHelper, so banner taps in the header come back to
 * onBannerClick.
 */
public class JFLGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BannerAdapter.BannerClickListener {

    private LayoutInflater mLayoutInflater;
    /**
     * The caller's own list, not a copy. Ended ITEM2 entries are removed from it in place, and the
     * header and footer rows are entries in it too, chosen by appItemType.
     */
    private List<IndexGoods> data;
    private Context context;
    /**
     * Built once in the constructor and used for every product image load.
     */
    protected DisplayImageOptions displayImageOptions;
    /**
     * Handed to each holder when it is created, so it must be set before rows are created in order
     * to reach them.
     */
    private JFLGridAdapter$MyItemClickListener mItemClickListener;
    /**
     * Helper of the most recently bound header. It stays null until a header row is bound, and
     * refresh() and refreshMenu do nothing until then.
     */
    private BannerUIHelper bannerUIHelper;
    /**
     * Starts empty, so a header bound before refreshBanner or refresh2 gets empty lists rather
     * than null.
     */
    private List<Banner> bannerList = new ArrayList<>();
    private List<BannersAndMenus.SubCategorysBean> menulist = new ArrayList<>();
    private MainActivity mainActivity;
    /**
     * When true, rows show the time left until getEndTimeStamp. ITEM2 entries that have already
     * ended are also dropped from data once the binding layout pass is over.
     */
    private boolean doCountDown = true;
    private Resources resources;
    /**
     * Passed to the banner and menu helper on every header bind, refresh() and refreshMenu.
     */
    private int classifyId;
    private TextPaint tp;
    /**
     * Read by the handler on each message. Once it is false, the once-a-minute redraw chain ends
     * at its next message.
     */
    boolean countDown = true;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * doCountDown is fixed for the adapter's lifetime. The handler field is created while this
     * object is built, so the constructing thread must have a Looper.
     */
    public JFLGridAdapter(Context context, int classifyId, boolean doCountDown) {
        this.doCountDown = doCountDown;
        this.context = context;
        this.classifyId = classifyId;
        mLayoutInflater = LayoutInflater.from(context);
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903174);
    }

    /**
     * Acts only when the context is a MainActivity; otherwise the click is ignored. This is the
     * only place mainActivity is assigned.
     */
    @Override
    public void onBannerClick(Banner banner) {
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
            // Reports the click through HomeApi and records it with ClickCounter before jumping to
            // the banner's target on the index fragment.
            HomeApi.reportJumpClick(mainActivity, banner.getId(), mainActivity.getHttpResponseHandler());
            ClickCounter.getInstance().recordClick(1, banner.getId());
            mainActivity.getIndexFragment().jump(banner.packageTraget());
        }
    }

    /**
     * Holders created before this call keep the listener they were built with.
     */
    public void setOnItemClickListener(JFLGridAdapter$MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == JFLGridAdapter$ITEM_TYPE.ITEM1.ordinal()) {   // item1为 类型一
            holder = new JFLGridAdapter$Item1ViewHolder(mLayoutInflater.inflate(
                    2130968727, parent, false), mItemClickListener);
        } else if (viewType == JFLGridAdapter$ITEM_TYPE.ITEM2.ordinal()) { // item2为 类型二
            holder = new JFLGridAdapter$Item2ViewHolder(mLayoutInflater.inflate(
                    2130968730, parent, false), mItemClickListener);
        } else if (viewType == JFLGridAdapter$ITEM_TYPE.FOOTER.ordinal()) {
            View view = mLayoutInflater.inflate(2130968700, parent,
                    false);
            view.setVisibility(View.VISIBLE);
            holder = new RecyclerJFLAdapter.FooterViewHolder(view);
        } else {
            holder = new RecyclerJFLAdapter.HeaderViewHolder(mLayoutInflater.inflate(
                    2130968743, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than on viewType, so the branch follows from
        // whichever holder onCreateViewHolder built.
        if (holder instanceof JFLGridAdapter$Item1ViewHolder) {
            IndexGoods indexGoods = data.get(position);
            int type = indexGoods.getAppItemType();
            // Types 1 and 2 carry a TaoBaoGoods. The panels made visible here may have been hidden
            // by a type 3 or 4 row that used this recycled holder earlier.
            if (type == 1 || type == 2) {
                ((JFLGridAdapter$Item1ViewHolder) holder).llInfo.setVisibility(View.VISIBLE);
                ((JFLGridAdapter$Item1ViewHolder) holder).line.setVisibility(View.VISIBLE);
                ((JFLGridAdapter$Item1ViewHolder) holder).llFlag.setVisibility(View.VISIBLE);
                ((JFLGridAdapter$Item1ViewHolder) holder).rl_btm.setVisibility(View.VISIBLE);
                TaoBaoGoods taoBaoGoods = indexGoods.getTaobaoItem();
                dealTaoBaoGoods(taoBaoGoods, (JFLGridAdapter$Item1ViewHolder) holder);
            } else if (type == 5 || type == 6) {
                ((JFLGridAdapter$Item1ViewHolder) holder).llInfo.setVisibility(View.VISIBLE);
                ((JFLGridAdapter$Item1ViewHolder) holder).line.setVisibility(View.VISIBLE);
                ((JFLGridAdapter$Item1ViewHolder) holder).llFlag.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).rl_btm.setVisibility(View.VISIBLE);
                // The entry's type is copied onto the MallItem because dealMallGoods branches on
                // MallItem.getType: 5 shows the subtitle and highest rate, and any other value
                // shows the parsed price.
                MallItem mallItem = indexGoods.getMallItem();
                mallItem.setType(type);
                dealMallGoods(mallItem, (JFLGridAdapter$Item1ViewHolder) holder);
            } else if (type == 3 || type == 4) {
                ((JFLGridAdapter$Item1ViewHolder) holder).llInfo.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).line.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).llOut.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).llNoStart.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).ivMstj.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).ivHot.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).ivNew.setVisibility(View.GONE);
                ((JFLGridAdapter$Item1ViewHolder) holder).rl_btm.setVisibility(View.GONE);
                // For types 3 and 4, only the picture item's custom image is shown and every panel
                // above stays hidden. The other branches show those panels again when the holder
                // is reused.
                ImageLoaderUtils.displayImage(indexGoods.getPicItem().getCustomPicUrl(), ((JFLGridAdapter$Item1ViewHolder) holder).ivGoods, displayImageOptions);
            }
            // When doCountDown is false, count_white is not touched here and keeps the visibility
            // it already had.
            if (doCountDown) {
                // The end stamp is multiplied by 1000, so it is read as seconds and compared with
                // the local clock shifted by serverTimeDiff. For example, an end of 1,000 s
                // against a shifted clock of 400,000 ms leaves 600,000 ms, which
                // formatDurationHours renders.
                long lastTime = indexGoods.getEndTimeStamp() * 1000L - (System.currentTimeMillis() +
                        LQApplication.serverTimeDiff);
                // Only a positive remainder updates and shows count_white; an ended one hides it.
                if (lastTime > 0) {
                    ((JFLGridAdapter$Item1ViewHolder) holder).count_white.setText(TimeUtils.formatDurationHours(lastTime));
                    ((JFLGridAdapter$Item1ViewHolder) holder).count_white.setVisibility(View.VISIBLE);
                } else {
                    ((JFLGridAdapter$Item1ViewHolder) holder).count_white.setVisibility(View.GONE);
                }
            }


        } else if (holder instanceof JFLGridAdapter$Item2ViewHolder) {
            // final so the removal runnable below can remove this exact object even after
            // positions have shifted.
            final IndexGoods indexGoods = data.get(position);
            int type = indexGoods.getAppItemType();
            if (type == 1 || type == 2) {
                TaoBaoGoods taoBaoGoods = indexGoods.getTaobaoItem();
                dealTaoBaoGoods2(taoBaoGoods, (JFLGridAdapter$Item2ViewHolder) holder);
            } else if (type == 6 || type == 5 || type == 7) {
                // Types 5, 6 and 7 go to dealMallGoods2. Unlike the ITEM1 path, the entry's type
                // is not copied onto the MallItem here, so dealMallGoods2 branches on the type the
                // MallItem already holds.
                MallItem mallItem = indexGoods.getMallItem();
                dealMallGoods2(mallItem, (JFLGridAdapter$Item2ViewHolder) holder);
            }
            if (doCountDown) {
                long lastTime = indexGoods.getEndTimeStamp() * 1000L - (System.currentTimeMillis() +
                        LQApplication.serverTimeDiff);
                // An ended ITEM2 entry is removed from the backing list once this layout pass is
                // over, the rows are redrawn and event 19 is posted.
                if (lastTime <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // remove(Object) drops the first equal entry and shifts later rows
                            // down by one, a shift the full notifyDataSetChanged accounts for.
                            data.remove(indexGoods);
                            notifyDataSetChanged();
                            EventInfo.postEvent(EventInfo.COUNT_DELETE, 1);
                        }
                    });
                } else {
                    ((JFLGridAdapter$Item2ViewHolder) holder).tvEndTime.setText(TimeUtils.formatDurationHours(lastTime));
                    ((JFLGridAdapter$Item2ViewHolder) holder).tvEndTime.setVisibility(View.VISIBLE);
                }
            }

        } else if (holder instanceof RecyclerJFLAdapter.FooterViewHolder) {
            Animation operatingAnim;
            // A new animation with a linear interpolator is loaded on every footer bind, and
            // setAnimation replaces any earlier one on the footer's image.
            operatingAnim = AnimationUtils.loadAnimation(context, 2131034152);
            operatingAnim.setInterpolator(new LinearInterpolator());
            ((RecyclerJFLAdapter.FooterViewHolder) holder).iv.setAnimation(operatingAnim);
        } else {
            // Every header bind builds a new BannerUIHelper over this holder's views and stores
            // it, so refresh() and refreshMenu act on the header bound last. The current
            // bannerList and menulist are pushed into it at once.
            bannerUIHelper = new BannerUIHelper(context, ((RecyclerJFLAdapter.HeaderViewHolder) holder).fmBanner, ((RecyclerJFLAdapter.HeaderViewHolder) holder).llFocus,
                    ((RecyclerJFLAdapter.HeaderViewHolder) holder).vpBanner, this, ((RecyclerJFLAdapter.HeaderViewHolder) holder).gv_module,
                    ((RecyclerJFLAdapter.HeaderViewHolder) holder).getmore, ((RecyclerJFLAdapter.HeaderViewHolder) holder).iv_getmore, ((RecyclerJFLAdapter.HeaderViewHolder) holder).rl_more,
                    ((RecyclerJFLAdapter.HeaderViewHolder) holder).getmore_bg);
            bannerUIHelper.updateBanner(bannerList);
            bannerUIHelper.updateMenu(menulist, false, classifyId, 1);
            ((RecyclerJFLAdapter.HeaderViewHolder) holder).getmore_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is read from the label itself. While it reads 更多, a tap
                    // posts SECONDE_MENUE true and swaps the label and icon; otherwise it posts
                    // false and swaps them back. Each rebind installs a fresh listener.
                    if (TextUtils.equals(((RecyclerJFLAdapter.HeaderViewHolder) holder).getmore.getText(), "更多")) {
                        EventInfo.postEvent(EventInfo.SECONDE_MENUE, true);
                        ((RecyclerJFLAdapter.HeaderViewHolder) holder).getmore.setText("收起");
                        ((RecyclerJFLAdapter.HeaderViewHolder) holder).iv_getmore.setImageResource(2130903126);
                    } else {
                        EventInfo.postEvent(EventInfo.SECONDE_MENUE, false);
                        ((RecyclerJFLAdapter.HeaderViewHolder) holder).getmore.setText("更多");
                        ((RecyclerJFLAdapter.HeaderViewHolder) holder).iv_getmore.setImageResource(2130903125);
                    }
                }
            });
        }
    }

    /**
     * Binds a mall item into an ITEM2 row. Status values 0, 1 and 2 set the overlay, text colours
     * and buyer count text; any other status leaves those views as they were. The image and title
     * are always set, and only type 6 fills the price and rebate numbers.
     */
    private void dealMallGoods2(MallItem indexGoods, JFLGridAdapter$Item2ViewHolder holder) {
        int status = indexGoods.getItemStatue();
        int type = indexGoods.getType();
        if (status == 0) {
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.VISIBLE);
            // Not-yet-started items get a translucent white overlay and a start date. Status 2
            // below uses a dark overlay and the llOut panel instead.
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            // Keeps the part before the first space and turns slashes into dots, so "A/B C"
            // becomes "A.B". A null start time throws here.
            String starttime = indexGoods.getStartTime().split(" ")[0].replace("/", ".");
            holder.tvStartDate.setText(starttime);
            holder.tvQiangNum.setText(indexGoods.getAppClickCount() + "人想买");
            holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        } else if (status == 1) {
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tv_mengban.setVisibility(View.INVISIBLE);
            holder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            holder.tvQiangNum.setText(indexGoods.getAppClickCount() + "人已买");
            holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        } else if (status == 2) {
            holder.llOut.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            holder.tvQiangNum.setText(indexGoods.getAppClickCount() + "人已抢");
            holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        }
        // Only the presence of a rebate string matters here. TextUtils.isEmpty treats null and ""
        // alike, and either hides the label.
        if (!TextUtils.isEmpty(indexGoods.getFanliJFB())) {
            holder.tvBackPercent.setText("返");
            holder.tvBackPercent.setVisibility(View.VISIBLE);
        } else {
            holder.tvBackPercent.setVisibility(View.INVISIBLE);
        }

        holder.tvOldPrice.setVisibility(View.GONE);
        holder.red_quan.setVisibility(View.GONE);
        ImageLoaderUtils.displayImage(indexGoods.getAppShowPicUrl250(), holder.ivGoods,
                displayImageOptions);
        String title = indexGoods.getTitle();
        holder.tvName.setText(title);
        holder.line1.setVisibility(View.GONE);
        holder.tvMan.setText("");
        holder.tvName.setText(title);
        // Only type 6 parses showPrice and fanliJFB with Double.parseDouble, which throws on null,
        // empty or non-numeric text. Whole values drop the fraction, so "12.0" shows as 12 while
        // "12.5" stays 12.5.
        if (type == 6) {
            double mPrice = Double.parseDouble(indexGoods.getShowPrice());
            if ((int) mPrice == mPrice) {
                holder.tvPrice.setText("" + (int) mPrice);
            } else {
                double mPrice1 = mPrice * 10 / 10;
                holder.tvPrice.setText("" + mPrice1);
            }

            double fanli = Double.parseDouble(indexGoods.getFanliJFB());
            if ((int) fanli == fanli) {
                holder.tvBackNum.setText("" + (int) fanli);
                holder.tvBackNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvBackNum.setText(indexGoods.getFanliJFB());
                holder.tvBackNum.setVisibility(View.VISIBLE);
            }
            // Type 6 rows get a fixed source logo resource.
            holder.ivFromLogo.setBackgroundResource(2130903188);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Until the first refresh, nothing is bound and
        // getItemViewType is never called.
        return data != null ? data.size() : 0;
    }

    /**
     * Keeps the caller's list and redraws all rows. With doCountDown on, a non-empty list clears
     * countDown, so the next queued handler message ends the minute chain. isEmpty is called on
     * the list in that case, so it must not be null.
     */
    public void refresh(List<IndexGoods> data) {
        this.data = data;
        this.notifyDataSetChanged();
        if (doCountDown) {
            if (!data.isEmpty())
                stopCountDown();
        }
    }

    /**
     * Re-requests banners and menus for classifyId through the last header's helper, passing
     * the screen the adapter was built with.
     */
    public void refresh() {
        if (bannerUIHelper != null) {
            // The cast throws ClassCastException if the adapter was built with a Context that is
            // not a BaseActivity.
            bannerUIHelper.refreshBannerAndMenus((BaseActivity) context, 0, classifyId);
        }
    }

    /**
     * Re-lays out the stored menu list with the given show-all flag. It does nothing until a
     * header has been bound.
     */
    public void refreshMenu(boolean isShowAll) {
        if (bannerUIHelper != null) {
            bannerUIHelper.updateMenu(menulist, isShowAll, classifyId, 1);
        }
    }

    /**
     * Stores the list for the next header bind. Only a MainActivity context redraws right away; in
     * any other context the header picks up the list when it is next bound.
     */
    public void refreshBanner(List<Banner> bannerList) {
        this.bannerList = bannerList;
        if (context instanceof MainActivity) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Same as refreshBanner, but for the menu list handed to updateMenu on the next header bind.
     */
    public void refresh2(List<BannersAndMenus.SubCategorysBean> menulist) {
        this.menulist = menulist;
        if (context instanceof MainActivity) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * For example, appItemType 111 gives HEADER, 222 gives FOOTER and 7 gives ITEM2, while 1, 3, 5
     * or any other value gives ITEM1. data is read without a null check, which holds because
     * getItemCount is 0 while data is null.
     */
    @Override
    public int getItemViewType(int position) {
        if ((data.get(position)).getAppItemType() == 111) {
            return JFLGridAdapter$ITEM_TYPE.HEADER.ordinal();
        } else if ((data.get(position)).getAppItemType() == 7) {
            return JFLGridAdapter$ITEM_TYPE.ITEM2.ordinal();
        } else if ((data.get(position)).getAppItemType() == 222) {
            return JFLGridAdapter$ITEM_TYPE.FOOTER.ordinal();
        } else {
            return JFLGridAdapter$ITEM_TYPE.ITEM1.ordinal();
        }
    }

    // Redraws the list once a minute while the countdown is running
    final android.os.Handler handler = new android.os.Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each message redraws only while countDown holds, and only then schedules the next
            // one, so after stopCountDown at most one more message arrives and does nothing. The
            // same handler runs the ITEM2 removals posted during binding.
            if (countDown) {
                notifyDataSetChanged();
                startCountDown();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Queues one message 60,000 ms ahead. Each call starts its own chain, so two calls without a
     * stop between them redraw twice a minute.
     */
    public void startCountDown() {
        countDown = true;
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 60 * 1000);
    }

    /**
     * Only clears the flag. A message already queued is still delivered but neither redraws nor
     * reschedules.
     */
    public void stopCountDown() {
        countDown = false;
    }

    /**
     * Binds a mall item into an ITEM1 row in this order: badges, image and title first, then the
     * overlay and colours by status, then the price and rebate text by type. The rebate label
     * comes last and can override the rebate text and visibility set before it.
     */
    private void dealMallGoods(MallItem mallItem, JFLGridAdapter$Item1ViewHolder holder) {
        int type = mallItem.getType();
        holder.line1.setVisibility(View.GONE);
        holder.man.setText("");
        // Makes the flag strip visible, overriding the GONE that onBindViewHolder set just before.
        // Of the badges, only ivHot can appear for mall items.
        holder.llFlag.setVisibility(View.VISIBLE);
        holder.ivNew.setVisibility(View.GONE);
        if (mallItem.isTagBrandHot()) {
            holder.ivHot.setVisibility(View.VISIBLE);
            holder.ivMstj.setVisibility(View.GONE);
        } else {
            holder.ivHot.setVisibility(View.GONE);
            holder.ivMstj.setVisibility(View.GONE);
        }
        // The tag is set to the URL just before the check, so the check passes exactly when the
        // URL is non-null. A null URL skips the image load.
        holder.ivGoods.setTag(mallItem.getAppShowPicUrl250());
        if (holder.ivGoods.getTag() != null && holder.ivGoods.getTag().equals(mallItem.getAppShowPicUrl250())) {
            ImageLoaderUtils.displayImage(mallItem.getAppShowPicUrl250(), holder.ivGoods,
                    displayImageOptions);
        }
        holder.tvName.setText(mallItem.getTitle());
        int status = mallItem.getItemStatue();
        // Status 0 gets a light overlay, the start date and time, and one colour for the rebate
        // and price texts. Status 1 removes the overlay. Every other value, not only 2, gets the
        // dark overlay and the llOut panel.
        if (status == 0) {
            holder.llNoStart.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.llOut.setVisibility(View.GONE);
            holder.tvStartDate.setText(mallItem.getStartMD());
            holder.tvStartTime.setText(mallItem.getStartHM());
            holder.tvBackMoney.setTextColor(context.getResources().getColor(2131623983));
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(2131623983));
        } else if (status == 1) {
            holder.tv_mengban.setVisibility(View.INVISIBLE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.llOut.setVisibility(View.GONE);
            holder.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));
        } else {
            holder.llNoStart.setVisibility(View.GONE);
            holder.llOut.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
            holder.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));

        }
        // Type 5 shows the subtitle and a 最高返利 label with the highest rate instead of a price. Any
        // other type parses showPrice and fanliJFB with Double.parseDouble, which throws on null,
        // empty or non-numeric text, and shows 12.0 as 12.
        if (type == 5) {
            holder.tvAfterPrice.setText(mallItem.getSubTitle());
            holder.tvBackMoney.setText("最高返利" + mallItem.getHighRate());
            holder.tvJuan.setVisibility(View.INVISIBLE);
        } else {
            double mPrice = Double.parseDouble(mallItem.getShowPrice());
            if ((int) mPrice == mPrice) {
                holder.tvAfterPrice.setText("" + (int) mPrice);
            } else {
                double mPrice1 = mPrice * 10 / 10;
                holder.tvAfterPrice.setText("" + mPrice1);
            }
            double fanli = Double.parseDouble(mallItem.getFanliJFB());
            if ((int) fanli == fanli) {
                holder.tvBackMoney.setText("" + (int) fanli);
                holder.tvBackMoney.setVisibility(View.VISIBLE);
            } else {
                holder.tvBackMoney.setText(mallItem.getFanliJFB());
                holder.tvBackMoney.setVisibility(View.VISIBLE);
            }
            holder.tvJuan.setVisibility(View.INVISIBLE);
            holder.ivFromLogo.setBackgroundResource(2130903188);
        }
        // tvQiangNum is set only when the click count is non-zero.
        if (mallItem.getAppClickCount() != 0) {
            holder.tvQiangNum.setText(mallItem.getAppClickCount() + "人想买");
        }
        // A non-empty rebate string replaces the tvBackMoney text set above with the raw string.
        // An empty one hides both the label and the amount, including type 5's highest-rate text.
        if (!TextUtils.isEmpty(mallItem.getFanliJFB())) {
            holder.tv_fan.setText("返");
            holder.tv_fan.setVisibility(View.VISIBLE);
            holder.tvBackMoney.setText(mallItem.getFanliJFB());
        } else {
            holder.tv_fan.setVisibility(View.INVISIBLE);
            holder.tvBackMoney.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds a TaoBaoGoods into an ITEM2 row. Status picks the overlay, colours and buyer count,
     * and the rebate label reads 巨返 for appItemType 2 and 返 otherwise. Title, tag, logo and price
     * follow, and the coupon flag then decides between a coupon label and a struck-through
     * original price.
     */
    private void dealTaoBaoGoods2(TaoBaoGoods mTaoBaoGoods, JFLGridAdapter$Item2ViewHolder holder) {
        int status = mTaoBaoGoods.getItemStatue();
        if (status == 0) {
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            String starttime = mTaoBaoGoods.getStartTime().split(" ")[0].replace("/", ".");
            holder.tvStartDate.setText(starttime);
            holder.tvQiangNum.setText(mTaoBaoGoods.getAppClickCount() + "人想买");
            holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        } else if (status == 1) {
            holder.llOut.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tv_mengban.setVisibility(View.INVISIBLE);
            holder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            holder.tvQiangNum.setText(mTaoBaoGoods.getAppClickCount() + "人已买");
            holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        } else if (status == 2) {
            holder.llOut.setVisibility(View.VISIBLE);
            holder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            holder.tv_mengban.setVisibility(View.VISIBLE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            holder.tvQiangNum.setText(mTaoBaoGoods.getAppClickCount() + "人已抢");
            holder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        }
        // The rebate here is numeric, unlike the MallItem string, so 0 means no rebate.
        if (mTaoBaoGoods.getFanliJFB() != 0) {
            if (mTaoBaoGoods.getAppItemType() == 2) {
                holder.tvBackPercent.setText("巨返");
            } else {
                holder.tvBackPercent.setText("返");
            }
            holder.tvBackPercent.setVisibility(View.VISIBLE);
        } else {
            holder.tvBackPercent.setVisibility(View.INVISIBLE);
        }

        ImageLoaderUtils.displayImage(mTaoBaoGoods.getAppShowPicUrl250(), holder.ivGoods,
                displayImageOptions);
        // A non-empty custom title takes precedence over the plain title.
        String customTitle = mTaoBaoGoods.getCustomTitle();
        String title = mTaoBaoGoods.getTitle();
        if (StringUtils.isEmpty(customTitle)) {
            customTitle = title;
        }
        holder.tvName.setText(customTitle);
        // The 满赠 tag shows line1 and the tvMan text. Without the tag both are cleared, so a reused
        // row loses an earlier tag.
        if (mTaoBaoGoods.isTagManzeng()) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.tvMan.setText("满赠");
        } else {
            holder.line1.setVisibility(View.GONE);
            holder.tvMan.setText("");
        }
        holder.tvName.setText(customTitle);
        if (mTaoBaoGoods.isIsTmall()) {
            holder.ivFromLogo.setBackgroundResource(2130903190);
        } else {
            holder.ivFromLogo.setBackgroundResource(2130903189);
        }
        ImageLoaderUtils.displayImage(mTaoBaoGoods.getAppShowPicUrl250(), holder.ivGoods,
                displayImageOptions);
        // Whole prices drop the fraction: 9.0f shows as 9 and 9.9f as 9.9.
        float price = mTaoBaoGoods.getCustomPrice();
        if ((int) price == price) {
            holder.tvPrice.setText("" + (int) price);
        } else {
            holder.tvPrice.setText("" + mTaoBaoGoods.getCustomPrice());
        }

        // With a coupon, the original price is hidden and red_quan shows the coupon amount. A zero
        // rebate then hides both rebate views, while a rebate with appItemType 2 shows the
        // back-rebate amount under 巨返.
        if (mTaoBaoGoods.isHasTicket()) {
            holder.tvOldPrice.setVisibility(View.GONE);
            holder.red_quan.setText("领" + mTaoBaoGoods.getCouponPrice() + "元券");
            holder.red_quan.setVisibility(View.VISIBLE);

            if (mTaoBaoGoods.getFanliJFB() == 0) {
                holder.tvBackPercent.setVisibility(View.INVISIBLE);
                holder.tvBackNum.setVisibility(View.INVISIBLE);
            } else if (mTaoBaoGoods.getFanliJFB() != 0 && mTaoBaoGoods.getAppItemType() == 2) {
                holder.tvBackPercent.setText("巨返");
                holder.tvBackPercent.setVisibility(View.VISIBLE);
                float backFanli2 = mTaoBaoGoods.getBackFanli();
                if ((int) backFanli2 == backFanli2) {
                    holder.tvBackNum.setText("" + (int) backFanli2);
                } else {
                    holder.tvBackNum.setText("" + mTaoBaoGoods.getBackFanli());
                }
            }
        } else {
            holder.red_quan.setVisibility(View.GONE);
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            holder.tvOldPrice.setText("" + mTaoBaoGoods.getPrice());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, and these
            // flags stay on the reused view's paint.
            holder.tvOldPrice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG
                            | Paint.ANTI_ALIAS_FLAG);
            // Without a coupon, the back-rebate value decides the display. A non-zero value is
            // shown with whole values trimmed (8.0 becomes 8); zero hides both the amount and its
            // label.
            if (mTaoBaoGoods.getBackFanli() != 0) {
                float backFanli = mTaoBaoGoods.getBackFanli();
                if ((int) backFanli == backFanli) {
                    holder.tvBackNum.setText("" + (int) backFanli);
                } else {
                    holder.tvBackNum.setText("" + mTaoBaoGoods.getBackFanli());
                }

                holder.tvBackNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvBackNum.setVisibility(View.INVISIBLE);
                holder.tvBackPercent.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Binds a TaoBaoGoods into an ITEM1 row in a fixed order: badges, status styling, price and
     * rebate label, then the coupon and rebate block, and finally title, tag, logo and image.
     * Later steps overwrite earlier ones, so tv_fan, red_quan and tvBackMoney end up as the coupon
     * block leaves them.
     */
    private void dealTaoBaoGoods(TaoBaoGoods taoBaoGoods, JFLGridAdapter$Item1ViewHolder holderItem1) {

        holderItem1.llFlag.setVisibility(View.VISIBLE);
        if (taoBaoGoods.isIsNew()) {
            holderItem1.ivNew.setVisibility(View.VISIBLE);
        } else {
            holderItem1.ivNew.setVisibility(View.GONE);
        }
        // ivHot shows whenever the brand-hot tag is set, with or without the buyer-recommended
        // tag. ivMstj shows only for buyer-recommended without brand-hot, and neither shows when
        // both tags are off.
        if (taoBaoGoods.isTagBrandHot() && taoBaoGoods.isTagBuyerRecd()) {
            holderItem1.ivHot.setVisibility(View.VISIBLE);
            holderItem1.ivMstj.setVisibility(View.GONE);
        } else if (taoBaoGoods.isTagBrandHot() && !taoBaoGoods.isTagBuyerRecd()) {//只有品牌热销
            holderItem1.ivHot.setVisibility(View.VISIBLE);
            holderItem1.ivMstj.setVisibility(View.GONE);
        } else if (!taoBaoGoods.isTagBrandHot() && taoBaoGoods.isTagBuyerRecd()) {//只有买手推荐
            holderItem1.ivHot.setVisibility(View.GONE);
            holderItem1.ivMstj.setVisibility(View.VISIBLE);
        } else if (!taoBaoGoods.isTagBrandHot() && !taoBaoGoods.isTagBuyerRecd()) {//没有买手推荐没有品牌热销
            holderItem1.ivHot.setVisibility(View.GONE);
            holderItem1.ivMstj.setVisibility(View.GONE);
        }

        // Status 0 shows a light overlay with the start date and time, status 1 no overlay, and
        // status 2 a dark overlay with llOut. Any other status leaves these views unchanged.
        int status = taoBaoGoods.getItemStatue();
        if (status == 0) {
            holderItem1.llOut.setVisibility(View.GONE);
            holderItem1.llNoStart.setVisibility(View.VISIBLE);
            holderItem1.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            holderItem1.tv_mengban.setVisibility(View.VISIBLE);
            holderItem1.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));
            // The start date appears as "A.B" from "A/B C", with the hour-minute value beside it.
            // A null start time throws.
            String starttime = taoBaoGoods.getStartTime().split(" ")[0].replace("/", ".");
            holderItem1.tvStartDate.setText(starttime);
            holderItem1.tvStartTime.setText(taoBaoGoods.getStartHM());
            holderItem1.tvQiangNum.setText(taoBaoGoods.getAppClickCount() + "人想买");
            holderItem1.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
        } else if (status == 1) {
            holderItem1.llOut.setVisibility(View.GONE);
            holderItem1.llNoStart.setVisibility(View.GONE);
            holderItem1.tv_mengban.setVisibility(View.INVISIBLE);
            holderItem1.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));
            holderItem1.tvQiangNum.setText(taoBaoGoods.getAppClickCount() + "人已买");
            holderItem1.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
        } else if (status == 2) {//活动结束
            holderItem1.llOut.setVisibility(View.VISIBLE);
            holderItem1.llNoStart.setVisibility(View.GONE);
            holderItem1.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            holderItem1.tv_mengban.setVisibility(View.VISIBLE);
            holderItem1.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));
            holderItem1.tvQiangNum.setText(taoBaoGoods.getAppClickCount() + "人已抢");
            holderItem1.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
            // The coupon block below sets red_quan's visibility again in every one of its
            // branches.
            holderItem1.red_quan.setVisibility(View.GONE);
        }
        // Whole prices drop the fraction: 9.0f shows as 9 and 9.9f as 9.9.
        float price1 = taoBaoGoods.getCustomPrice();
        if ((int) price1 == price1) {
            holderItem1.tvAfterPrice.setText("" + (int) price1);
        } else {
            holderItem1.tvAfterPrice.setText("" + taoBaoGoods.getCustomPrice());
        }

        if (taoBaoGoods.getFanliJFB() != 0) {
            if (taoBaoGoods.getAppItemType() == 2) {
                holderItem1.tv_fan.setText("巨返");
            } else {
                holderItem1.tv_fan.setText("返");
            }
            holderItem1.tv_fan.setVisibility(View.VISIBLE);
        } else {
            holderItem1.tv_fan.setVisibility(View.INVISIBLE);
        }



        tp = holderItem1.tvBackMoney.getPaint(); //获取 tvBackMoney 画笔
        // tvJuan does double duty. Without a rebate it shows the struck-through original price;
        // with a rebate it holds the coupon text, and red_quan is hidden. A mall row hides tvJuan,
        // so it is shown again here.
        holderItem1.tvJuan.setVisibility(View.VISIBLE);
        // With a coupon and no rebate, red_quan carries the coupon and tvJuan the struck-through
        // price. With a rebate, the coupon text moves into tvJuan with its strike-through cleared,
        // red_quan is hidden, and tvBackMoney shows backFanli under 巨返 for appItemType 2 or 返
        // otherwise.
        if (taoBaoGoods.isHasTicket()) {
            if (taoBaoGoods.getFanliJFB() == 0) {
                holderItem1.red_quan.setText("领 ￥ " + taoBaoGoods.getCouponPrice() + " 优惠券");
                holderItem1.tvBackMoney.setVisibility(View.GONE);
                holderItem1.red_quan.setVisibility(View.VISIBLE);
                holderItem1.tvJuan.setText("" + taoBaoGoods.getPrice());
                holderItem1.tvJuan.setVisibility(View.VISIBLE);
                holderItem1.tvJuan.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG
                                | Paint.ANTI_ALIAS_FLAG);
            } else if (taoBaoGoods.getFanliJFB() != 0 && taoBaoGoods.getAppItemType() == 2) {
                // Flags are cleared first so a strike-through left by an earlier binding of this
                // reused view is removed; anti-aliasing alone is then put back.
                holderItem1.tvJuan.getPaint().setFlags(0);
                holderItem1.tvJuan.setText("领" + taoBaoGoods.getCouponPrice() + "元券");
                holderItem1.tvJuan.getPaint().setFlags(
                        Paint.ANTI_ALIAS_FLAG);
                holderItem1.tv_fan.setText("巨返");
                holderItem1.tv_fan.setVisibility(View.VISIBLE);
                // A backFanli equal to its int value prints without a fraction: 8.0 gives 8 and
                // 8.5 gives 8.5.
                if (taoBaoGoods.getBackFanli() == (int) taoBaoGoods.getBackFanli()) {
                    holderItem1.tvBackMoney.setText("" + (int) taoBaoGoods.getBackFanli());
                    holderItem1.tvBackMoney.setVisibility(View.VISIBLE);
                    holderItem1.red_quan.setVisibility(View.INVISIBLE);
                } else {
                    holderItem1.tvBackMoney.setText("" + taoBaoGoods.getBackFanli());
                    holderItem1.tvBackMoney.setVisibility(View.VISIBLE);
                    holderItem1.red_quan.setVisibility(View.INVISIBLE);
                }
            } else {
                holderItem1.tvJuan.getPaint().setFlags(0);
                holderItem1.tvJuan.setText("领" + taoBaoGoods.getCouponPrice() + "元券");
                holderItem1.tv_fan.setText("返");
                holderItem1.tv_fan.setVisibility(View.VISIBLE);
                if (taoBaoGoods.getBackFanli() == (int) taoBaoGoods.getBackFanli()) {
                    holderItem1.tvBackMoney.setText("" + (int) taoBaoGoods.getBackFanli());
                    holderItem1.tvBackMoney.setVisibility(View.VISIBLE);
                    holderItem1.red_quan.setVisibility(View.INVISIBLE);
                } else {
                    holderItem1.tvBackMoney.setText("" + taoBaoGoods.getBackFanli());
                    holderItem1.tvBackMoney.setVisibility(View.VISIBLE);
                    holderItem1.red_quan.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            // With no coupon, tvJuan shows the struck-through original price and red_quan is
            // hidden. A backFanli of 0 also hides the amount and tv_fan.
            holderItem1.tvJuan.setText("" + taoBaoGoods.getPrice());
            holderItem1.tvJuan.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG
                            | Paint.ANTI_ALIAS_FLAG);
            if (taoBaoGoods.getBackFanli() != 0) {
                if (taoBaoGoods.getBackFanli() == (int) taoBaoGoods.getBackFanli()) {
                    holderItem1.tvBackMoney.setText("" + (int) taoBaoGoods.getBackFanli());
                    holderItem1.tvBackMoney.setVisibility(View.VISIBLE);
                    holderItem1.red_quan.setVisibility(View.INVISIBLE);
                } else {
                    holderItem1.tvBackMoney.setText("" + taoBaoGoods.getBackFanli());
                }
                holderItem1.tvBackMoney.setVisibility(View.VISIBLE);
                holderItem1.red_quan.setVisibility(View.INVISIBLE);
            } else {
                holderItem1.tvBackMoney.setVisibility(View.INVISIBLE);
                holderItem1.tv_fan.setVisibility(View.INVISIBLE);
                holderItem1.red_quan.setVisibility(View.INVISIBLE);
            }

        }

        // A non-empty custom title takes precedence over the plain title.
        String customTitle = taoBaoGoods.getCustomTitle();
        String title = taoBaoGoods.getTitle();
        if (StringUtils.isEmpty(customTitle)) {
            customTitle = title;
        }
        // Without the 满赠 tag, line1 is hidden and the man text is cleared, so a reused row drops
        // an earlier tag.
        if (taoBaoGoods.isTagManzeng()) {
            holderItem1.line1.setVisibility(View.VISIBLE);
            holderItem1.man.setText("满赠");
        } else {
            holderItem1.line1.setVisibility(View.GONE);
            holderItem1.man.setText("");
        }
        holderItem1.tvName.setText(customTitle);
        // The source logo resource is chosen by isIsTmall.
        if (taoBaoGoods.isIsTmall()) {
            holderItem1.ivFromLogo.setBackgroundResource(2130903190);
        } else {
            holderItem1.ivFromLogo.setBackgroundResource(2130903189);
        }
        ImageLoaderUtils.displayImage(taoBaoGoods.getAppShowPicUrl250(), holderItem1.ivGoods,
                displayImageOptions);


    }
}
