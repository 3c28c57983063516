/*
 * Feeds a RecyclerView from one list of IndexGoods in which the header and footer are ordinary
 * entries. getItemViewType maps appItemType 111 to the banner-and-menu header, 222 to an animated
 * footer, 7 to the second goods row and anything else to the main goods row. Binding a goods row
 * chooses a TaoBao, mall or picture-only layout from that same type and, when countdowns are on,
 * writes the time left against a server-corrected clock. A Handler loop begun by startCountDown
 * sends a full data-change notice once a minute until countDown is cleared. Banner and menu lists
 * are kept apart and drawn through a BannerUIHelper that each header bind creates.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.ClickCounter;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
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
import com.calnorix.app.ui.index.classify.SingleClassifyModuleGvAdapter;
import com.calnorix.app.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.TimeUtils;
import com.ys.androidutils.view.NGridView;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter is passed to each BannerUIHelper as its BannerClickListener, so banner clicks in
 * the header come back to onBannerClick.
 */
public class RecyclerJFLAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BannerAdapter.BannerClickListener {

    /**
     * Both lists start empty rather than null, so a header bound before refreshBanner or refresh2
     * hands the helper an empty list.
     */
    private List<Banner> bannerList = new ArrayList<>();
    private List<BannersAndMenus.SubCategorysBean> menulist = new ArrayList<>();
    private RecyclerJFLAdapter.MyItemClickListener mItemClickListener;
    private LayoutInflater mLayoutInflater;
    protected DisplayImageOptions displayImageOptions;
    private boolean isMore = false;
    /**
     * Set once by the constructor. When false, binding leaves count_white and tvEndTime untouched
     * and never removes an expired row.
     */
    private boolean doCountDown = true;
    private BannerUIHelper bannerUIHelper;
    private int classifyId;
    private Context context;
    private TextPaint tp;
    private Resources resources;
    private SingleClassifyModuleGvAdapter moudleGvAdapter;
    /**
     * Guards the one-minute tick. When true, handleMessage redraws and queues the next tick; when
     * false, the pending tick lapses. It starts true, but nothing ticks until startCountDown
     * queues the first message.
     */
    boolean countDown = true;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * adapter, and that thread must have one. The minute ticks and the expired-row runnables
     * posted from onBindViewHolder both run there.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countDown) {

                // Invalidates all rows so each countdown text is recomputed from the current
                // clock, then queues the next tick. The chain therefore continues only while
                // countDown stays true.
                notifyDataSetChanged();
                startCountDown();
            }
            super.handleMessage(msg);
        }
    };
    private MainActivity mainActivity;
    private View headerView;

    public enum ITEM_TYPE {
        ITEM1,
        ITEM2,
        FOOTER,
        HEADER,
    }

    /**
     * doCountDown fixes, for the adapter's whole life, whether rows show end times and act on
     * them. The display options are built once and shared by every image load in the binders
     * below.
     */
    public RecyclerJFLAdapter(Context context, int classifyId, boolean doCountDown) {
        this.doCountDown = doCountDown;
        this.context = context;
        this.classifyId = classifyId;
        mLayoutInflater = LayoutInflater.from(context);
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903174);
    }

    /**
     * Does nothing unless the context is a MainActivity. Otherwise it caches that activity,
     * reports the click through HomeApi, records it with ClickCounter and asks the index fragment
     * to jump to the banner's target.
     */
    @Override
    public void onBannerClick(Banner banner) {
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
            HomeApi.reportJumpClick(mainActivity, banner.getId(), mainActivity.getHttpResponseHandler());
            ClickCounter.getInstance().recordClick(1, banner.getId());
            mainActivity.getIndexFragment().jump(banner.packageTraget());
        }
    }

    /**
     * Holders copy the listener when they are created, so a listener set later reaches only
     * holders created after this call.
     */
    public void setOnItemClickListener(RecyclerJFLAdapter.MyItemClickListener mItemClickListener) {

        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Queues a single message 60000 ms (1000 * 60) ahead, and handleMessage re-queues from there.
     * Each call queues its own message, so calling it while a tick is still pending leaves two
     * chains in the queue.
     */
    public void startCountDown() {
        countDown = true;
        final Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000 * 60);
    }

    /**
     * viewType is an ITEM_TYPE ordinal from getItemViewType. ITEM1, ITEM2 and FOOTER are matched
     * explicitly, and any other value, in practice HEADER, inflates the header layout. Each
     * inflate passes parent with attachToRoot false, so layout params come from the RecyclerView
     * without adding the view to it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            return new Item1ViewHolder(mLayoutInflater.inflate(2130968728, parent, false), mItemClickListener);
        } else if (viewType == ITEM_TYPE.ITEM2.ordinal()) {
            return new Item2ViewHolder(mLayoutInflater.inflate(2130968730, parent, false), mItemClickListener);
        } else if (viewType == ITEM_TYPE.FOOTER.ordinal()) {
            View view = mLayoutInflater.inflate(2130968700, parent, false);
            view.setVisibility(View.VISIBLE);
            return new FooterViewHolder(view);
        } else {
            return new HeaderViewHolder(mLayoutInflater.inflate(2130968743, parent, false));
        }
    }


    /**
     * Null until refresh(List) is called, and getItemCount reports 0 meanwhile, so no row is
     * bound. Header and footer rows are entries of this list, so adapter positions map one to one
     * onto it.
     */
    private List<IndexGoods> data;


    /**
     * The holder's class, not the data, picks the branch, and the final else casts whatever is
     * left to HeaderViewHolder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof Item1ViewHolder) {
            final IndexGoods indexGoods = data.get(position);

            int itemType = indexGoods.getAppItemType();
            // Types 3 and 4 are picture-only: every text area, tag and the bottom bar are hidden,
            // and only the custom picture is drawn. A type outside 1 to 6 changes none of the
            // goods views here.
            if (itemType == 4 || itemType == 3) {
                ((Item1ViewHolder) viewHolder).llInfo.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).line.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).llOut.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).llNoStart.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).ivMstj.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).ivHot.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).ivNew.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).rl_btm.setVisibility(View.GONE);
                ImageLoaderUtils.displayImageWithOptions(indexGoods.getPicItem().getCustomPicUrl(), ((Item1ViewHolder) viewHolder).ivGoods, displayImageOptions);
            } else if (itemType == 5 || itemType == 6) {
                ((Item1ViewHolder) viewHolder).llInfo.setVisibility(View.VISIBLE);
                ((Item1ViewHolder) viewHolder).line.setVisibility(View.VISIBLE);
                ((Item1ViewHolder) viewHolder).llFlag.setVisibility(View.GONE);
                ((Item1ViewHolder) viewHolder).rl_btm.setVisibility(View.VISIBLE);
                // The row type is written into the mall item because dealMallGoods reads it back
                // through getType to choose between the subtitle layout (type 5) and the price
                // layout.
                MallItem mallItem = indexGoods.getMallItem();
                mallItem.setType(itemType);
                dealMallGoods(mallItem, ((Item1ViewHolder) viewHolder));
            } else if (itemType == 1 || itemType == 2) {
                ((Item1ViewHolder) viewHolder).llInfo.setVisibility(View.VISIBLE);
                ((Item1ViewHolder) viewHolder).line.setVisibility(View.VISIBLE);

                ((Item1ViewHolder) viewHolder).llFlag.setVisibility(View.VISIBLE);
                ((Item1ViewHolder) viewHolder).rl_btm.setVisibility(View.VISIBLE);
                TaoBaoGoods taoBaoGoods = indexGoods.getTaobaoItem();

                dealTaoBaoGoods(taoBaoGoods, ((Item1ViewHolder) viewHolder));
            }

            // getEndTimeStamp is in seconds and is scaled to milliseconds, and serverTimeDiff
            // shifts the device clock toward the server's. Example: an end of 1,000 s gives
            // 1,000,000 ms; with an adjusted now of 940,000 ms, dif is 60,000 ms and the counter
            // is shown. When dif is zero or less the counter is hidden but the row stays, unlike
            // in the second row type.
            if (doCountDown) {
                final long endTime = indexGoods.getEndTimeStamp() * 1000L;
                long dif = endTime - (System.currentTimeMillis() + LQApplication.serverTimeDiff);
                if (dif > 0) {
                    String text = TimeUtils.formatDurationHours(dif);

                    ((Item1ViewHolder) viewHolder).count_white.setText(text);
                    ((Item1ViewHolder) viewHolder).count_white.setVisibility(View.VISIBLE);
                } else {
                    ((Item1ViewHolder) viewHolder).count_white.setVisibility(View.GONE);
                }
            }

        } else if (viewHolder instanceof Item2ViewHolder) {
            final IndexGoods indexGoods = data.get(position);
            int itemType = indexGoods.getAppItemType();

            // Types 1 and 2 are TaoBao goods and types 5, 6 and 7 are mall goods; no other type
            // gets a goods binding here.
            if (itemType == 1 || itemType == 2) {
                TaoBaoGoods taoBaoGoods = indexGoods.getTaobaoItem();
                dealTaoBaoGoods2(taoBaoGoods, ((Item2ViewHolder) viewHolder));
            } else if (itemType == 5 || itemType == 6 || itemType == 7) {
                MallItem mallItem = indexGoods.getMallItem();
                // getItemViewType sends only type 7 to this holder, so rows bound here normally
                // take this branch. The type is stored so that dealMallGoods2 can test it.
                mallItem.setType(itemType);
                dealMallGoods2(mallItem, ((Item2ViewHolder) viewHolder));
            }

            if (doCountDown) {
                final long endTime = indexGoods.getEndTimeStamp() * 1000L;
                long dif = endTime - (System.currentTimeMillis() + LQApplication.serverTimeDiff);
                // An ended entry is removed once this layout pass is over, and the rows are redrawn.
                if (dif <= 0) {
                    // remove(Object) drops the first element equal to indexGoods. If the row is
                    // bound again before this runnable runs, a second runnable is queued; its
                    // remove finds nothing, but it still redraws and posts COUNT_DELETE.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            data.remove(indexGoods);
                            notifyDataSetChanged();
                            EventInfo.postEvent(EventInfo.COUNT_DELETE, 1);
                        }
                    });
                } else {
                    String text = TimeUtils.formatDurationHours(dif);

                    ((Item2ViewHolder) viewHolder).tvEndTime.setText(text);
                    ((Item2ViewHolder) viewHolder).tvEndTime.setVisibility(View.VISIBLE);
                }
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            // The animation is loaded anew on every footer bind and attached to iv, and the linear
            // interpolator gives it a constant rate.
            Animation anim = AnimationUtils.loadAnimation(context,
                    2131034152);
            anim.setInterpolator(new LinearInterpolator());
            ((FooterViewHolder) viewHolder).iv.setAnimation(anim);
        } else {
            // A new BannerUIHelper is built on every header bind and replaces the field, so
            // refresh() and refreshMenu() act on the helper from the most recent header bind.
            // updateMenu is called here with isMore false on each bind.
            bannerUIHelper = new BannerUIHelper(context, ((HeaderViewHolder) viewHolder).fmBanner, ((HeaderViewHolder) viewHolder).llFocus, ((HeaderViewHolder) viewHolder).vpBanner, this, ((HeaderViewHolder) viewHolder).gv_module, ((HeaderViewHolder) viewHolder).getmore, ((HeaderViewHolder) viewHolder).iv_getmore, ((HeaderViewHolder) viewHolder).rl_more, ((HeaderViewHolder) viewHolder).getmore_bg);

            bannerUIHelper.updateBanner(bannerList);
            bannerUIHelper.updateMenu(menulist, false, classifyId, 1);
            ((HeaderViewHolder) viewHolder).getmore_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads its own label as state. While the label shows "更多" (more),
                    // a click posts SECONDE_MENUE true and switches to "收起" with the other icon;
                    // any other label posts false and switches back.
                    if (TextUtils.equals(((HeaderViewHolder) viewHolder).getmore.getText(), "更多")) {
                        EventInfo.postEvent(EventInfo.SECONDE_MENUE, true);
                        ((HeaderViewHolder) viewHolder).getmore.setText("收起");
                        ((HeaderViewHolder) viewHolder).iv_getmore.setImageResource(2130903126);
                    } else {
                        EventInfo.postEvent(EventInfo.SECONDE_MENUE, false);
                        ((HeaderViewHolder) viewHolder).getmore.setText("更多");
                        ((HeaderViewHolder) viewHolder).iv_getmore.setImageResource(2130903125);
                    }
                }
            });

        }

    }

    /**
     * Draws a mall item into the second goods row. Status 0 shows llNoStart under a light overlay,
     * 1 hides both panels and the overlay, and 2 shows llOut under a dark overlay; any other
     * status changes none of these. The title and picture are then set for every item, and only
     * type 6 fills the price, the rebate number and the source logo.
     */
    private void dealMallGoods2(MallItem mallItem, Item2ViewHolder item2ViewHolder) {
        int status = mallItem.getItemStatue();
        int itemType = mallItem.getType();

        if(status == 0){
            item2ViewHolder.llOut.setVisibility(View.GONE);
            item2ViewHolder.llNoStart.setVisibility(View.VISIBLE);
            // This is an ARGB colour with alpha 0xcc, about 80%, over white.
            item2ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            item2ViewHolder.tv_mengban.setVisibility(View.VISIBLE);


            item2ViewHolder.tvPrice.setTextColor(context.getResources().getColor(2131624015));

            // The start date is the text before the first space with every '/' turned into '.', so
            // "x/y z" becomes "x.y". A start time without a space keeps the whole string, and
            // getStartTime must not return null.
            String py = mallItem.getStartTime();
            String[] pys = py.split(" ");
            String datemd = pys[0];
            String startDate = datemd.replace("/", ".");
            item2ViewHolder.tvStartDate.setText(startDate);
            item2ViewHolder.tvQiangNum.setText(mallItem.getAppClickCount()+"人想买");
            item2ViewHolder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        } else if(status == 1){

            item2ViewHolder.llOut.setVisibility(View.GONE);
            item2ViewHolder.llNoStart.setVisibility(View.GONE);
            item2ViewHolder.tv_mengban.setVisibility(View.INVISIBLE);
            item2ViewHolder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            item2ViewHolder.tvQiangNum.setText(mallItem.getAppClickCount()+"人已买");
            item2ViewHolder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));

        } else if(status == 2) {

            item2ViewHolder.llOut.setVisibility(View.VISIBLE);
            // Alpha 0x77, about 47%, over black gives a darker overlay than status 0's.
            item2ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            item2ViewHolder.tv_mengban.setVisibility(View.VISIBLE);
            item2ViewHolder.llNoStart.setVisibility(View.GONE);
            item2ViewHolder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            item2ViewHolder.tvQiangNum.setText(mallItem.getAppClickCount()+"人已抢");
            item2ViewHolder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        }

        // Any non-empty rebate string shows the "返" label, but the rebate value itself is drawn
        // only for type 6.
        String fanli = mallItem.getFanliJFB();
        if (!TextUtils.isEmpty(fanli)) {
            item2ViewHolder.tvBackPercent.setText("返");
            item2ViewHolder.tvBackPercent.setVisibility(View.VISIBLE);
        } else {
            item2ViewHolder.tvBackPercent.setVisibility(View.INVISIBLE);//隐藏

        }

        // Mall rows always hide the old price and the coupon, whatever a recycled holder held
        // before.
        item2ViewHolder.tvOldPrice.setVisibility(View.GONE);
        item2ViewHolder.red_quan.setVisibility(View.GONE);

        ImageLoaderUtils.displayImageWithOptions(mallItem.getAppShowPicUrl250(), item2ViewHolder.ivGoods, displayImageOptions);


        String name = mallItem.getTitle();


        item2ViewHolder.tvName.setText(name);

        item2ViewHolder.line1.setVisibility(View.GONE);
        item2ViewHolder.tvMan.setText("");
        item2ViewHolder.tvName.setText(name);
        // Both strings must parse as doubles, since Double.parseDouble throws on null, empty or
        // non-numeric text. A whole price such as 39.0 prints as "39"; any other prints price * 10
        // / 10, so 39.9 prints "39.9".
        if (itemType == 6) {
            double price = Double.parseDouble(mallItem.getShowPrice());
            if ((int) price == price) {
                item2ViewHolder.tvPrice.setText("" + (int) price);
            } else {
                item2ViewHolder.tvPrice.setText("" + price * 10 / 10);
            }
            // A whole rate such as 5.0 prints as "5", and any other rate prints the original
            // string, so "5.5" stays "5.5".
            double rate = Double.parseDouble(mallItem.getFanliJFB());

            if ((int) rate == rate ) {
                item2ViewHolder.tvBackNum.setText("" + (int) rate);
                item2ViewHolder.tvBackNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                item2ViewHolder.tvBackNum.setVisibility(View.VISIBLE);
            } else {
                item2ViewHolder.tvBackNum.setText(mallItem.getFanliJFB());
                item2ViewHolder.tvBackNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                item2ViewHolder.tvBackNum.setVisibility(View.VISIBLE);
            }
            item2ViewHolder.ivFromLogo.setBackgroundResource(2130903188);
        }
    }


    /**
     * Draws a mall item into the main goods row in stages that overwrite one another: first tags
     * and picture, then the status panels and text colours, then price and rebate by type, then
     * the click count, and last the rebate label. Type 5 shows the subtitle and a highest-rebate
     * text, while any other type shows the numeric price and rate. Because the last stage wins, a
     * non-empty rebate string is what tvBackMoney finally shows.
     */
    private void dealMallGoods(MallItem mallItem, Item1ViewHolder item1ViewHolder) {
        int itemType = mallItem.getType();
        item1ViewHolder.line1.setVisibility(View.GONE);


        item1ViewHolder.man.setText("");
        item1ViewHolder.llFlag.setVisibility(View.VISIBLE);
        item1ViewHolder.ivNew.setVisibility(View.GONE);
        // ivMstj is hidden on both branches, so the brand-hot tag is the only tag a mall item can
        // show.
        if (mallItem.isTagBrandHot()) {
            item1ViewHolder.ivHot.setVisibility(View.VISIBLE);
            item1ViewHolder.ivMstj.setVisibility(View.GONE);
        } else {
            item1ViewHolder.ivHot.setVisibility(View.GONE);
            item1ViewHolder.ivMstj.setVisibility(View.GONE);
            //不显示
        }

        // The tag is set and then compared with the same URL, so the check passes whenever the URL
        // is non-null. A null URL skips the load and leaves the previous picture.
        item1ViewHolder.ivGoods.setTag(mallItem.getAppShowPicUrl250());
        if (item1ViewHolder.ivGoods.getTag() != null && (item1ViewHolder.ivGoods.getTag().equals(mallItem.getAppShowPicUrl250()))) {
            ImageLoaderUtils.displayImageWithOptions(mallItem.getAppShowPicUrl250(), item1ViewHolder.ivGoods, displayImageOptions);
        }
        String name = mallItem.getTitle();
        item1ViewHolder.tvName.setText(name);


        int status = mallItem.getItemStatue();

        // Any status other than 0 or 1 falls through to the else branch and is drawn with llOut
        // under the dark overlay.
        if (status == 0) {

            item1ViewHolder.llNoStart.setVisibility(View.VISIBLE);
            item1ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            item1ViewHolder.tv_mengban.setVisibility(View.VISIBLE);

            item1ViewHolder.llOut.setVisibility(View.GONE);

            item1ViewHolder.tvStartDate.setText(mallItem.getStartMD());
            item1ViewHolder.tvStartTime.setText(mallItem.getStartHM());

            item1ViewHolder.tvBackMoney.setTextColor(context.getResources().getColor(2131623983));
            item1ViewHolder.tvAfterPrice.setTextColor(context.getResources().getColor(2131623983));

        } else if (status == 1) {//可抢购状态


            item1ViewHolder.tv_mengban.setVisibility(View.INVISIBLE);
            item1ViewHolder.llNoStart.setVisibility(View.GONE);
            item1ViewHolder.llOut.setVisibility(View.GONE);

            item1ViewHolder.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
            item1ViewHolder.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));

        } else {

            item1ViewHolder.llNoStart.setVisibility(View.GONE);


            item1ViewHolder.llOut.setVisibility(View.VISIBLE);
            item1ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            item1ViewHolder.tv_mengban.setVisibility(View.VISIBLE);

            item1ViewHolder.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
            item1ViewHolder.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));
        }
        // Type 5 puts the subtitle where the price goes. Every other type, in practice 6, parses
        // showPrice and fanliJFB as doubles and needs both to be numeric.
        if (itemType == 5) {
            item1ViewHolder.tvAfterPrice.setText(mallItem.getSubTitle());
            item1ViewHolder.tvBackMoney.setText("最高返利" + mallItem.getHighRate());
            item1ViewHolder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            item1ViewHolder.tvJuan.setVisibility(View.INVISIBLE);
        } else {
            // Whole prices drop the fraction, so "20.0" shows "20", while "19.9" is shown as
            // given.
            double price = Double.parseDouble(mallItem.getShowPrice());
            if ((int) price == price) {
                item1ViewHolder.tvAfterPrice.setText("" + (int) price);
            } else {
                item1ViewHolder.tvAfterPrice.setText(mallItem.getShowPrice());
            }
            double rate = Double.parseDouble(mallItem.getFanliJFB());
            if ((int) rate == rate) {
                item1ViewHolder.tvBackMoney.setText("" + (int) rate);

                item1ViewHolder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                item1ViewHolder.tvBackMoney.setVisibility(View.VISIBLE);
            } else {
                item1ViewHolder.tvBackMoney.setText(mallItem.getFanliJFB());
                item1ViewHolder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                item1ViewHolder.tvBackMoney.setVisibility(View.VISIBLE);
            }
            item1ViewHolder.tvJuan.setVisibility(View.INVISIBLE);
            item1ViewHolder.ivFromLogo.setBackgroundResource(2130903188);
        }

        // A zero click count leaves tvQiangNum as it was last bound.
        if (mallItem.getAppClickCount() == 0) {
        } else {
            item1ViewHolder.tvQiangNum.setText(mallItem.getAppClickCount() + "人想买");
        }

        // Runs after the type branch and overwrites tvBackMoney with the raw rebate string. So
        // "5.0" ends up as "5.0" even though the branch above wrote "5", and for type 5 it also
        // replaces the highest-rebate text. An empty string hides both the label and the value.
        if (!TextUtils.isEmpty(mallItem.getFanliJFB())) {
            item1ViewHolder.tv_fan.setText("返");
            item1ViewHolder.tv_fan.setVisibility(View.VISIBLE);
            item1ViewHolder.tvBackMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            item1ViewHolder.tvBackMoney.setText(mallItem.getFanliJFB());
        } else {
            item1ViewHolder.tv_fan.setVisibility(View.INVISIBLE);
            item1ViewHolder.tvBackMoney.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Draws a TaoBao item into the second goods row. Status sets the panels, the overlay and the
     * click-count suffix, and statuses other than 0, 1 and 2 leave those views as they were. The
     * rebate label, picture, title, gift tag, source logo and price follow, and the coupon block
     * comes last and chooses between coupon text with a rebate and a struck-through old price.
     */
    private void dealTaoBaoGoods2(TaoBaoGoods taoBaoGoods, Item2ViewHolder item2ViewHolder) {

        int status = taoBaoGoods.getItemStatue();
        if (status == 0) {
            item2ViewHolder.llOut.setVisibility(View.GONE);
            item2ViewHolder.llNoStart.setVisibility(View.VISIBLE);
            item2ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            item2ViewHolder.tv_mengban.setVisibility(View.VISIBLE);
            item2ViewHolder.tvPrice.setTextColor(context.getResources().getColor(2131624015));

            String py = taoBaoGoods.getStartTime();
            String[] pys = py.split(" ");
            String datemd = pys[0];
            String startDate = datemd.replace("/", ".");
            item2ViewHolder.tvStartDate.setText(startDate);

            item2ViewHolder.tvQiangNum.setText(taoBaoGoods.getAppClickCount()+"人想买");
            item2ViewHolder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));

        } else if (status == 1) {//可抢购状态
            item2ViewHolder.llOut.setVisibility(View.GONE);
            item2ViewHolder.llNoStart.setVisibility(View.GONE);
            item2ViewHolder.tv_mengban.setVisibility(View.INVISIBLE);
            item2ViewHolder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            item2ViewHolder.tvQiangNum.setText(taoBaoGoods.getAppClickCount()+"人已买");

            item2ViewHolder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));


        } else if (status == 2) {
            item2ViewHolder.llOut.setVisibility(View.VISIBLE);
            item2ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            item2ViewHolder.tv_mengban.setVisibility(View.VISIBLE);
            item2ViewHolder.llNoStart.setVisibility(View.GONE);
            item2ViewHolder.tvPrice.setTextColor(context.getResources().getColor(2131624015));
            item2ViewHolder.tvQiangNum.setText(taoBaoGoods.getAppClickCount()+"人已抢");

            item2ViewHolder.tvBackNum.setTextColor(context.getResources().getColor(2131624015));
        }

        // A non-zero fanliJFB shows the label, "巨返" for app item type 2 and "返" otherwise; zero
        // hides it.
        if (taoBaoGoods.getFanliJFB() != 0) {//0为非返利商品
            if (taoBaoGoods.getAppItemType() == 2) {
                item2ViewHolder.tvBackPercent.setText("巨返");
                item2ViewHolder.tvBackPercent.setVisibility(View.VISIBLE);
            } else {
                item2ViewHolder.tvBackPercent.setText("返");
                item2ViewHolder.tvBackPercent.setVisibility(View.VISIBLE);
            }
        }else{
            item2ViewHolder.tvBackPercent.setVisibility(View.INVISIBLE);//隐藏
        }

        ImageLoaderUtils.displayImageWithOptions(taoBaoGoods.getAppShowPicUrl250(), item2ViewHolder.ivGoods, displayImageOptions);

        // An empty custom title falls back to the item's original title.
        String yhName = taoBaoGoods.getCustomTitle();
        String orginalTitle = taoBaoGoods.getTitle();
        if (StringUtils.isEmpty(yhName)) {
            yhName = orginalTitle;
        }

        item2ViewHolder.tvName.setText(yhName);
        if (taoBaoGoods.isTagManzeng()) {
            item2ViewHolder.line1.setVisibility(View.VISIBLE);
            item2ViewHolder.tvMan.setText("满赠");
        } else {
            item2ViewHolder.line1.setVisibility(View.GONE);
            item2ViewHolder.tvMan.setText("");
        }
        item2ViewHolder.tvName.setText(yhName);

        if (taoBaoGoods.isIsTmall()) {
            item2ViewHolder.ivFromLogo.setBackgroundResource(2130903190);
        } else {
            item2ViewHolder.ivFromLogo.setBackgroundResource(2130903189);
        }
        //显示商品图片
        ImageLoaderUtils.displayImageWithOptions(taoBaoGoods.getAppShowPicUrl250(), item2ViewHolder.ivGoods, displayImageOptions);

        // The float price is compared with its int cast, so 12.0f prints "12" and 12.5f prints
        // "12.5".
        float price = taoBaoGoods.getCustomPrice();
        if ((int) price == price) {
            item2ViewHolder.tvPrice.setText("" + (int) price);
        } else {
            item2ViewHolder.tvPrice.setText("" + taoBaoGoods.getCustomPrice());
        }
        // With a coupon, the old price gives way to the coupon text. A zero rebate hides both
        // rebate views; a rebate with type 2 draws "巨返" and the back amount; a rebate with any
        // other type leaves tvBackNum's text as last bound.
        if (taoBaoGoods.isHasTicket()) {
            item2ViewHolder.tvOldPrice.setVisibility(View.GONE);//没有老价格，直接显示红卷
            item2ViewHolder.red_quan.setText("领" + taoBaoGoods.getCouponPrice() + "元券");
            item2ViewHolder.red_quan.setVisibility(View.VISIBLE);

            if (taoBaoGoods.getFanliJFB() == 0) {//无返利
                //只显示红卷
                item2ViewHolder.tvBackPercent.setVisibility(View.INVISIBLE);//隐藏
                item2ViewHolder.tvBackNum.setVisibility(View.INVISIBLE);
            } else if (taoBaoGoods.getFanliJFB() != 0 && taoBaoGoods.getAppItemType() == 2) {//有返利
                item2ViewHolder.tvBackPercent.setText("巨返");
                item2ViewHolder.tvBackPercent.setVisibility(View.VISIBLE);
                float backs = taoBaoGoods.getBackFanli();
                if ((int) backs == backs) {
                    item2ViewHolder.tvBackNum.setText("" + (int) backs);
                } else {
                    item2ViewHolder.tvBackNum.setText("" + taoBaoGoods.getBackFanli());
                }
            }
        } else {
            item2ViewHolder.red_quan.setVisibility(View.GONE);//隐藏红卷
            item2ViewHolder.tvOldPrice.setVisibility(View.VISIBLE);
            item2ViewHolder.tvOldPrice.setText("" + taoBaoGoods.getPrice());// 老价格
            item2ViewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            // Without a coupon, the test uses getBackFanli, not getFanliJFB, so when backFanli is
            // non-zero the label set earlier from fanliJFB stays as it is.
            if (taoBaoGoods.getBackFanli() == 0) {//无返利
                item2ViewHolder.tvBackNum.setVisibility(View.INVISIBLE);
                item2ViewHolder.tvBackPercent.setVisibility(View.INVISIBLE);//隐藏
            } else {//有返利

                float backs = taoBaoGoods.getBackFanli();
                if ((int) backs == backs) {
                    item2ViewHolder.tvBackNum.setText("" + (int) backs);
                } else {
                    item2ViewHolder.tvBackNum.setText("" + taoBaoGoods.getBackFanli());
                }
                item2ViewHolder.tvBackNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws a TaoBao item into the main goods row in this order: the new and hot or recommended
     * tags, the status panels and colours, the price, and the rebate label. Next, the coupon block
     * decides what tvJuan, red_quan and tvBackMoney show, and last come the title, gift tag,
     * source logo and picture.
     */
    private void dealTaoBaoGoods(TaoBaoGoods taoBaoGoods, RecyclerJFLAdapter.Item1ViewHolder item1ViewHolder) {


        item1ViewHolder.llFlag.setVisibility(View.VISIBLE);
        if (taoBaoGoods.isIsNew()) {
            item1ViewHolder.ivNew.setVisibility(View.VISIBLE);
        } else {
            item1ViewHolder.ivNew.setVisibility(View.GONE);
        }
        // Brand-hot wins over buyer-recommended. Hot, with or without recommended, shows ivHot;
        // recommended alone shows ivMstj; neither hides both.
        if (taoBaoGoods.isTagBrandHot() && taoBaoGoods.isTagBuyerRecd()) {
            //两个都有的的话,显示品牌热卖
            item1ViewHolder.ivHot.setVisibility(View.VISIBLE);
            item1ViewHolder.ivMstj.setVisibility(View.GONE);
        } else if (taoBaoGoods.isTagBrandHot() && !taoBaoGoods.isTagBuyerRecd()) {
            item1ViewHolder.ivHot.setVisibility(View.VISIBLE);
            item1ViewHolder.ivMstj.setVisibility(View.GONE);
        } else if (!taoBaoGoods.isTagBrandHot() && taoBaoGoods.isTagBuyerRecd()) {
            item1ViewHolder.ivHot.setVisibility(View.GONE);
            item1ViewHolder.ivMstj.setVisibility(View.VISIBLE);
        } else if (!taoBaoGoods.isTagBrandHot() && !taoBaoGoods.isTagBuyerRecd()) {
            item1ViewHolder.ivHot.setVisibility(View.GONE);
            item1ViewHolder.ivMstj.setVisibility(View.GONE);
            //不显示
        }
        int status = taoBaoGoods.getItemStatue();
        if (status == 0) {
            item1ViewHolder.llOut.setVisibility(View.GONE);
            item1ViewHolder.llNoStart.setVisibility(View.VISIBLE);
            item1ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#ccffffff"));
            item1ViewHolder.tv_mengban.setVisibility(View.VISIBLE);
            item1ViewHolder.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));

            // Same date rule as the second row: the text before the first space, with '/' turned
            // into '.'. The time comes separately from getStartHM.
            String py = taoBaoGoods.getStartTime();
            String[] pys = py.split(" ");
            String datemd = pys[0];
            String startDate = datemd.replace("/", ".");
            item1ViewHolder.tvStartDate.setText(startDate);
            item1ViewHolder.tvStartTime.setText(taoBaoGoods.getStartHM());
            item1ViewHolder.tvQiangNum.setText(taoBaoGoods.getAppClickCount()+"人想买");
            item1ViewHolder.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));

        } else if (status == 1) {//可抢购状态
            item1ViewHolder.llOut.setVisibility(View.GONE);
            item1ViewHolder.llNoStart.setVisibility(View.GONE);
            item1ViewHolder.tv_mengban.setVisibility(View.INVISIBLE);
            item1ViewHolder.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));
            item1ViewHolder.tvQiangNum.setText(taoBaoGoods.getAppClickCount()+"人已买");
            item1ViewHolder.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));

        } else if (status == 2) {

            item1ViewHolder.llOut.setVisibility(View.VISIBLE);
            item1ViewHolder.llNoStart.setVisibility(View.GONE);
            item1ViewHolder.tv_mengban.setBackgroundColor(Color.parseColor("#77000000"));
            item1ViewHolder.tv_mengban.setVisibility(View.VISIBLE);
            item1ViewHolder.tvAfterPrice.setTextColor(context.getResources().getColor(2131624015));
            item1ViewHolder.tvQiangNum.setText(taoBaoGoods.getAppClickCount()+"人已抢");
            item1ViewHolder.tvBackMoney.setTextColor(context.getResources().getColor(2131624015));
            // Only the status-2 branch hides red_quan at this point, and the coupon block below
            // sets it again in most cases.
            item1ViewHolder.red_quan.setVisibility(View.GONE);
        }
        float price = taoBaoGoods.getCustomPrice();
        if ((int) price == price) {
            item1ViewHolder.tvAfterPrice.setText("" + (int) price);
        } else {
            item1ViewHolder.tvAfterPrice.setText("" + taoBaoGoods.getCustomPrice());
        }

        if (taoBaoGoods.getFanliJFB() != 0) {//0为非返利商品
            if (taoBaoGoods.getAppItemType() == 2) {
                item1ViewHolder.tv_fan.setText("巨返");
            } else {
                item1ViewHolder.tv_fan.setText("返");
            }
            item1ViewHolder.tv_fan.setVisibility(View.VISIBLE);

        } else {
            item1ViewHolder.tv_fan.setVisibility(View.INVISIBLE);//隐藏
        }
        tp = item1ViewHolder.tvBackMoney.getPaint();
        // Paint.setFlags replaces every flag. A reused tvJuan may still carry strike-through, so
        // it is cleared with setFlags(0) before coupon text is shown, and ANTI_ALIAS_FLAG is
        // included wherever strike-through is set. With no rebate, tvJuan shows the struck-through
        // original price and red_quan the coupon; with a rebate, tvJuan carries the coupon text
        // and red_quan is hidden. A mall row hides tvJuan, so it is shown again here.
        item1ViewHolder.tvJuan.setVisibility(View.VISIBLE);
        if (taoBaoGoods.isHasTicket()) {
            if (taoBaoGoods.getFanliJFB() == 0) {//无返利
                //只显示红卷
                item1ViewHolder.red_quan.setText("领 ￥ " + taoBaoGoods.getCouponPrice() + " 优惠券");
                item1ViewHolder.tvBackMoney.setVisibility(View.GONE);
                item1ViewHolder.red_quan.setVisibility(View.VISIBLE);
                item1ViewHolder.tvJuan.setText("" + taoBaoGoods.getPrice());
                item1ViewHolder.tvJuan.setVisibility(View.VISIBLE);
                item1ViewHolder.tvJuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            } else if (taoBaoGoods.getFanliJFB() != 0 && taoBaoGoods.getAppItemType() == 2) {//有返利


                // Reached with a coupon, a non-zero rebate and app item type 2. tvJuan shows the
                // coupon, the label reads "巨返", and tvBackMoney shows backFanli, with whole values
                // printed without a fraction.
                item1ViewHolder.tvJuan.getPaint().setFlags(0);
                item1ViewHolder.tvJuan.setText("领" + taoBaoGoods.getCouponPrice() + "元券");
                item1ViewHolder.tvJuan.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);


                item1ViewHolder.tv_fan.setText("巨返");
                item1ViewHolder.tv_fan.setVisibility(View.VISIBLE);


                // The float is compared with its int cast, so 8.0f shows "8" and 8.5f shows "8.5".
                if (taoBaoGoods.getBackFanli() == (int) taoBaoGoods.getBackFanli()) {
                    item1ViewHolder.tvBackMoney.setText("" + (int) taoBaoGoods.getBackFanli());
                    item1ViewHolder.tvBackMoney.setVisibility(View.VISIBLE);
                    item1ViewHolder.red_quan.setVisibility(View.INVISIBLE);
                } else {
                    item1ViewHolder.tvBackMoney.setText("" + taoBaoGoods.getBackFanli());
                    item1ViewHolder.tvBackMoney.setVisibility(View.VISIBLE);
                    item1ViewHolder.red_quan.setVisibility(View.INVISIBLE);
                }

            } else {
                // A coupon and a rebate with any type other than 2 get the same layout, but with
                // the "返" label.
                item1ViewHolder.tvJuan.getPaint().setFlags(0);
                item1ViewHolder.tvJuan.setText("领" + taoBaoGoods.getCouponPrice() + "元券");
                item1ViewHolder.tv_fan.setText("返");
                item1ViewHolder.tv_fan.setVisibility(View.VISIBLE);
                if (taoBaoGoods.getBackFanli() == (int) taoBaoGoods.getBackFanli()) {
                    item1ViewHolder.tvBackMoney.setText("" + (int) taoBaoGoods.getBackFanli());
                    item1ViewHolder.tvBackMoney.setVisibility(View.VISIBLE);
                    item1ViewHolder.red_quan.setVisibility(View.INVISIBLE);
                } else {
                    item1ViewHolder.tvBackMoney.setText("" + taoBaoGoods.getBackFanli());
                    item1ViewHolder.tvBackMoney.setVisibility(View.VISIBLE);
                    item1ViewHolder.red_quan.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            //没有卷
            item1ViewHolder.tvJuan.setText("" + taoBaoGoods.getPrice());// 老价格
            item1ViewHolder.tvJuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

            // This value test uses backFanli; when it is zero, both tvBackMoney and the label are
            // hidden.
            if (taoBaoGoods.getBackFanli() != 0) {
                if (taoBaoGoods.getBackFanli() == (int) taoBaoGoods.getBackFanli()) {
                    item1ViewHolder.tvBackMoney.setText("" + (int) taoBaoGoods.getBackFanli());
                    item1ViewHolder.red_quan.setVisibility(View.INVISIBLE);
                } else {
                    item1ViewHolder.tvBackMoney.setText("" + taoBaoGoods.getBackFanli());
                    item1ViewHolder.red_quan.setVisibility(View.INVISIBLE);
                }

                item1ViewHolder.tvBackMoney.setVisibility(View.VISIBLE);
            } else {
                item1ViewHolder.tvBackMoney.setVisibility(View.INVISIBLE);
                item1ViewHolder.tv_fan.setVisibility(View.INVISIBLE);
            }

        }
        // Same title fallback as the second row: an empty custom title is replaced by the original
        // one.
        String yhName = taoBaoGoods.getCustomTitle();
        String orginalTitle = taoBaoGoods.getTitle();
        if (StringUtils.isEmpty(yhName)) {
            yhName = orginalTitle;
        }

        // The gift tag shows line1 and the text "满赠"; otherwise both are cleared, so a recycled
        // row loses them.
        if (taoBaoGoods.isTagManzeng()) {
            item1ViewHolder.line1.setVisibility(View.VISIBLE);
            item1ViewHolder.man.setText("满赠");
        } else {
            item1ViewHolder.line1.setVisibility(View.GONE);
            item1ViewHolder.man.setText("");
        }
        item1ViewHolder.tvName.setText(yhName);
        // Tmall items and all other items get different logo backgrounds.
        if (taoBaoGoods.isIsTmall()) {
            item1ViewHolder.ivFromLogo.setBackgroundResource(2130903190);
        } else {
            item1ViewHolder.ivFromLogo.setBackgroundResource(2130903189);
        }


        ImageLoaderUtils.displayImageWithOptions(taoBaoGoods.getAppShowPicUrl250(), item1ViewHolder.ivGoods, displayImageOptions);

    }

    /**
     * Acts only after a header has been bound. The context is cast to BaseActivity, so the adapter
     * must have been built with one.
     */
    public void refresh() {
        if (bannerUIHelper != null) {
            bannerUIHelper.refreshBannerAndMenus((BaseActivity) context, 0, classifyId);
        }
    }

    /**
     * Redraws the menu through the most recent helper, using the stored menulist and the given
     * isMore. It does nothing before the first header bind.
     */
    public void refreshMenu(final boolean isMore) {
        if (bannerUIHelper != null) {
            bannerUIHelper.updateMenu(menulist, isMore, classifyId, 1);
        }
    }

    /**
     * Header and footer are entries of data, so the count is simply its size.
     */
    @Override
    public int getItemCount() {

        return (data != null) ? data.size() : 0;
    }

    /**
     * Called only for positions below getItemCount, so data is set by then. Types 111 and 222 are
     * header and footer markers inside data, type 7 goes to the second goods row, and every other
     * type, including 1 to 6, gets the main row.
     */
    @Override
    public int getItemViewType(int position) {

        if (data.get(position).getAppItemType() == 111) {
            return ITEM_TYPE.HEADER.ordinal();
        } else if (data.get(position).getAppItemType() == 7) {
            return ITEM_TYPE.ITEM2.ordinal();
        } else if (data.get(position).getAppItemType() == 222) {
            return ITEM_TYPE.FOOTER.ordinal();
        }
        return ITEM_TYPE.ITEM1.ordinal();
    }

    /**
     * Stores the caller's list itself, so the expired-row removal in onBindViewHolder also shrinks
     * that list. With countdowns on and a non-empty list, it clears countDown, so a pending tick
     * lapses and startCountDown must be called again after each refresh to keep the timers moving.
     * data must be non-null when doCountDown is true, because isEmpty is called on it.
     */
    public void refresh(List<IndexGoods> data) {
        this.data = data;
        notifyDataSetChanged();

        if (doCountDown && !data.isEmpty()) {
            stopCountDown();
        }
    }

    /**
     * Only clears the flag. A message already queued still arrives, does nothing, and queues no
     * successor.
     */
    public void stopCountDown() {
        countDown = false;
    }

    /**
     * Holder for every row that is not a header, a footer or type 7. A click anywhere on the row
     * goes to the listener given at creation.
     */
    public static class Item1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
        @InjectView(R.id.ll_nostart)
        LinearLayout llNoStart;
        @InjectView(R.id.tv_start_date)
        TextView tvStartDate;
        @InjectView(R.id.tv_start_time)
        TextView tvStartTime;
        /**
         * Uses the same id as Item2ViewHolder.tvPrice. In this row, its text is either the
         * struck-through price or the coupon text.
         */
        @InjectView(2131689670)
        TextView tvJuan;
        @InjectView(R.id.tvOldPrice)
        TextView tvOldPrice;
        @InjectView(2131689702)
        TextView tvAfterPrice;
        @InjectView(2131689866)
        TextView tvBackMoney;
        @InjectView(R.id.red_quan)
        TextView red_quan;
        @InjectView(R.id.tvQiangNum)
        TextView tvQiangNum;//xxx 人想买
        @InjectView(2131689726)
        LinearLayout llInfo;
        @InjectView(R.id.iv_from_logo)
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
        @InjectView(R.id.tv_mengban)
        TextView tv_mengban;

        private MyItemClickListener mListener;

        /**
         * The click listener is attached before ButterKnife.inject; the order does not matter
         * because onClick reads only mListener.
         */
        Item1ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
            ButterKnife.inject(this, view);
        }

        /**
         * getPosition gives the row's position from the last layout, and a null listener ignores
         * the click.
         */
        @Override
        public void onClick(View v) {

            if (mListener != null) {
                mListener.onItemClick(v, getPosition());

            }


        }
    }

    /**
     * Holder for type 7 rows; clicks are handled the same way as in Item1ViewHolder.
     */
    public static class Item2ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.iv_goods)
        ImageView ivGoods;
        @InjectView(R.id.tv_end_time)
        TextView tvEndTime;
        @InjectView(R.id.tv_qiang)
        TextView tvQiang;
        @InjectView(R.id.tv_start_date)
        TextView tvStartDate;
        @InjectView(R.id.tv_start_time)
        TextView tvStartTime;
        @InjectView(R.id.ll_nostart)
        LinearLayout llNoStart;
        @InjectView(R.id.tv_mengban)
        TextView tv_mengban;
        @InjectView(R.id.ll_out)
        LinearLayout llOut;

        @InjectView(R.id.fl_pic)
        FrameLayout flPic;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(2131689670)
        TextView tvPrice;
        @InjectView(R.id.tvOldPrice)
        TextView tvOldPrice;
        @InjectView(R.id.red_quan)
        TextView red_quan;
        @InjectView(R.id.ll_price)
        LinearLayout llPrice;
        /**
         * tvBackPercent and tvBackNum use the ids that the main row binds to tvBackMoney and
         * tvAfterPrice.
         */
        @InjectView(2131689866)
        TextView tvBackPercent;
        @InjectView(2131689702)
        TextView tvBackNum;
        @InjectView(R.id.ll_fl)
        RelativeLayout llFl;
        @InjectView(2131690092)
        RelativeLayout rlInfo;
        @InjectView(R.id.line)
        View line;
        @InjectView(R.id.iv_from_logo)
        ImageView ivFromLogo;
        @InjectView(R.id.line1)
        View line1;
        @InjectView(R.id.man)
        TextView tvMan;
        @InjectView(R.id.tvQiangNum)
        TextView tvQiangNum;

        private MyItemClickListener mListener;

        Item2ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
            ButterKnife.inject(this, view);
        }

        @Override
        public void onClick(View v) {

            if (mListener != null) {
                mListener.onItemClick(v, getPosition());

            }
        }
    }

    /**
     * Holds the footer's logo and iv, the image that onBindViewHolder animates.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.logo)
        ImageView logo;
        @InjectView(R.id.iv)
        ImageView iv;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holds the views that BannerUIHelper draws into, along with the label, icon and background of
     * the more toggle.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.vp_banner)
        AutoScrollViewPager vpBanner;
        @InjectView(R.id.ll_focus)
        LinearLayout llFocus;
        @InjectView(R.id.fm_banner)
        FrameLayout fmBanner;
        @InjectView(R.id.ll_grid)
        LinearLayout ll_grid;
        @InjectView(R.id.rl_more)
        RelativeLayout rl_more;
        @InjectView(R.id.getmore)
        TextView getmore;
        @InjectView(R.id.iv_getmore)
        ImageView iv_getmore;
        @InjectView(R.id.getmore_bg)
        ImageView getmore_bg;
        @InjectView(R.id.gv_module)
        NGridView gv_module;


        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }
    }

    /**
     * Stores the list as given. Only a MainActivity context triggers a redraw; otherwise the list
     * appears at the next header bind.
     */
    public void refreshBanner(List<Banner> bannerList) {
        this.bannerList = bannerList;
        if (context instanceof MainActivity) {
            notifyDataSetChanged();
        }

    }

    /**
     * Works like refreshBanner, but for the menu list that every later updateMenu call uses.
     */
    public void refresh2(List<BannersAndMenus.SubCategorysBean> menulist) {
        this.menulist = menulist;
        if (context instanceof MainActivity) {
            notifyDataSetChanged();
        }
    }

    /**
     * position is the holder's getPosition at click time, which is an index into the adapter's
     * data list.
     */
    public static interface MyItemClickListener {
        public void onItemClick(View view, int position);
    }
}
