/*
 * Drives the home screen. init binds the tab strip to a ViewPager filled by ClassifyVpAdapter,
 * then shows the categories from the cached HomeMenu or fetches the home data when there is none.
 * It also requests the home config and the S8 item locations, shows adverts, registers for events
 * and starts a background loop. onEvent opens channels, starts a buy through GoodsHelper or slides
 * in the new-goods banner. A buy that needs login goes to LoginActivity with request code 20 and
 * is retried in onActivityResult. isStop and doCount are the flags the background runnables read
 * to stop.
 */
package com.calnorix.app.ui.index;

import java.net.HttpURLConnection;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.BigMenus;
import com.calnorix.app.bean.index.Categorys;
import com.calnorix.app.bean.index.HomeMenu;
import com.calnorix.app.bean.index.Increment;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.index.classify.ClassifyVpAdapter;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.main.SplashHelper;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页: 一级分类Tab + ViewPager(ClassifyVpAdapter: 第0页全部, 其余单个分类), 新商品提示条.
 * 处理首页列表的商品点击(事件1)、频道跳转(事件0)和新商品数(事件20).
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, GoodsHelper.GoodsHelperInterface {

    /**
     * Taken from MainActivity when the fragment is made, so jump and getChannelList work before
     * the fragment is attached.
     */
    MainActivity mainActivity = MainActivity.getMainActivity();
    PagerSlidingTabStrip tabs;
    ViewPager viewpager;
    RelativeLayout rl_increment;
    private TextView tv_increment;
    private ClassifyVpAdapter classifyVpAdapter;
    private List<Categorys> categorys;
    private GoodsHelper goodsHelper;
    /**
     * Category asked for by setCurrentItem before the pages exist.
     */
    private int currentCategoryId = -1;

    Animation top2mid;//从上面到中间
    Animation mid2top;//从中间到上面
    /**
     * Set when the increment banner is dismissed or the fragment is hidden; the delayed hide in
     * IndexFragment$8 only runs while it is false.
     */
    boolean isStop = false;
    /**
     * Keeps the 15-minute loop of IndexFragment$9 running; cleared when the fragment is hidden.
     */
    boolean doCount = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index, container, false);
        tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        rl_increment = (RelativeLayout) rootView.findViewById(R.id.rl_increment);
        tv_increment = (TextView) rootView.findViewById(R.id.tv_increment);
        rl_increment.setOnClickListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // Replaces the instance taken at construction with the activity this fragment is attached
        // to.
        mainActivity = (MainActivity) getActivity();
        // The child fragment manager ties the pager's pages to this fragment's lifecycle.
        classifyVpAdapter = new ClassifyVpAdapter(getChildFragmentManager());
        classifyVpAdapter.setIndexFragment(this);
        viewpager.setAdapter(classifyVpAdapter);
        tabs.setViewPager(viewpager);
        HomeMenu homeMenu = LQApplication.getHomeMenu();
        if (homeMenu != null) {
            showCategorys(homeMenu);
        } else {
            // 启动页没拿到首页信息时再取一次
            HomeApi.getHomeInit(getActivity(), getHttpResponseHandler(this, "onHomeInit"));
        }
        HomeApi.getHomeConfig(getActivity(), new IndexFragment$3(this));
        HomeApi.getS8ItemsLocation(getActivity(), new IndexFragment$4(this));
        new AdvertisementHelper().showAdvertisement(mainActivity);
        EventInfo.register(this);
        new Thread(new IndexFragment$9(this)).start();
    }

    /**
     * Called by name through getHttpResponseHandler(this, "onHomeInit").
     */
    public void onHomeInit(String json, Integer code) {
        // Any other status, or a result without the OK code and data, leaves the tabs as they are.
        if (code == HttpURLConnection.HTTP_OK) {
            Result<HomeMenu> result = handleRequestSuccess(json, new IndexFragment$6(this));
            if (Result.OK_CODE == result.getCode() && result.getData() != null) {
                LQApplication.saveHomeMenu(json, result.getData());
                showCategorys(result.getData());
            }
        }
    }

    /**
     * Fills the category tabs and caches the next start's splash advert.
     */
    private void showCategorys(HomeMenu homeMenu) {
        categorys = homeMenu.getCategorys();
        classifyVpAdapter.refresh(categorys);
        tabs.notifyDataSetChanged();
        SplashHelper.downloadSplash(getActivity(), homeMenu.getSplash());
        // A category that was asked for before the tabs existed is applied now that they do.
        if (currentCategoryId != -1) {
            setCurrentItem(currentCategoryId);
        }
    }

    /**
     * 切换到一级分类 (Traget 1 的 jumpId, 首页Tab再点时为1); 没有该分类时不动
     */
    public void setCurrentItem(int categoryId) {
        // Stored first, so that a request made before categorys is loaded waits for showCategorys;
        // a match clears it. Example: with category ids 5, 1 and 9, categoryId 1 moves the pager
        // to index 1. With no match, the id stays stored and is tried again on the next
        // showCategorys.
        currentCategoryId = categoryId;
        if (categorys != null) {
            for (int i = 0; i < categorys.size(); i++) {
                if (categorys.get(i).getId() == categoryId) {
                    viewpager.setCurrentItem(i);
                    currentCategoryId = -1;
                }
            }
        }
    }

    /**
     * 请求频道信息, 成功后打开ChannelActivity (IndexFragment$7)
     */
    public void getChannelList(int channelId) {
        // Uses mainActivity rather than getActivity, so the request still has a context before the
        // fragment is attached.
        HomeApi.getChannelMenu(mainActivity, channelId, new IndexFragment$7(this));
    }

    public void jump(Traget traget) {
        mainActivity.jump(traget);
    }

    /**
     * A menu that needs login when logged out: the router sends the user to login and runs the
     * menu's target after it.
     */
    public void onBigMenu(BigMenus bigMenus) {
        jump(bigMenus.packageTraget());
    }

    @Subscribe
    public void onEvent(EventInfo info) {
        // Event 0 carries a channel id, 1 an IndexGoods clicked in the home lists, 20 the
        // Increment found by AllClassifyFragment.
        if (EventInfo.EVENT_CHANNEL == info.getEventId()) {
            // The casts follow the event id; a value of any other type would throw
            // ClassCastException.
            getChannelList((Integer) info.getValue());
        }
        if (EventInfo.EVENT_GOODS_BUY == info.getEventId()) {
            onBuy((IndexGoods) info.getValue());
        }
        // Ignored while the fragment is hidden, so the banner never appears then.
        if (EventInfo.INCREMENT == info.getEventId() && !isHidden()) {
            Increment increment = (Increment) info.getValue();
            if (increment != null && !StringUtils.isEmpty(increment.getText())) {
                // Reset so that the delayed hide started below is allowed to run.
                isStop = false;
                rl_increment.setVisibility(View.VISIBLE);
                rl_increment.setClickable(true);
                tv_increment.setText(Html.fromHtml(increment.getText()));
                top2mid = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_top2mid);
                rl_increment.setAnimation(top2mid);
                // Slides away after interval seconds.
                new Thread(new IndexFragment$8(this, increment.getInterval())).start();
            }
        }
    }

    public void onBuy(IndexGoods item) {
        if (goodsHelper == null)
            goodsHelper = new GoodsHelper(getActivity(), this);
        goodsHelper.dealGoodsBuy(item);
    }

    @Override
    public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
        // The dialog is closed in onBuy(String, Integer), the handler named in this request.
        showLoadingDailog();
        HomeApi.buyItem(getActivity(), buyWhat, goodsId, needFan, goodsHelper.getAppJumpFrom(), getHttpResponseHandler(this, "onBuy"));
    }

    /**
     * Called by name through getHttpResponseHandler(this, "onBuy").
     */
    public void onBuy(String json, Integer code) {
        closeLoadingDialog();
        goodsHelper.onBuyDeal(json, code);
    }

    @Override
    public void onDealGoodsGoLogin() {
        // 20 is the request code onActivityResult checks before resuming the buy.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 登录成功后继续购买
        if (Activity.RESULT_OK == resultCode && requestCode == 20 && goodsHelper != null) {
            onBuy(goodsHelper.getGoods());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing both end any banner at once, and isStop stops a pending delayed hide
        // from acting on it.
        isStop = true;
        rl_increment.clearAnimation();
        rl_increment.setVisibility(View.GONE);
        // Clearing doCount when hidden is what ends the loop; showing again starts a new thread
        // for it.
        doCount = !hidden;
        if (!hidden) {
            new Thread(new IndexFragment$9(this)).start();
        }
    }

    @Override
    public void onClick(View v) {
        // 点击新商品提示: 收起并刷新全部分类第一页
        if (v.getId() == R.id.rl_increment) {
            isStop = true;
            rl_increment.clearAnimation();
            rl_increment.setVisibility(View.GONE);
            EventInfo.postEvent(EventInfo.INCREMENT_FRESH_1, null);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before unregistering, so the background loop ends along with the fragment.
        doCount = false;
        EventInfo.unRegister(this);
        super.onDestroy();
    }
}
