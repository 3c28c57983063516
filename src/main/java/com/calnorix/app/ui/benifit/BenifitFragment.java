/*
 * Shows the benefit goods screen, a tab strip over a ViewPager of category pages. The tabs come
 * from the Channel that a hosting ChannelActivity passes in, or otherwise from the channel-2 menu,
 * read from the SharedPreferences cache or fetched from the server. Buying is delegated to
 * GoodsHelper, which calls back into this fragment to send the buy request or to open login; the
 * purchase is retried once login returns. EventBus events, registered between onResume and
 * onPause, drive a notice that slides in and slides out again after a timer thread. While the
 * fragment is shown, a second thread posts INCREMENT_BENIFIT every 15 minutes. The isStop, doCount
 * and thread1 fields are shared between the UI thread and these threads.
 */
package com.calnorix.app.ui.benifit;

import java.net.HttpURLConnection;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.astuetz.PagerSlidingTabStrip;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Categorys;
import com.calnorix.app.bean.index.Channel;
import com.calnorix.app.bean.index.Increment;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.index.GoodsHelper;
import com.calnorix.app.ui.index.SearchFilterDialogFragment;
import com.calnorix.app.ui.index.SearchInSiteActivity;
import com.calnorix.app.ui.index.classify.ChannelActivity;
import com.calnorix.app.ui.jfl.GoodsFragmentAdapter;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BenifitFragment extends BaseFragment implements LoadingUI.OnLoadingRefresh, GoodsHelper.GoodsHelperInterface {
    /**
     * Channel id used outside ChannelActivity, both for the menu request and for the adapter.
     */
    private final static int CHANNEL_ID = 2;

    @InjectView(R.id.btnBack)
    ImageButton btnBack;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btnRight)
    ImageButton btnRight;
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;
    @InjectView(R.id.btn_filter)
    TextView btn_filter;
    @InjectView(R.id.view_line)
    View view_line;
    @InjectView(R.id.jfl_element)
    LinearLayout jfl_element;
    private GoodsFragmentAdapter goodsFragmentAdapter;
    /**
     * Stays empty until a channel loads. When it is empty, a failed load shows the fail state;
     * otherwise the tabs already shown are kept.
     */
    private List<Categorys> categorysList = new ArrayList<>();
    private GoodsHelper goodsHelper;
    RelativeLayout rl_increment;
    /**
     * Set by onPause, by hiding the fragment and by tapping the notice. A pending slide-out checks
     * it and is skipped while it is true.
     */
    boolean isStop = false;
    /**
     * Loop condition of the 15-minute polling thread; setting it false ends the loop after its
     * current sleep.
     */
    boolean doCount = true;
    private Animation top2mid;
    Animation mid2top;
    private TextView tv_increment;
    /**
     * thread is the polling loop. thread1 is the timer of the latest notice, and its identity
     * decides which timer may slide the notice out.
     */
    private Thread thread;
    private Thread thread1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jfl, container, false);
        // These two views carry no @InjectView, so they are looked up by hand from rootView.
        tv_increment = (TextView)rootView.findViewById(R.id.tv_increment);
        rl_increment = (RelativeLayout)rootView.findViewById(R.id.rl_increment);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.benifit);
        btnRight.setVisibility(View.VISIBLE);
        btn_filter.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
        jfl_element.setVisibility(View.GONE);
        Activity activity = getActivity();
        // Inside ChannelActivity no request is made. The tabs come straight from the "channel"
        // extra, and the offscreen limit equals the page count so every page stays alive.
        if (activity instanceof ChannelActivity) {
            loadingUI.setVisibility(View.GONE);
            Channel channel = activity.getIntent().getParcelableExtra("channel");
            tvTitle.setText(channel.getTitle());
            goodsFragmentAdapter = new GoodsFragmentAdapter(getChildFragmentManager(), channel.getChannelId(), channel.isJfl());
            goodsFragmentAdapter.refresh(channel.getCategorys());
            viewpager.setAdapter(goodsFragmentAdapter);
            tabs.setViewPager(viewpager);
            viewpager.setOffscreenPageLimit(goodsFragmentAdapter.getCount());
        } else {
            // Standalone mode loads the menu through getJFLClassify. The loading UI shows the
            // outcome and can retry through onRefreshTry.
            btnBack.setVisibility(View.INVISIBLE);
            tvTitle.setText(R.string.benifit);
            goodsFragmentAdapter = new GoodsFragmentAdapter(getChildFragmentManager(), CHANNEL_ID, false);
            viewpager.setAdapter(goodsFragmentAdapter);
            tabs.setViewPager(viewpager);
            loadingUI.setOnLoadingRefresh(this);
            getJFLClassify();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration here is matched by unregister in onPause, so events reach the fragment only
        // while it is resumed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // isStop, together with clearing thread1, makes any pending slide-out callback skip its
        // animation.
        isStop = true;
        if(thread1 != null){
            thread1 = null;
        }
        if(rl_increment != null){
            rl_increment.clearAnimation();
            rl_increment.setVisibility(View.GONE);
        }
        EventBus.getDefault().unregister(this);
    }

    private void getJFLClassify() {
        // A menu cached by an earlier successful load is used first. The network is asked only
        // when the cache is empty, so once a menu is cached this path never refreshes it.
        String json = (String) SharedPrefsUtils.getValue(getActivity(), "jfl_channel", "");    // 取上次保存的
        if (!StringUtils.isEmpty(json)) {
            handleChannelJson(json);
        } else {
            HomeApi.getChannelMenu(getActivity(), CHANNEL_ID, getHttpResponseHandler(this, "onGoodsChannel"));
        }
    }


    /**
     * Response handler for the request registered under the name "onGoodsChannel". A non-200 code
     * leaves the loaded tabs untouched.
     */
    public void onGoodsChannel(String json, Integer code) {
        if (code == HttpURLConnection.HTTP_OK) {
            handleChannelJson(json);
        } else if (categorysList.isEmpty()) {
            loadingUI.loadingResult("fail");
        }
    }

    private void handleChannelJson(String json) {
        // The JSON is cached only when the result code is OK and the data is non-null, so a failed
        // response never replaces the cached menu. The loading UI reports "ok" even when the data
        // is null.
        Result<Channel> result = handleRequestSuccess(json, new TypeReference<Result<Channel>>() {});
        if (Result.OK_CODE == result.getCode()) {
            loadingUI.loadingResult("ok");
            Channel channel = result.getData();
            if (channel != null) {
                SharedPrefsUtils.putValue(getActivity(), "jfl_channel", json);
                categorysList = channel.getCategorys();
                goodsFragmentAdapter.refresh(categorysList);
                // The tab strip does not follow adapter changes by itself, so it is told to
                // rebuild its titles here.
                tabs.notifyDataSetChanged();
                viewpager.setOffscreenPageLimit(goodsFragmentAdapter.getCount());
            }
        } else if (categorysList.isEmpty()) {
            loadingUI.loadingResult("fail");
        }
    }

    @Subscribe
    public void onEvent(EventInfo eventInfo) {
        if (EventInfo.EVENT_CHANNEL_GOODS_BUY2 == eventInfo.getEventId()) {
            onBuy((IndexGoods) eventInfo.getValue());
        }
        // slide in the increment notice, then slide it out after its interval in seconds
        if(EventInfo.INCREMENT3 == eventInfo.getEventId()){
            // The notice is shown only while the fragment is visible to the user and hosted in
            // MainActivity; otherwise the event is ignored.
            if(this.getUserVisibleHint()){
                if(getActivity()instanceof MainActivity){
                    // Cleared so that the slide-out for this new notice is allowed to run.
                    isStop = false;
                    Increment increment = (Increment)eventInfo.getValue();
                    rl_increment.setVisibility(View.VISIBLE);
                    rl_increment.setClickable(true);
                    tv_increment.setText(Html.fromHtml(increment.getText()));
                    rl_increment.setAlpha(increment.getOpacity());
                    final int interval = increment.getInterval();

                    // Each component is written as two hex digits, so {12, 34, 56} gives
                    // "#0c2238". parseColor throws unless 6 or 8 hex digits follow the #.
                    int[] colorRgb = increment.getBgColor();
                    if(colorRgb!=null){
                        String color = "#";
                        for (int i = 0; i < colorRgb.length; i++) {
                            color += String.format("%02x", colorRgb[i]);
                        }
                        rl_increment.setBackgroundColor(Color.parseColor(color));
                    }
                    top2mid = AnimationUtils.loadAnimation(getActivity(),R.anim.translate_top2mid);
                    rl_increment.setAnimation(top2mid);
                    // The timer sleeps interval seconds in 1-second steps. An interrupt is only
                    // logged, so the full count still runs: an interval of 5 waits about 5 s, and
                    // 0 or less posts at once.
                    thread1 = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Thread self = Thread.currentThread();
                            for (int i = 0; i < interval; i++) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            final Activity activity = getActivity();
                            // After the fragment detaches, getActivity returns null and the
                            // slide-out is dropped.
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A newer notice replaces thread1, so an older timer fails the
                                    // identity check. For example, with notices 3 s apart and an
                                    // interval of 5, only the second timer slides the notice out.
                                    if(!isStop && thread1 == self) {
                                        mid2top = AnimationUtils.loadAnimation(activity, R.anim.translate_mid2top);
                                        rl_increment.clearAnimation();
                                        rl_increment.setAnimation(mid2top);
                                        // The notice stops taking taps once it starts sliding out.
                                        rl_increment.setClickable(false);
                                    }
                                }
                            });
                        }
                    });
                    thread1.start();
                }
            }
        }
    }

    public void onBuy(IndexGoods goods) {
        // Created once and reused, so the goods chosen before a login detour are still held when
        // onActivityResult retries the purchase.
        if (goodsHelper == null){
            goodsHelper = new GoodsHelper(getActivity(), this);
        }
        goodsHelper.dealGoodsBuy(goods);
    }

    public void Buy(String json, Integer code) {
        // Closes the dialog opened in onDealGoodsBuy, then hands the buy response to the helper.
        closeLoadingDialog();
        if (goodsHelper != null) {
            goodsHelper.onBuyDeal(json, code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // back from login
                case 19:
                    // Request code 19 matches the login started in onDealGoodsGoLogin. The last
                    // goods are bought again only if login actually succeeded.
                    if (LQApplication.isLoggedIn() && goodsHelper != null) {
                        onBuy(goodsHelper.getGoods());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
        // The dialog stays up until Buy receives the response.
        showLoadingDailog();
        HomeApi.buyItem(getActivity(), buyWhat, goodsId, needFan, goodsHelper.getAppJumpFrom(), getHttpResponseHandler(this, "Buy"));
    }

    @Override
    public void onDealGoodsGoLogin() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 19);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding interrupts the polling loop, so a sleeping loop ends without posting again.
        // Both branches set isStop, so a notice pending at that moment
        // never slides out.
        if(hidden){
            isStop = true;
            // doCount is cleared as well as the thread interrupted, so the loop ends even if it is
            // between sleeps.
            doCount = false;
            if(thread != null){
                thread.interrupt();
            }
            rl_increment.clearAnimation();
            rl_increment.setVisibility(View.GONE);
        }else{
            isStop = true;
            doCount = true;
            // posts event 33 every 15 minutes while shown
            if(thread != null){
                // The old loop is interrupted first, so only one polling thread runs. Its sleep
                // throws, and the return ends it.
                thread.interrupt();
            }
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (doCount){
                        try {
                            // 15 × 1000 × 60 = 900000 ms. The first post comes only after a full
                            // 15 minutes, not when the fragment is shown.
                            Thread.sleep(15*1000*60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        EventInfo.postEvent(EventInfo.INCREMENT_BENIFIT, null);
                    }
                }
            });
            thread.start();
        }
    }

    @OnClick({R.id.btnRight,R.id.btnBack, R.id.btn_filter, R.id.iv_search, R.id.rl_increment })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter: {
                SearchFilterDialogFragment searchFilterDialogFragment = SearchFilterDialogFragment.newInstance();
                searchFilterDialogFragment.show(getActivity().getSupportFragmentManager(), "SearchFilterDialogFragment");
            }
                break;
            case R.id.btnRight: {
                startActivity(new Intent(getActivity(), SearchInSiteActivity.class));
            }
                break;
            // The cast requires the host activity to be a BaseActivity.
            case R.id.btnBack: {
                ((BaseActivity) getActivity()).close();
            }
                break;
            case R.id.rl_increment:{
                // Tapping the notice hides it at once, sets isStop so its pending slide-out is
                // skipped, and posts INCREMENT_FRESH_3.
                isStop = true;
                rl_increment.clearAnimation();
                rl_increment.setVisibility(View.GONE);

                EventInfo.postEvent(EventInfo.INCREMENT_FRESH_3, null);
            }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Ends the polling loop whether it is sleeping or about to check its condition.
        doCount = false;
        if(thread != null){
            thread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onRefreshTry() {
        // Retrying repeats the cache-first lookup, so a cached menu is used before the network is
        // tried again.
        getJFLClassify();
    }
}
