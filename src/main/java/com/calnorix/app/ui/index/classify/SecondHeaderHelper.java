/*
 * Builds the header for a sub-category page and keeps it filled. The constructor inflates
 * header_second_menu, binds its views into a SecondHeader, connects a BannerUIHelper to the banner
 * views, and listens for taps on the more/less control. setLvHeaderData clears the banner, asks
 * BannerUIHelper to load banners for the channel and class, then fetches sub-categories into a
 * five-column grid, cut to five entries unless expanded. Banner taps are reported and passed on to
 * the index fragment's jump. The more/less tap only flips its label and icon and posts a
 * SECONDE_MENUE event.
 */
package com.calnorix.app.ui.index.classify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.BannersAndMenus;
import com.calnorix.app.bean.index.BannersAndMenus.SubCategorysBean;
import com.calnorix.app.ui.common.BannerUIHelper;
import com.calnorix.app.ui.index.BannerAdapter.BannerClickListener;
import com.calnorix.app.ui.index.SecondMenuActivity;
import com.calnorix.app.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.view.NGridView;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class SecondHeaderHelper implements View.OnClickListener, AdapterView.OnItemClickListener, BannerClickListener {

    private View headerView;
    SingleClassifyModuleGvAdapter moudleGvAdapter;
    private BannerUIHelper bannerUIHelper;
    private List<Banner> advList = new ArrayList<>();
    /**
     * setLvHeaderData passes this to refreshSecondMenu; false asks for the collapsed five-entry
     * grid.
     */
    private boolean isMore = false;
    MainActivity mainActivity;
    SecondHeader secondHeader;
    /**
     * Holds the latest sub-category list from the server. The grid's click handler reads it by
     * position, so indexes 0 to 4 must match what the grid shows.
     */
    List<SubCategorysBean> bigMenuses;
    int channelId;
    int classifyId;

    private DisplayImageOptions displayImageOptions;

    /**
     * The ids and the activity are stored before init, which inflates the header from
     * mainActivity.
     */
    public SecondHeaderHelper(MainActivity mainActivity, int channelId, int classifyId) {
        this.channelId = channelId;
        this.classifyId = classifyId;
        this.mainActivity = mainActivity;
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.ic_default_scale_3);
        init();
    }

    public SecondHeader getSecondHeader() {
        return secondHeader;
    }

    public View getHeaderView() {
        return headerView;
    }

    private void init() {
        headerView = LayoutInflater.from(mainActivity).inflate(R.layout.header_second_menu, null);
        secondHeader = new SecondHeader(headerView);
        // This helper is passed as the BannerClickListener, so banner taps come back to
        // onBannerClick.
        bannerUIHelper = new BannerUIHelper(mainActivity, secondHeader.fm_banner, secondHeader.ll_focus, secondHeader.vpBanner, this);
        // Taps on the more/less background reach onClick below.
        secondHeader.getmore_bg.setOnClickListener(this);
    }

    public void setLvHeaderData() {
        ArrayList<Banner> bannerTests = new ArrayList<>();

        // The banner helper first gets an empty list; refreshBanner then requests the real data.
        bannerUIHelper.updateBanner(bannerTests);

        refreshBanner();


        refreshSecondMenu(isMore);

    }

    public void refreshSecondMenu(final boolean isMore) {
        // The callback runs when the request finishes. isMore here is the method argument, not the
        // field.
        HomeApi.getSubcategory(mainActivity, channelId, classifyId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Result<BannersAndMenus> result = mainActivity.handleRequestSuccess(json, new TypeReference<Result<BannersAndMenus>>() {
                });
                // A failed parse or missing data leaves the header unchanged.
                if (result == null || result.getData() == null) {

                    return;
                }
                // With no sub-categories, the grid and the more/less row are hidden and nothing
                // else changes.
                if (!(result.getData().getSubCategorys() != null && result.getData().getSubCategorys().size() > 0)) {
                    secondHeader.gv_module.setVisibility(View.GONE);
                    secondHeader.rl_more.setVisibility(View.GONE);
                    return;
                }

                // Each successful response builds a new adapter, which replaces the grid's
                // previous one.
                moudleGvAdapter = new SingleClassifyModuleGvAdapter(mainActivity);
                secondHeader.gv_module.setAdapter(moudleGvAdapter);
                secondHeader.gv_module.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        HashMap<String, Integer> map = new HashMap<String, Integer>();
                        map.put("subCategory", bigMenuses.get(position).getId());
                        // The opened SecondMenuActivity gets the tapped sub-category's id and
                        // name, plus this page's classifyId and channelId, as extras.
                        Intent intent = new Intent(mainActivity, SecondMenuActivity.class);
                        intent.putExtra("subCategory", bigMenuses.get(position).getId());
                        intent.putExtra("title", bigMenuses.get(position).getName());
                        intent.putExtra("classifyId", classifyId);
                        intent.putExtra("channelId", channelId);
                        mainActivity.startActivity(intent);
                    }
                });

                // The field is assigned after the click handler is set; because the handler reads
                // it only when tapped, it sees this list.
                bigMenuses = result.getData().getSubCategorys();
                if (bigMenuses != null && bigMenuses.size() > 0) {
                    secondHeader.gv_module.setNumColumns(5);
                    //本来不显示，点击展开更多
                    if (isMore) {
                        // With 8 entries, expanded shows all 8 with 收起 and the close icon, while
                        // collapsed shows the first 5 with 更多 and the open icon. With 5 or fewer,
                        // all entries show and the row is hidden either way.
                        if (bigMenuses.size() > 5) {
                            moudleGvAdapter.refresh(bigMenuses);
                            secondHeader.getmore.setText("收起");
                            secondHeader.rl_more.setVisibility(View.VISIBLE);
                            secondHeader.iv_getmore.setImageResource(R.drawable.icon_close);
                        } else {
                            moudleGvAdapter.refresh(bigMenuses);
                            secondHeader.rl_more.setVisibility(View.GONE);
                        }

                    } else {
                        if (bigMenuses.size() > 5) {
                            List<SubCategorysBean> be = new ArrayList<SubCategorysBean>();
                            // The first five go into a new list, so bigMenuses keeps the full set
                            // for click lookups.
                            for (int i = 0; i < 5; i++) {
                                be.add(bigMenuses.get(i));
                            }
                            moudleGvAdapter.refresh(be);
                            secondHeader.getmore.setText("更多");
                            secondHeader.rl_more.setVisibility(View.VISIBLE);
                            secondHeader.iv_getmore.setImageResource(R.drawable.icon_open);

                        } else {
                            moudleGvAdapter.refresh(bigMenuses);
                            secondHeader.rl_more.setVisibility(View.GONE);
                        }

                    }
                    secondHeader.gv_module.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On request failure only the grid is hidden; the more/less row keeps its last
                // state.
                secondHeader.gv_module.setVisibility(View.GONE);
            }
        });
    }

    public void refreshBanner() {
        bannerUIHelper.refreshBannerAndMenus(mainActivity, channelId, classifyId);
    }

    @Override
    public void onBannerClick(Banner banner) {
        // The tap is reported to the server, recorded by ClickCounter with 1 and the banner id,
        // and then handed to the index fragment to navigate.
        HomeApi.reportJumpClick(mainActivity, banner.getId(), mainActivity.getHttpResponseHandler());
        ClickCounter.getInstance().recordClick(1, banner.getId());
        mainActivity.getIndexFragment().jump(banner);
    }

    /**
     * Left empty; grid taps go to the listener set in refreshSecondMenu.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    @OnClick({R.id.getmore_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getmore_bg:
                // The current label decides the direction. 更多 posts true and switches to 收起 with
                // the close icon; any other text posts false and switches back. The grid contents
                // are not changed here; only the event is posted.
                if (TextUtils.equals(secondHeader.getmore.getText(), "更多")) {
                    EventInfo.postEvent(EventInfo.SECONDE_MENUE, true);
                    secondHeader.getmore.setText("收起");
                    secondHeader.iv_getmore.setImageResource(R.drawable.icon_close);
                } else {
                    EventInfo.postEvent(EventInfo.SECONDE_MENUE, false);
                    secondHeader.getmore.setText("更多");
                    secondHeader.iv_getmore.setImageResource(R.drawable.icon_open);
                }
                break;
        }
    }

    /**
     * Holds the header's views, bound by ButterKnife.inject in the constructor, so they are ready
     * once init has run.
     */
    static class SecondHeader {
        @InjectView(R.id.vp_banner)
        AutoScrollViewPager vpBanner;
        @InjectView(R.id.gv_module)
        NGridView gv_module;
        @InjectView(R.id.fm_banner)
        FrameLayout fm_banner;
        @InjectView(R.id.ll_focus)
        LinearLayout ll_focus;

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

        SecondHeader(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
