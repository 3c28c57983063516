/*
 * Drives a self-scrolling banner pager, its row of indicator dots and, when built with the second
 * constructor, a five-column category menu with a more/less toggle. Both constructors configure
 * the pager right away. refreshBanner and refreshBannerAndMenus fetch adverts over HTTP and pass
 * them to updateBanner, or hide the banner frame on failure. updateBanner fills bannerList and
 * bannerRects and resets preBannerPosition, which BannerPageChangeListener reads and writes on
 * page changes, so these fields are package-visible. updateMenu works on the menu views that only
 * the second constructor receives.
 */
package com.calnorix.app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.BannersAndMenus;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.index.BannerAdapter;
import com.calnorix.app.ui.index.classify.SingleClassifyModuleGvAdapter;
import com.calnorix.app.ui.jfl.JFLSecondMenu;
import com.ys.androidutils.DensityUtils;
import com.ys.androidutils.view.NGridView;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class BannerUIHelper {
    final Context context;
    /**
     * Shared with BannerPageChangeListener, which divides pager positions by its size;
     * updateBanner replaces its contents in place rather than the list itself.
     */
    List<Banner> bannerList = new ArrayList<>();
    private AutoScrollViewPager vpBanner;
    private BannerAdapter bannerAdapter;
    private LinearLayout llFocus;
    private BannerAdapter.BannerClickListener bannerClickListener;
    /**
     * Indicator dot views, one per banner in the same order; null until the first non-empty
     * updateBanner.
     */
    List<View> bannerRects;
    /**
     * Index of the dot currently highlighted, already wrapped to the banner count; set back to 0
     * whenever the dots are rebuilt.
     */
    int preBannerPosition;
    private NGridView gridView;
    FrameLayout fmBanner;
    private TextView getmore;
    private ImageView iv_getmore;
    private RelativeLayout rl_more;
    private NGridView gv_module;
    private SingleClassifyModuleGvAdapter moudleGvAdapter;
    private ImageView getmore_bg;
    private List<BannersAndMenus.SubCategorysBean> bigMenuses;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * 不带菜单的banner
     */
    public BannerUIHelper(Context context, FrameLayout fmBanner, LinearLayout llFocus, AutoScrollViewPager vpBanner
            , BannerAdapter.BannerClickListener bannerClickListener) {
        this.context = context;
        this.fmBanner = fmBanner;
        this.llFocus = llFocus;
        this.vpBanner = vpBanner;
        this.bannerClickListener = bannerClickListener;
        initBanner();
    }

    /**
     * 带一级菜单的banner
     */
    public BannerUIHelper(Context context, FrameLayout fmBanner, LinearLayout llFocus, AutoScrollViewPager vpBanner,
                          BannerAdapter.BannerClickListener bannerClickListener,
                          NGridView gv_module,
                          TextView getmore,
                          ImageView iv_getmore,
                          RelativeLayout rl_more,
                          ImageView getmore_bg) {
        this.context = context;
        this.fmBanner = fmBanner;
        this.llFocus = llFocus;
        this.vpBanner = vpBanner;
        this.bannerClickListener = bannerClickListener;
        this.gv_module = gv_module;
        this.getmore = getmore;
        this.iv_getmore = iv_getmore;
        this.rl_more = rl_more;
        this.getmore_bg = getmore_bg;
        initBanner();
    }

    private void initBanner() {
        // The listener gets this helper so it can reach bannerList, bannerRects and
        // preBannerPosition on each page change.
        vpBanner.setOnPageChangeListener(new BannerPageChangeListener(this));
        // Advances every 5000 ms and pauses on touch; scrolling itself only starts once
        // updateBanner has data.
        vpBanner.setInterval(5000);
        vpBanner.setStopScrollWhenTouch(true);
    }

    public void refreshBanner(final BaseActivity activity, int channelId) {
        GoodsApi.getHomeAdver(context, channelId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Parsing is left to the activity, which returns a typed Result; only OK_CODE
                // reaches updateBanner, which itself hides the frame for a null or empty list.
                Result<List<Banner>> result = activity.handleRequestSuccess(new String(responseBody), new TypeReference<Result<List<Banner>>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    List<Banner> data = result.getData();
                    updateBanner(data);
                } else {
                    // Any non-OK code hides the whole banner frame.
                    fmBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                fmBanner.setVisibility(View.GONE);
            }
        });
    }

    public void refreshBannerAndMenus(final BaseActivity activity, int provinceId, int channelId) {
        HomeApi.getSubcategory(context, provinceId, channelId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<BannersAndMenus> result = activity.handleRequestSuccess(new String(responseBody), new TypeReference<Result<BannersAndMenus>>() {
                });
                // A null result or null data leaves the banner as it was; only a missing or empty
                // advert list hides it.
                if (result != null && result.getData() != null) {
                    if (result.getData().getAdverts() != null && result.getData().getAdverts().size() > 0) {
                        List<Banner> data = result.getData().getAdverts();
                        updateBanner(data);
                    } else {
                        fmBanner.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                fmBanner.setVisibility(View.GONE);
            }
        });
    }

    public void updateBanner(List<Banner> list) {
        // Null or empty input hides the frame and keeps the old banners, dots and adapter
        // untouched.
        if (list != null && !list.isEmpty()) {
            bannerList.clear();
            bannerList.addAll(list);
            // Shows the frame again if an earlier empty or failed load hid it.
            if (fmBanner.getVisibility() == View.GONE) {
                fmBanner.setVisibility(View.VISIBLE);
            }
            // Auto-scroll is paused while the dots and pages are rebuilt and restarted at the end,
            // so it does not advance over half-updated data.
            vpBanner.stopAutoScroll();

            if (bannerRects == null) {
                bannerRects = new ArrayList<>();
            }
            bannerRects.clear();
            // Matches the first dot being highlighted below, so the listener un-highlights the
            // right dot on the next page change.
            preBannerPosition = 0;

            //添加指示点
            int margin = DensityUtils.dpToPx(context, 7);
            int width = DensityUtils.dpToPx(context, 7);
            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(width, width);
            menuParams.setMargins(0, 0, margin, 0);

            // Dots from the previous list are removed before one dot per banner is added.
            llFocus.removeAllViews();

            for (int i = 0; i < list.size(); ++i) {
                View view = new View(context);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.boxes2);
                } else {
                    view.setBackgroundResource(R.drawable.small_box);
                }
                llFocus.addView(view, menuParams);
                bannerRects.add(view);
            }

            // The adapter is created and attached to the pager once; later calls only refresh its
            // data.
            if (bannerAdapter == null) {
                bannerAdapter = new BannerAdapter(context, true, bannerClickListener);
                vpBanner.setAdapter(bannerAdapter);
            }
            bannerAdapter.refresh(list);
            vpBanner.startAutoScroll();
        } else {
            fmBanner.setVisibility(View.GONE);
        }
    }

    /**
     * @param list       菜单数据list
     * @param isExpand   是否点击"更多"
     * @param classifyId 一级分类id
     * @param channelId  频道id
     */
    public void updateMenu(final List<BannersAndMenus.SubCategorysBean> list, boolean isExpand, final int classifyId, final int channelId) {
        // A new adapter and click listener replace the previous ones on every call.
        moudleGvAdapter = new SingleClassifyModuleGvAdapter(context);
        gv_module.setAdapter(moudleGvAdapter);
        gv_module.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens JFLSecondMenu with the sub-category id and name, plus the classify and
                // channel ids passed to updateMenu.
                Intent intent= new Intent(context, JFLSecondMenu.class);
                HashMap<String,Object>map=new HashMap<>();
                map.put("subCategory",list.get(position).getId());
                intent.putExtra("subCategory",list.get(position).getId());
                intent.putExtra("title",list.get(position).getName());
                intent.putExtra("classifyId",classifyId);
                intent.putExtra("channelId",channelId);
                context.startActivity(intent);
            }
        });
        if (list != null && list.size() > 0) {
            gv_module.setNumColumns(5);
            // Expanded with more than five items, all of them are shown and the toggle becomes a
            // collapse control with the up arrow; five or fewer need no toggle.
            if (isExpand) {
                if (list.size() > 5) {
                    moudleGvAdapter.refresh(list);
                    getmore.setText("收起");
                    rl_more.setVisibility(View.VISIBLE);
                    iv_getmore.setImageResource(R.drawable.get_more_up);
                } else {
                    moudleGvAdapter.refresh(list);
                    rl_more.setVisibility(View.GONE);
                }
            } else {
                if (list.size() > 5) {
                    // For example, eight items collapsed: the first five are copied into dataNew,
                    // and the more row shows 更多 with the down arrow.
                    List<BannersAndMenus.SubCategorysBean> dataNew = new ArrayList<BannersAndMenus.SubCategorysBean>();
                    for (int i = 0; i < 5; i++) {
                        dataNew.add(list.get(i));
                    }
                    rl_more.setVisibility(View.VISIBLE);
                    moudleGvAdapter.refresh(dataNew);
                    getmore.setText("更多");
                    iv_getmore.setImageResource(R.drawable.get_more);
                } else {
                    moudleGvAdapter.refresh(list);
                    rl_more.setVisibility(View.GONE);
                }
            }
            gv_module.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides both the grid and the more row.
            gv_module.setVisibility(View.GONE);
            rl_more.setVisibility(View.GONE);
        }
    }
}
