/*
 * Builds the header above the index list and fills each part from data handed in or from its own
 * server request: banners, up to six menu tiles, two blocks of ad tiles, a hot-sale strip, a
 * cycling notice line, a zero-price card with a countdown and two single ads. init inflates the
 * layout into LvHeaderHolder, and every response handler writes through it. Menus and ad entries
 * are kept in fields so onClick can pick one by tile position and pass its target to the index
 * fragment. Banner auto-scroll runs until stopBannerAutoScroll; the countdown runs until it
 * expires or stopZeroBuyCountDown is called.
 */
package com.calnorix.app.ui.index.classify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Adver;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.BigMenus;
import com.calnorix.app.bean.index.DanMu;
import com.calnorix.app.bean.index.GoodsDetail;
import com.calnorix.app.bean.index.HomeMenu;
import com.calnorix.app.bean.index.Homehotsale;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.bean.index.TaoBaoItemExt;
import com.calnorix.app.ui.common.BannerUIHelper;
import com.calnorix.app.ui.custom.LQRecyclerView;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.index.BannerAdapter.BannerClickListener;
import com.calnorix.app.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.FormatUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.TimeUtils;
import com.ys.androidutils.view.NGridView;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * Serves both as the tap listener for the tiles and, through init, as the BannerClickListener that
 * BannerUIHelper calls back on a banner tap.
 */
public class IndexHeaderHelper implements View.OnClickListener, BannerClickListener {

    /**
     * Used as context for inflation, images and requests, to read the display size, and to reach
     * the index fragment for every jump.
     */
    MainActivity mainActivity;
    /**
     * Assigned only in init, which only the constructor calls, so every method here works on the
     * same set of views.
     */
    LvHeaderHolder lvHeaderHolder;
    private AllClassifyModuleGvAdapter moudleGvAdapter;
    private BannerUIHelper bannerUIHelper;
    private View headerView;
    private IndexHeaderHelper indexHeaderHelper;
    /**
     * Menus from the last setLvHeaderData call; onClick maps bt_1 to index 0 through bt_6 to index
     * 5, and setBigMenus reads this field rather than its argument for the six-menu case.
     */
    private List<BigMenus> bigMenuses;
    /**
     * Set by onClick just before jump, so that isLogin can hand the tapped menu to the index
     * fragment when no user is logged in.
     */
    private BigMenus currentBigMenu;
    /**
     * One LayoutParams object taken from bt_1 and set on bt_1 to bt_3, so all three tiles share
     * it; layoutParams2 plays the same role for bt_4 to bt_6.
     */
    private ViewGroup.LayoutParams layoutParams1;
    private ViewGroup.LayoutParams layoutParams2;
    HorizontalAdapter adapter;
    /**
     * Built on the first successful hot-sale response and reused by later ones, with only its
     * orientation set again.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Items of the latest hot-sale response, replaced rather than merged on each success.
     */
    List<Homehotsale.DataBean.LstBean> list;


    public LvHeaderHolder getLvHeaderHolder() {
        return lvHeaderHolder;
    }

    public View getHeaderView() {
        return headerView;
    }


    /**
     * 初始化
     */
    private void init() {
        // Inflated with no parent, so the root view's XML layout_ attributes are not turned into
        // layout params here.
        headerView = LayoutInflater.from(mainActivity).inflate(R.layout.tabfm_index_lv_header, null);
        // The holder binds its fields in its constructor, so this must run before bannerUIHelper
        // is built from three of them.
        lvHeaderHolder = new LvHeaderHolder(headerView);
        // Passing this makes BannerUIHelper route banner taps to onBannerClick.
        bannerUIHelper = new BannerUIHelper(mainActivity, lvHeaderHolder.fmBanner, lvHeaderHolder.llFocus, lvHeaderHolder.vpBanner, this);
    }

    /**
     * Field initializers, including zeroBuyEndTimeHandler, run before this body, so the helper
     * must be built on a thread with a Looper, normally the UI thread; otherwise the Handler
     * constructor throws.
     */
    public IndexHeaderHelper(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Shared placeholder options for the tile, ad and card images that the other methods load.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.bg_loading_pics);
        init();
    }

    /**
     * 设置Header数据
     *
     * @param homeMenu
     */
    public void setLvHeaderData(HomeMenu homeMenu) {
        // Banners come from the application-wide store, not from homeMenu, so they must be stored
        // there before this call to appear.
        List<Banner> banners = LQApplication.getIndexBanners();
        bannerUIHelper.updateBanner(banners);
        refreshBanner();

        // Replaces the menu list that onClick indexes; the tiles show the new entries only for the
        // sizes setBigMenus handles.
        bigMenuses = homeMenu.getMenu();

        // A null or empty menu list hides the whole grid and leaves the tiles without the
        // listeners set below.
        if(bigMenuses!=null && bigMenuses.size()>0){
            wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
            double width = wm.getDefaultDisplay().getWidth()/120;
            // Usable width is the display width minus 6 pixels: on a 1080-pixel screen width1 is
            // 1074, each tile is 1074 / 3 = 358 wide, first-row tiles are 1074 × 21 / 75 = 300
            // high and second-row tiles 1074 × 17 / 75 = 243 high, each cast down to int.
            double width1 = wm.getDefaultDisplay().getWidth()-6;

            // Changes the params bt_1 already owns and sets them again so a new layout is
            // requested; bt_2 and bt_3 then receive the same object.
            layoutParams1 = lvHeaderHolder.bt_1.getLayoutParams();
            layoutParams1.width = (int) (width1 / 3.0d);
            layoutParams1.height = (int) (width1 * 21 / 75.0d);
            lvHeaderHolder.bt_1.setLayoutParams(layoutParams1);
            lvHeaderHolder.bt_2.setLayoutParams(layoutParams1);
            lvHeaderHolder.bt_3.setLayoutParams(layoutParams1);

            // The second row gets its own params object so that its lower height does not change
            // the first row.
            layoutParams2 = lvHeaderHolder.bt_4.getLayoutParams();
            layoutParams2.width = (int) (width1 / 3.0d);
            layoutParams2.height = (int) (width1 * 17 / 75.0d);
            lvHeaderHolder.bt_4.setLayoutParams(layoutParams2);
            lvHeaderHolder.bt_5.setLayoutParams(layoutParams2);
            lvHeaderHolder.bt_6.setLayoutParams(layoutParams2);

            // Reached with bigMenuses already assigned, which setBigMenus relies on for the
            // six-menu case.
            setBigMenus(bigMenuses);

            // Registered only in this branch, so with no menus neither the tiles nor the ad images
            // get a listener from here; each later call just sets the same listener again.
            lvHeaderHolder.bt_1.setOnClickListener(this);
            lvHeaderHolder.bt_2.setOnClickListener(this);
            lvHeaderHolder.bt_3.setOnClickListener(this);
            lvHeaderHolder.bt_4.setOnClickListener(this);
            lvHeaderHolder.bt_5.setOnClickListener(this);
            lvHeaderHolder.bt_6.setOnClickListener(this);
            lvHeaderHolder.ivNewFree.setOnClickListener(this);
            lvHeaderHolder.ivBenefit.setOnClickListener(this);
            lvHeaderHolder.ivJdFl.setOnClickListener(this);
            lvHeaderHolder.ivTop.setOnClickListener(this);
            lvHeaderHolder.ivbeauty.setOnClickListener(this);
            lvHeaderHolder.ivmobile.setOnClickListener(this);
            lvHeaderHolder.ivfruit.setOnClickListener(this);
            lvHeaderHolder.ivsport.setOnClickListener(this);
        }else {
            lvHeaderHolder.ll_grid.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the tile rows from newDatas: three to five entries fill only the first row and hide
     * the second, six fill both rows, and any other size, including one or two, leaves tiles and
     * rows as they were.
     */
    public void setBigMenus(List<BigMenus> newDatas) {

        if (newDatas != null && newDatas.size() != 0) {
            // Entries past the third are ignored here, so with four or five menus bt_4 and bt_5
            // keep their old content inside the hidden row.
            if(newDatas.size() == 3 || newDatas.size() == 4 || newDatas.size() == 5){

                //第一二三位
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(0).getPicUrl(), lvHeaderHolder.bt_1, displayImageOptions);
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(1).getPicUrl(), lvHeaderHolder.bt_2, displayImageOptions);
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(2).getPicUrl(), lvHeaderHolder.bt_3, displayImageOptions);
                lvHeaderHolder.tv_1.setText(newDatas.get(0).getName());
                lvHeaderHolder.tv_2.setText(newDatas.get(1).getName());
                lvHeaderHolder.tv_3.setText(newDatas.get(2).getName());
                lvHeaderHolder.top6_1.setVisibility(View.VISIBLE);
                lvHeaderHolder.top6_2.setVisibility(View.GONE);

            }else if(bigMenuses != null && bigMenuses.size() == 6){
                //第一二三位
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(0).getPicUrl(), lvHeaderHolder.bt_1, displayImageOptions);
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(1).getPicUrl(), lvHeaderHolder.bt_2, displayImageOptions);
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(2).getPicUrl(), lvHeaderHolder.bt_3, displayImageOptions);
                lvHeaderHolder.tv_1.setText(newDatas.get(0).getName());
                lvHeaderHolder.tv_2.setText(newDatas.get(1).getName());
                lvHeaderHolder.tv_3.setText(newDatas.get(2).getName());

                //第四五六位
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(3).getPicUrl(), lvHeaderHolder.bt_4, displayImageOptions);
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(4).getPicUrl(), lvHeaderHolder.bt_5, displayImageOptions);
                ImageLoaderUtils.displayImageWithOptions(newDatas.get(5).getPicUrl(), lvHeaderHolder.bt_6, displayImageOptions);
                lvHeaderHolder.tv_4.setText(newDatas.get(3).getName());
                lvHeaderHolder.tv_5.setText(newDatas.get(4).getName());
                lvHeaderHolder.tv_6.setText(newDatas.get(5).getName());

                // Both rows become visible, which undoes a second row hidden by an earlier
                // response with three to five menus.
                lvHeaderHolder.top6_1.setVisibility(View.VISIBLE);
                lvHeaderHolder.top6_2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cached window manager, fetched again each time a loader needs the display width.
     */
    WindowManager wm;
    /**
     * Nothing in this class calls these two, so the carousel scrolls on its own only between calls
     * made from outside.
     */
    public void startBannerAutoScroll() {
        lvHeaderHolder.vpBanner.startAutoScroll();
    }

    public void stopBannerAutoScroll() {
        lvHeaderHolder.vpBanner.stopAutoScroll();
    }


    /**
     * Returns true when a user is logged in; otherwise shows the login tip and hands
     * currentBigMenu to the index fragment's onBigMenu before returning false, so the caller must
     * set currentBigMenu first.
     */
    private boolean isLogin() {
        boolean b;
        if (LQApplication.isLoggedIn()) {
            b = true;
        } else {
            mainActivity.showTip(mainActivity.getString(R.string.login_first_tip));
            mainActivity.getIndexFragment().onBigMenu(currentBigMenu);
            b = false;
        }
        return b;
    }


    /**
     * Each banner tap runs three steps in order: reports the jump to the server with the banner
     * id, records it through ClickCounter with 1 and the id, then asks the index fragment to open
     * the banner's target.
     */
    @Override
    public void onBannerClick(Banner banner) {
        HomeApi.reportJumpClick(mainActivity, banner.getId(), mainActivity.getHttpResponseHandler());
        ClickCounter.getInstance().recordClick(1, banner.getId());
        mainActivity.getIndexFragment().jump(banner);
    }

    public void refreshBanner() {
        // Delegates to BannerUIHelper.refreshBanner with the activity and 12; setLvHeaderData
        // calls this straight after updateBanner.
        bannerUIHelper.refreshBanner(mainActivity, 12);
    }

    /**
     * Loads the horizontal hot-sale strip: an OK response shows it with a new adapter, a no-data
     * response or a failure hides it, and the cached-result code leaves it untouched.
     */
    public void getHomehotsale(){
        HomeApi.getHomeHotSale(mainActivity, new HttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

                // Decodes the body with the platform default charset, which on Android is UTF-8.
                String json = new String(bytes);
                final Result<Homehotsale.DataBean> result = mainActivity.handleRequestSuccess(json, new TypeReference<Result<Homehotsale.DataBean>>() {
                });

                if (Result.OK_CODE == result.getCode()) {
                    lvHeaderHolder.ll_hotsale.setVisibility(View.VISIBLE);
                    list = result.getData().getLst();
                    // Reused so that repeated responses do not build a new manager each time.
                    if(linearLayoutManager == null){
                        linearLayoutManager = new LinearLayoutManager(mainActivity);
                    }
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    // With the recycler missing the strip is already shown, but it gets no adapter
                    // or tap handlers.
                    if(lvHeaderHolder.index_hlv!=null){
                        lvHeaderHolder.index_hlv.getRefreshableView().setLayoutManager(linearLayoutManager);
                    }else {
                        return;
                    }
                    // A fresh adapter per response, so the strip shows exactly the latest items.
                    adapter = new HorizontalAdapter(mainActivity,list);
                    adapter.setOnItemClickListener(new HorizontalAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Every item opens the same page, the response's clickUrl rather than
                            // a per-item link, taken from the result captured by this callback.
                            goToHotsale(result);
                        }
                    });
                    lvHeaderHolder.index_hlv.getRefreshableView().setAdapter(adapter);

                    // The find-more row opens the same page as the items.
                    lvHeaderHolder.rl_findmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToHotsale(result);
                        }
                    });

                }else if (Result.CACHE_CODE == result.getCode()){

                }else  if(Result.NO_DATE_CODE == result.getCode()){
                    lvHeaderHolder.ll_hotsale.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(statusCode, headers, bytes, throwable);
                // Hides the strip on failure after the base handler has run.
                lvHeaderHolder.ll_hotsale.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens H5WebShowActivity with the data's clickUrl under the extra key "url"; the result must
     * carry data, since getData() is dereferenced here.
     */
    public void goToHotsale(Result<Homehotsale.DataBean> result) {
        Intent intent = new Intent();
        intent.setClass(mainActivity, H5WebShowActivity.class);
        intent.putExtra("url", result.getData().getClickUrl());
        mainActivity.startActivity(intent);
    }


    /**
     * Entries of the block with id 17 from every successful getHomeFourAdv call, appended and
     * never cleared here; onClick reads indexes 0 to 3, so after repeated calls those still come
     * from the first response.
     */
    List<Banner> advList = new ArrayList<Banner>();
    /**
     * Entries of the block with id 26, filled the same way and read by the second group of image
     * tiles.
     */
    List<Banner> list_bimai = new ArrayList<>();
    String url_1 = "";
    String url_2 = "";
    String url_3 = "";
    String url_4 = "";
    /**
     * Assigned in the constructor, before any loader can run.
     */
    DisplayImageOptions displayImageOptions;
    Animation btm_top;
    Animation mid_top;
    /**
     * The running notice thread, kept so that a newer notice response can interrupt it before
     * starting its own.
     */
    private Thread danmuThread;

    /**
     * Loads two blocks of image tiles from one response: the block with id 17 fills ivNewFree,
     * ivTop, ivBenefit and ivJdFl, the block with id 26 fills ivmobile, ivfruit, ivsport and
     * ivbeauty. Two or three entries show one row of two tiles, four entries with all picture URLs
     * show two rows, and blocks with other ids are skipped.
     */
    public void getHomeFourAdv() {
        GoodsApi.getHomeAdverV2(mainActivity, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Result<List<Adver.DataBean>> result = mainActivity.handleRequestSuccess(json, new TypeReference<Result<List<Adver.DataBean>>>() {
                });
                if (result.getCode() == Result.OK_CODE) {
                    List<Adver.DataBean> banners = result.getData();
                    wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    // Tile height is 7/24 of the display width in integer math, e.g. 1080 × 7 / 24
                    // = 315 pixels; the one params object is shared by all eight tiles, so any
                    // change to it resizes all of them.
                    ViewGroup.LayoutParams layoutParams = lvHeaderHolder.ivNewFree.getLayoutParams();
                    layoutParams.height = width * 7 / 24;
                    lvHeaderHolder.ivNewFree.setLayoutParams(layoutParams);
                    lvHeaderHolder.ivTop.setLayoutParams(layoutParams);
                    lvHeaderHolder.ivBenefit.setLayoutParams(layoutParams);
                    lvHeaderHolder.ivJdFl.setLayoutParams(layoutParams);
                    lvHeaderHolder.ivmobile.setLayoutParams(layoutParams);
                    lvHeaderHolder.ivbeauty.setLayoutParams(layoutParams);
                    lvHeaderHolder.ivsport.setLayoutParams(layoutParams);
                    lvHeaderHolder.ivfruit.setLayoutParams(layoutParams);
                    // The sizing above is applied on any OK response, even when this list is null
                    // or empty.
                    if(banners != null && banners.size()>0){
                        for (Adver.DataBean bean:banners) {
                            if(bean.getId() == 17){
                                if(bean.getLst().size() > 0){
                                    // Entries are added before their count is checked, so a block
                                    // with one or more than four entries still lands in advList
                                    // even though no tile shows it.
                                    advList.addAll(bean.getLst());
                                    // With three entries only the first two are shown; the third
                                    // stays in advList while ll_home_4 is hidden.
                                    if(bean.getLst().size() == 2 || bean.getLst().size() == 3){
                                        lvHeaderHolder.ll_home_2.setVisibility(View.VISIBLE);
                                        ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(0).getPicUrl(), lvHeaderHolder.ivNewFree, displayImageOptions);
                                        ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(1).getPicUrl(), lvHeaderHolder.ivTop, displayImageOptions);

                                        url_1 = bean.getLst().get(0).getH5Url();
                                        url_2 = bean.getLst().get(1).getH5Url();

                                        lvHeaderHolder.ll_home_4.setVisibility(View.GONE);

                                    }else if(bean.getLst().size() == 4){
                                        // If any of the four picture URLs is null, nothing changes
                                        // and the rows keep their previous visibility.
                                        if(bean.getLst().get(0).getPicUrl() != null &&
                                                bean.getLst().get(1).getPicUrl() != null &&
                                                bean.getLst().get(2).getPicUrl() != null &&
                                                bean.getLst().get(3).getPicUrl() != null){
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(0).getPicUrl(), lvHeaderHolder.ivNewFree, displayImageOptions);
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(1).getPicUrl(), lvHeaderHolder.ivTop, displayImageOptions);
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(2).getPicUrl(), lvHeaderHolder.ivBenefit, displayImageOptions);
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(3).getPicUrl(), lvHeaderHolder.ivJdFl, displayImageOptions);

                                            url_1 = bean.getLst().get(0).getH5Url();
                                            url_2 = bean.getLst().get(1).getH5Url();
                                            url_3 = bean.getLst().get(2).getH5Url();
                                            url_4 = bean.getLst().get(3).getH5Url();
                                            lvHeaderHolder.ll_home_2.setVisibility(View.VISIBLE);
                                            lvHeaderHolder.ll_home_4.setVisibility(View.VISIBLE);

                                        }
                                    }
                                }

                            }else if(bean.getId() == 26){
                                if(bean.getLst().size() > 0){
                                    list_bimai.addAll(bean.getLst());
                                    // The block name is written into tv_havebuy before the size
                                    // check, so it changes even when the block ends up hidden.
                                    lvHeaderHolder.tv_havebuy.setText(bean.getName());
                                    if(bean.getLst().size() == 2 || bean.getLst().size() == 3){
                                        lvHeaderHolder.ll_bimai.setVisibility(View.VISIBLE);
                                        lvHeaderHolder.ll_home_6.setVisibility(View.VISIBLE);
                                        ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(0).getPicUrl(), lvHeaderHolder.ivmobile, displayImageOptions);
                                        ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(1).getPicUrl(), lvHeaderHolder.ivfruit, displayImageOptions);
                                        lvHeaderHolder.ll_home_8.setVisibility(View.GONE);

                                    }else {
                                        // Unlike the first block, a count of one or more than
                                        // four, or a null picture URL among four, hides this block
                                        // entirely.
                                        if(bean.getLst().size() == 4 &&
                                                bean.getLst().get(0).getPicUrl() != null &&
                                                bean.getLst().get(1).getPicUrl() != null &&
                                                bean.getLst().get(2).getPicUrl() != null &&
                                                bean.getLst().get(3).getPicUrl() != null ){
                                            lvHeaderHolder.ll_bimai.setVisibility(View.VISIBLE);
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(0).getPicUrl(), lvHeaderHolder.ivmobile, displayImageOptions);
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(1).getPicUrl(), lvHeaderHolder.ivfruit, displayImageOptions);
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(2).getPicUrl(), lvHeaderHolder.ivsport, displayImageOptions);
                                            ImageLoaderUtils.displayImageWithOptions(bean.getLst().get(3).getPicUrl(), lvHeaderHolder.ivbeauty, displayImageOptions);
                                            lvHeaderHolder.ll_home_6.setVisibility(View.VISIBLE);
                                            lvHeaderHolder.ll_home_8.setVisibility(View.VISIBLE);
                                        }else {
                                            lvHeaderHolder.ll_bimai.setVisibility(View.GONE);
                                            lvHeaderHolder.ll_home_6.setVisibility(View.GONE);
                                            lvHeaderHolder.ll_home_8.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                        }

                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only the base handling runs; the tile blocks keep whatever state they had.
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });


    }

    /**
     * Starts a background thread that cycles the notice texts from the response through tv_danmu,
     * about six seconds each, until the activity is finishing or a later response interrupts it.
     */
    public void getHomeMarquee(){
        HomeApi.getHomeNotice(mainActivity, new HttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String json = new String(bytes);

                Result<DanMu.DataBean> result = mainActivity.handleRequestSuccess(json, new TypeReference<Result<DanMu.DataBean>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    final List<String> array = result.getData().getArray();
                    int interval = result.getData().getInterval();
                    lvHeaderHolder.tv_danmu.setVisibility(View.VISIBLE);
                    ViewTreeObserver vto2 = lvHeaderHolder.tv_danmu.getViewTreeObserver();
                    // Removes itself on the first layout pass, so each response adds at most one
                    // firing of this listener.
                    vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            lvHeaderHolder.tv_danmu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int height = lvHeaderHolder.tv_danmu.getHeight();
                        }
                    });

                    // The interrupt makes the old thread's current or next sleep throw, which ends
                    // it, so the old cycle stops writing to tv_danmu at its next sleep.
                    if (danmuThread != null) {
                        danmuThread.interrupt();
                    }
                    danmuThread = new Thread(new Runnable(){
                        @Override
                        public void run() {
                            // An empty list ends the loop at once; the activity check is repeated
                            // each round so the thread stops once the activity is finishing.
                            for (int i = 0; i < array.size() && !mainActivity.isFinishing(); i++) {
                                // A final copy of i is needed because the anonymous Runnables
                                // capture it while i keeps changing.
                                final int finalI = i;
                                try {

                                    // View updates are posted to the UI thread because this loop
                                    // runs on its own thread.
                                    mainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            lvHeaderHolder.tv_danmu.setText(array.get(finalI));
                                            btm_top = AnimationUtils.loadAnimation(mainActivity, R.anim.my_alpha_action);
                                            lvHeaderHolder.tv_danmu.setAnimation(btm_top);

                                        }
                                    });
                                    // Each entry is shown with one animation and held 5 seconds,
                                    // then redrawn with a second animation and held 1 second more,
                                    // so one entry takes about 6 seconds.
                                    Thread.sleep(5000);

                                    mainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            lvHeaderHolder.tv_danmu.setText(array.get(finalI));
                                            mid_top = AnimationUtils.loadAnimation(mainActivity, R.anim.my_alpha_action1);
                                            lvHeaderHolder.tv_danmu.setAnimation(mid_top);
                                        }
                                    });
                                    Thread.sleep(1000);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    // Returning here is how an interrupt from a newer response
                                    // stops this thread.
                                    return;
                                }

                                // 轮播到最后一条后从第一条重新开始
                                if (i == array.size() - 1) {
                                    // Setting i to -1 lets the loop's i++ restart at 0, so with
                                    // three entries the order runs 0, 1, 2, 0, 1 and so on.
                                    i = -1;
                                }
                            }

                        }
                    });
                    danmuThread.start();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // INVISIBLE keeps the line's space in the layout, unlike GONE.
                lvHeaderHolder.tv_danmu.setVisibility(View.INVISIBLE);
            }
        });
    }

    /** 0元购结束时间戳 */
    long zeroBuyEndTime;
    /** 0元购倒计时定时器 */
    Handler zeroBuyEndTimeHandler = new Handler() {

        // Each tick computes the time left from zeroBuyEndTime, a timestamp in seconds turned into
        // milliseconds, minus now. With 90 seconds left timeLong is 90000, which is formatted and
        // another tick scheduled a second later; below 1000 milliseconds the end text is shown,
        // the card hidden and no tick scheduled.
        public void handleMessage(android.os.Message msg) {
            long timeLong = zeroBuyEndTime * 1000 - System.currentTimeMillis();
            if (timeLong < 1000) {
                lvHeaderHolder.tvZeroTime.setText("已结束");
                lvHeaderHolder.ll0Buy.setVisibility(View.GONE);
            } else {
                lvHeaderHolder.tvZeroTime.setText(TimeUtils.formatDurationFull(timeLong));
                // Re-posting from inside the handler keeps the chain going; stopZeroBuyCountDown
                // breaks it by removing pending messages with what 1.
                zeroBuyEndTimeHandler.sendEmptyMessageDelayed(1, 1000);
            }
            super.handleMessage(msg);
        };
    };

    GoodsDetail goodsDetail;
    TaoBaoGoods goods;
    TaoBaoItemExt taobaoItemExt;

    /** 0元购 */
    public void zeroBuy() {
        // Loads the zero-price product: with goods present the card is filled and the countdown
        // started, with goods absent the card is hidden; a non-OK code or a failure leaves the
        // card as it was.
        HomeApi.getHomeActZero(mainActivity, new HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String json = new String(bytes);

                Result<GoodsDetail> result = mainActivity.handleRequestSuccess(json, new TypeReference<Result<GoodsDetail>>() {
                });

                if(Result.OK_CODE == result.getCode()){
                    // Kept in fields so that the latest product stays available after this
                    // callback returns.
                    goodsDetail = result.getData();
                    String rTagImg;
                    goods = goodsDetail.getTaobaoItem();
                    taobaoItemExt = goodsDetail.getTaobaoItemExt();
                    // The tag image is optional and loaded only when the extension exists and its
                    // tag URL is not empty.
                    if(taobaoItemExt!=null){
                        rTagImg = taobaoItemExt.getRTagImg();
                        if(!StringUtils.isEmpty(rTagImg)){
                            ImageLoaderUtils.displayImage2(rTagImg,lvHeaderHolder.ivTag);
                        }


                    }
                    if(goods != null){
                        lvHeaderHolder.ll0Buy.setVisibility(View.VISIBLE);
                        // Builds a new options object on each call rather than reusing
                        // displayImageOptions; both use the same placeholder.
                        ImageLoaderUtils.displayImageWithOptions(goods.getAppShowPicUrl310(),lvHeaderHolder.ivZeroPic, ImageLoaderUtils.buildDisplayOptions(R.drawable.bg_loading_pics));
                        lvHeaderHolder.tvZeroGoodsTitle.setText(Html.fromHtml(goods.getCustomTitle()));
                        // The old price gets a fixed one-character prefix and is formatted as a
                        // double; the strike-through on this view comes from the holder
                        // constructor.
                        lvHeaderHolder.tvZeroOldPrice.setText("\uFFE5" + FormatUtils.formatDouble(goods.getPrice()));
                        lvHeaderHolder.tvZeroPrice.setText(goods.getLiQuPrice());
                        lvHeaderHolder.tvZeroFlMoney.setText("返" + goods.getBackFanli());
                        lvHeaderHolder.tvZeroFlPercent.setText("返" + goods.getFanliRate());
                        lvHeaderHolder.tvZeroPeople.setText(goods.getAppClickCount() + "人参与");
                        // The end timestamp is in seconds, which the handler multiplies by 1000.
                        zeroBuyEndTime = goods.getEndTimeStamp();
                        // Ticks at once; a second successful call starts a second chain, and both
                        // are removed together by stopZeroBuyCountDown since they share what 1.
                        zeroBuyEndTimeHandler.sendEmptyMessage(1);
                    }else  {
                        lvHeaderHolder.ll0Buy.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /** 首页中部广告 */
    public void homerCenterAdver() {
        // Loads the centre ad for position 16 and shows only the first banner returned, whose tap
        // goes through AdverItemListener.
        GoodsApi.getHomeAdver(mainActivity, 16, new HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String josn = new String(bytes);
                Result<List<Banner>> result = mainActivity.handleRequestSuccess(josn, new TypeReference<Result<List<Banner>>>() {
                });
                if(Result.OK_CODE == result.getCode()){
                    List<Banner> banners = result.getData();
                    // An empty list hides only ivAdver1 and leaves llAdver as it was; a non-OK
                    // code or a failure hides the whole llAdver.
                    if(banners!=null && !banners.isEmpty()){
                        Banner banner = banners.get(0);
                        lvHeaderHolder.llAdver.setVisibility(View.VISIBLE);
                        lvHeaderHolder.ivAdver1.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.displayImageWithOptions(banner.getPicUrl(), lvHeaderHolder.ivAdver1, displayImageOptions);
                        lvHeaderHolder.ivAdver1.setOnClickListener(new AdverItemListener(banner));
                    }else
                        lvHeaderHolder.ivAdver1.setVisibility(View.GONE);
                }else
                    lvHeaderHolder.llAdver.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                lvHeaderHolder.llAdver.setVisibility(View.GONE);
                Logger.d(throwable.getMessage());
            }
        });
    }

    /** 直播广告 */
    public void getHomeLiveAdv() {
        // Same pattern as the centre ad, for position 24, except that every non-success path hides
        // just ivAdverLive.
        GoodsApi.getHomeAdver(mainActivity, 24, new HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String josn = new String(bytes);
                Result<List<Banner>> result = mainActivity.handleRequestSuccess(josn, new TypeReference<Result<List<Banner>>>() {
                });
                if(Result.OK_CODE == result.getCode()){
                    List<Banner> banners = result.getData();
                    if(banners!=null && !banners.isEmpty()){
                        Banner banner = banners.get(0);

                        lvHeaderHolder.ivAdverLive.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.displayImageWithOptions(banner.getPicUrl(), lvHeaderHolder.ivAdverLive, displayImageOptions);
                        lvHeaderHolder.ivAdverLive.setOnClickListener(new AdverItemListener(banner));
                    }else
                        lvHeaderHolder.ivAdverLive.setVisibility(View.GONE);
                }else
                    lvHeaderHolder.ivAdverLive.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                lvHeaderHolder.ivAdverLive.setVisibility(View.GONE);
                Logger.d(throwable.getMessage());
            }
        });
    }

    /**
     * Removes every pending tick, so the countdown stays at its last text until zeroBuy starts it
     * again.
     */
    public void stopZeroBuyCountDown() {
        zeroBuyEndTimeHandler.removeMessages(1);
    }

    /**
     * Each tile id maps to a fixed position: bt_1 to bt_6 index bigMenuses 0 to 5, the first four
     * ad images index advList 0 to 3 and the last four index list_bimai 0 to 3.
     */
    @OnClick({R.id.bt_1, R.id.bt_2, R.id.bt_3,R.id.bt_4,R.id.bt_5,
            R.id.bt_6,R.id.iv_news_free,R.id.iv_top_hot,R.id.iv_benefit,
            R.id.iv_jd_fl, R.id.iv_mobile,R.id.iv_fruit,R.id.iv_sports,R.id.iv_beauty})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // bigMenuses.get is not range-checked here; each tile relies on the menu list holding
            // at least that many entries.
            case R.id.bt_1:
                currentBigMenu = bigMenuses.get(0);
                jump(currentBigMenu);
                break;
            case R.id.bt_2:
                currentBigMenu = bigMenuses.get(1);
                jump(currentBigMenu);
                break;
            case R.id.bt_3:
                currentBigMenu = bigMenuses.get(2);
                jump(currentBigMenu);
                break;
            case R.id.bt_4:
                currentBigMenu = bigMenuses.get(3);
                jump(currentBigMenu);
                break;
            case R.id.bt_5:
                currentBigMenu = bigMenuses.get(4);
                jump(currentBigMenu);
                break;
            case R.id.bt_6:
                currentBigMenu = bigMenuses.get(5);
                jump(currentBigMenu);
                break;

            // Ad taps are range-checked, so a tile with no matching entry does nothing.
            case R.id.iv_news_free:
                if(advList.size()>=1){
                    mainActivity.getIndexFragment().jump(advList.get(0).packageTraget());
                }

                break;
            case R.id.iv_top_hot:
                if(advList.size()>=2){
                    mainActivity.getIndexFragment().jump(advList.get(1).packageTraget());
                }

                break;
            case R.id.iv_benefit:
                if(advList.size()>=3){
                    mainActivity.getIndexFragment().jump(advList.get(2).packageTraget());
                }

                break;
            case R.id.iv_jd_fl:
                if(advList.size()>=4){
                    mainActivity.getIndexFragment().jump(advList.get(3).packageTraget());
                }

                break;
            case R.id.iv_mobile:
                if(list_bimai.size()>=1){
                    mainActivity.getIndexFragment().jump(list_bimai.get(0).packageTraget());
                }

                break;
            case R.id.iv_fruit:
                if(list_bimai.size()>=2){
                    mainActivity.getIndexFragment().jump(list_bimai.get(1).packageTraget());
                }

                break;
            case R.id.iv_sports:
                if(list_bimai.size()>=3){
                    mainActivity.getIndexFragment().jump(list_bimai.get(2).packageTraget());
                }

                break;
            case R.id.iv_beauty:
                if(list_bimai.size()>=4){
                    mainActivity.getIndexFragment().jump(list_bimai.get(3).packageTraget());
                }

                break;
        }

    }

    /**
     * A menu that requires login opens only when a user is logged in; otherwise isLogin shows the
     * tip and hands the menu to the fragment instead. Menus without the flag open directly.
     */
    private void jump(BigMenus bigMenuses){
        if (bigMenuses.isLogin()) {
            if (isLogin()) {
                mainActivity.getIndexFragment().jump(bigMenuses.packageTraget());
            }
        } else {
            mainActivity.getIndexFragment().jump(bigMenuses.packageTraget());
        }
    }



    /**
     * Holds one banner, so the centre and live ads each keep their own target.
     */
    class AdverItemListener implements View.OnClickListener {

        private Banner banner;

        AdverItemListener(Banner banner) {
            this.banner = banner;
        }

        @Override
        public void onClick(View v) {
            ClickCounter.getInstance().recordClick(4, banner.getId());
            // Records the tap through ClickCounter with 4 and the banner id, then routes through
            // the activity's jump rather than the index fragment's.
            mainActivity.jump(banner.packageTraget());
        }

    }


    /**
     * Static, so it holds no reference to the helper; every header view is reached through these
     * fields.
     */
    static class LvHeaderHolder {

        @InjectView(R.id.frameLayout)
        FrameLayout fmBanner;

        @InjectView(R.id.vp_banner)
        AutoScrollViewPager vpBanner;

        /**
         * 顶部焦点图布局
         */
        @InjectView(R.id.ll_focus)
        LinearLayout llFocus;

        @InjectView(R.id.gv_module)
        NGridView gvModule;
        @InjectView(R.id.ll_grid)
        LinearLayout ll_grid;


        @InjectView(R.id.ll_0_buy)
        LinearLayout ll0Buy;

        @InjectView(R.id.iv_zero_pic)
        ImageView ivZeroPic;
        @InjectView(R.id.iv_tag)
        ImageView ivTag;
        @InjectView(R.id.tv_zero_goods_title)
        TextView tvZeroGoodsTitle;

        @InjectView(R.id.tv_zero_price)
        TextView tvZeroPrice;

        @InjectView(R.id.tv_zero_old_price)
        TextView tvZeroOldPrice;

        @InjectView(R.id.tv_zero_fl_money)
        TextView tvZeroFlMoney;

        @InjectView(R.id.tv_zero_fl_percent)
        TextView tvZeroFlPercent;

        @InjectView(R.id.tv_zero_people)
        TextView tvZeroPeople;

        @InjectView(R.id.tv_zero_time)
        TextView tvZeroTime;

        @InjectView(R.id.tv_loading)
        TextView tvLoading;

        /**
         * 广告
         */
        @InjectView(R.id.ll_adver)
        LinearLayout llAdver;

        @InjectView(R.id.ll_adver_four)
        LinearLayout llAdverFour;

        @InjectView(R.id.iv_adver_1)
        ImageView ivAdver1;

        @InjectView(R.id.iv_adver_live)
        ImageView ivAdverLive;

        @InjectView(R.id.iv_adver_2)
        ImageView ivAdver2;

        @InjectView(R.id.iv_adver_3)
        ImageView ivAdver3;

        @InjectView(R.id.iv_adver_4)
        ImageView ivAdver4;

        @InjectView(R.id.index_hlv)
        LQRecyclerView index_hlv;
        @InjectView(R.id.ll_hotsale)
        LinearLayout ll_hotsale;

        @InjectView(R.id.ll_home_2)
        LinearLayout ll_home_2;
        @InjectView(R.id.ll_home_4)
        LinearLayout ll_home_4;
        @InjectView(R.id.ll_home_6)
        LinearLayout ll_home_6;
        @InjectView(R.id.ll_home_8)
        LinearLayout ll_home_8;

        @InjectView(R.id.ll_bimai)
        LinearLayout ll_bimai;

        @InjectView(R.id.iv_news_free)
        ImageView ivNewFree;
        @InjectView(R.id.iv_top_hot)
        ImageView ivTop;
        @InjectView(R.id.iv_benefit)
        ImageView ivBenefit;
        @InjectView(R.id.iv_jd_fl)
        ImageView ivJdFl;

        @InjectView(R.id.iv_mobile)
        ImageView ivmobile;
        @InjectView(R.id.iv_fruit)
        ImageView ivfruit;
        @InjectView(R.id.iv_sports)
        ImageView ivsport;
        @InjectView(R.id.iv_beauty)
        ImageView ivbeauty;

        @InjectView(R.id.tv_danmu)
        TextView tv_danmu;
        @InjectView(R.id.top6_1)
        LinearLayout top6_1;
        @InjectView(R.id.top6_2)
        LinearLayout top6_2;
        @InjectView(R.id.bt_1)
        ImageView bt_1;
        @InjectView(R.id.bt_2)
        ImageView bt_2;
        @InjectView(R.id.bt_3)
        ImageView bt_3;
        @InjectView(R.id.bt_4)
        ImageView bt_4;
        @InjectView(R.id.bt_5)
        ImageView bt_5;
        @InjectView(R.id.bt_6)
        ImageView bt_6;

        @InjectView(R.id.tv_1)
        TextView tv_1;
        @InjectView(R.id.tv_2)
        TextView tv_2;
        @InjectView(R.id.tv_3)
        TextView tv_3;
        @InjectView(R.id.tv_4)
        TextView tv_4;
        @InjectView(R.id.tv_5)
        TextView tv_5;
        @InjectView(R.id.tv_6)
        TextView tv_6;

        @InjectView(R.id.rl_findmore)
        RelativeLayout rl_findmore;

        @InjectView(R.id.tv_havebuy)
        TextView tv_havebuy;


        LvHeaderHolder(View view) {
            // Binding must come first, because the fields stay null until inject fills them.
            ButterKnife.inject(this, view);
            // setFlags replaces the whole flag set, so anti-aliasing is listed again to keep
            // smooth text next to the strike-through.
            tvZeroOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG);
        }
    }


}
