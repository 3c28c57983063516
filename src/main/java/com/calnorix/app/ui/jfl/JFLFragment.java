/*
 * Shows goods categories as tabs over a ViewPager whose pages come from GoodsFragmentAdapter.
 * Inside ChannelActivity the categories come from the Channel in the intent. Elsewhere they come
 * from a JSON string cached in shared preferences or, when none is cached, from HomeApi, and a
 * good reply is cached for next time. Buy events from EventBus go through GoodsHelper, which calls
 * back here to send the buy request or to open login, after which the buy is retried. The same
 * event handler shows a timed notice bar, and becoming visible starts a thread that posts
 * INCREMENT_JFL every 15 minutes, with isStop, doCount and the two thread fields shared between
 * these paths.
 */
package com.calnorix.app.ui.jfl;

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
import android.widget.RadioGroup;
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
import com.calnorix.app.ui.index.SearchInSiteActivity;
import com.calnorix.app.ui.index.classify.ChannelActivity;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JFLFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, LoadingUI.OnLoadingRefresh, GoodsHelper.GoodsHelperInterface {

	@InjectView(R.id.btn_back) ImageButton btnBack;
	@InjectView(R.id.tabs) PagerSlidingTabStrip tabs;
	@InjectView(R.id.viewpager)  ViewPager viewpager;
    @InjectView(R.id.tv_title)    TextView tvTitle;
    @InjectView(R.id.btn_right)   ImageButton btnRight;
    @InjectView(R.id.loadingUI)   LoadingUI loadingUI;
    @InjectView(R.id.btn_filter) TextView btn_filter;
    @InjectView(R.id.btn_filter2) TextView btn_filter2;
    @InjectView(R.id.btn_sort) ImageButton btn_sort;
    @InjectView(R.id.view_line)   View view_line;
    @InjectView(R.id.rg_sort)     RadioGroup rg_sort;
    private GoodsFragmentAdapter goodsFragmentAdapter;
    /**
     * Channel id sent to HomeApi when no cached menu exists.
     */
    private static final int CHANNEL_ID = 1;


    RelativeLayout rl_increment;
    private TextView tv_increment;
    private List<Categorys> categorysList = new ArrayList<>();
    private GoodsHelper goodsHelper;

    /**
     * Timer thread started when the fragment is shown; it is interrupted on hide and in onDestroy.
     */
    private Thread thread;
    private boolean isDefault = true;
    private Animation top2mid;//从上面中间
    Animation mid2top;//从中间到上面
    /**
     * Set true on pause, hide or a tap on the bar, so the pending slide-up posted by thread1 is
     * skipped.
     */
    boolean isStop=false;
    /**
     * Countdown thread for the notice bar; nothing interrupts it, so it always runs to its end.
     */
    private Thread thread1;
    /**
     * Written on the UI thread and read in the timer thread's loop, hence volatile; false ends the
     * loop after its current sleep.
     */
    volatile boolean doCount=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jfl, container,false);
        tv_increment= (TextView) rootView.findViewById(R.id.tv_increment);
        // The notice bar views have no injection annotations, so they are looked up by hand on the
        // freshly inflated root.
        rl_increment= (RelativeLayout) rootView.findViewById(R.id.rl_increment);

        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.jfl);
        btnRight.setVisibility(View.VISIBLE);
        btn_filter.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        Activity activity = getActivity();
        // In ChannelActivity the categories already come with the intent's Channel, so there is no
        // request or loading view, and the adapter is filled before it is attached.
        if (activity instanceof ChannelActivity) {
            loadingUI.setVisibility(View.GONE);
            // Assumes the intent carries a Channel under "channel"; if it is absent, channel is
            // null and the next line throws.
            Channel channel = activity.getIntent().getParcelableExtra("channel");
            tvTitle.setText(channel.getTitle());
            goodsFragmentAdapter = new GoodsFragmentAdapter(getChildFragmentManager(), channel.getChannelId(), channel.isJfl());
            goodsFragmentAdapter.refresh(channel.getCategorys());
            viewpager.setAdapter(goodsFragmentAdapter);
            tabs.setViewPager(viewpager);
            // A limit equal to the page count keeps every page created, so switching tabs never
            // rebuilds one.
            viewpager.setOffscreenPageLimit(goodsFragmentAdapter.getCount());
            closeLoadingDialog();
        } else {
            btnBack.setVisibility(View.INVISIBLE);
            // Starts empty; tabs appear once handleChannelJson refreshes the adapter.
            goodsFragmentAdapter = new GoodsFragmentAdapter(getChildFragmentManager(), 1, true);
            viewpager.setAdapter(goodsFragmentAdapter);
            tabs.setViewPager(viewpager);

            // The loading view's retry calls onRefreshTry, which repeats getJFLClassify.
            loadingUI.setOnLoadingRefresh(this);
            getJFLClassify();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps events from reaching a paused
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isStop=true;
        // This only drops the reference. A running countdown still finishes, and the isStop set
        // above stops its slide-up.
        if(thread1!=null){
            thread1=null;
        }
        // Null when the view was never created.
        if(rl_increment!=null){
            rl_increment.clearAnimation();
            rl_increment.setVisibility(View.GONE);
        }
        EventBus.getDefault().unregister(this);
    }

    private void getJFLClassify() {
        // A cached reply wins over the network, so once cached the menu is not requested again on
        // this path.
        String jsonInfo = (String) SharedPrefsUtils.getValue(getActivity(), "jfl_channel", "");
        if (!StringUtils.isEmpty(jsonInfo)) {
            handleChannelJson(jsonInfo);
        } else {
            // The reply is routed to the method named by the string, so that name and
            // onGoodsChannel must stay in step.
            HomeApi.getChannelMenu(getActivity(), CHANNEL_ID, getHttpResponseHandler(this, "onGoodsChannel"));
        }
    }

    /**
     * A failed reply shows the failure state only when no categories are loaded yet, so existing
     * tabs stay usable.
     */
    public void onGoodsChannel(String json, Integer code) {
        if (code == HttpURLConnection.HTTP_OK) {
            handleChannelJson(json);
        } else if (categorysList.isEmpty()) {
            loadingUI.loadingResult("fail");
        }
    }

    /**
     * Cached and fresh JSON take the same path. The cache is written only when the reply parses
     * with the OK code and non-null data, so a bad reply never replaces it.
     */
    private void handleChannelJson(String json) {
        Result<Channel> result = handleRequestSuccess(json, new TypeReference<Result<Channel>>() {});
        if (Result.OK_CODE == result.getCode()) {
            loadingUI.loadingResult("ok");
            Channel channel = result.getData();
            if (channel != null) {
                SharedPrefsUtils.putValue(getActivity(), "jfl_channel", json);
                categorysList = channel.getCategorys();
                goodsFragmentAdapter.refresh(categorysList);
                // The tab strip is told after the adapter changes so it draws the new tab set.
                tabs.notifyDataSetChanged();
                viewpager.setOffscreenPageLimit(goodsFragmentAdapter.getCount());
            }
        } else {
            if (categorysList.isEmpty()) {
                loadingUI.loadingResult("fail");
            }
        }
    }
    @Subscribe
    public void onEvent(EventInfo info) {
        if (EventInfo.EVENT_CHANNEL_GOODS_BUY == info.getEventId()) {
            // Buy events carry the IndexGoods as their value.
            onBuy((IndexGoods) info.getValue());
        }
        // The notice bar is shown only while this fragment is visible and hosted by MainActivity.
        if(EventInfo.INCREMENT2==info.getEventId()&&getUserVisibleHint()){
            if(getActivity() instanceof MainActivity) {
                isStop = false;
                final Increment increment1 = (Increment) info.getValue();
                rl_increment.setVisibility(View.VISIBLE);
                rl_increment.setClickable(true);
                tv_increment.setText(Html.fromHtml(increment1.getText()));
                rl_increment.setAlpha(increment1.getOpacity());
                // Counted in seconds: the countdown sleeps 1000 ms per step, so 5 gives about 5 s
                // before the bar slides up.
                final int interval = increment1.getInterval();
                int[] bgColor = increment1.getBgColor();
                // Builds a hex colour, two lowercase digits per entry. For example [255, 0, 128]
                // gives "#ff0080", and four entries give the #aarrggbb form that Color.parseColor
                // also accepts; other lengths make parseColor throw.
                String string = "#";
                if (bgColor != null) {
                    for (int i = 0; i < bgColor.length; i++) {
                        string += String.format("%02x", bgColor[i]);
                    }
                    rl_increment.setBackgroundColor(Color.parseColor(string));
                }
                top2mid = AnimationUtils.loadAnimation(getActivity(), R.anim.account_status_height3);
                rl_increment.setAnimation(top2mid);
                // The activity is captured now, since getActivity may return null by the time the
                // countdown ends.
                final Activity host = getActivity();
                thread1 = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // An interrupt only prints the trace and the loop goes on.
                        for (int i = 0; i < interval; i++) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked on the UI thread at the end, so a pause, hide or tap
                                // during the countdown leaves the bar alone.
                                if (!isStop) {
                                    mid2top = AnimationUtils.loadAnimation(host, R.anim.account_status_height2);
                                    rl_increment.clearAnimation();
                                    rl_increment.setAnimation(mid2top);
                                    // Once sliding up, the bar stops taking taps.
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



    public void onBuy(IndexGoods item) {
        // Created lazily and then reused, so onActivityResult can read back the goods of the last
        // buy.
        if (goodsHelper == null)
            goodsHelper = new GoodsHelper(getActivity(), this);
        goodsHelper.dealGoodsBuy(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Matches the login started in onDealGoodsGoLogin; after a successful login the
                // same goods are bought again.
                case 20:
                    //如果登录成功，则调到购买接口,注意防止多重登录操作
                    if (LQApplication.isLoggedIn() && goodsHelper!=null) {
                        onBuy(goodsHelper.getGoods());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
        // The reply goes to the method named "onBuy", and its (String, Integer) overload closes
        // this dialog.
        showLoadingDailog();
        HomeApi.buyItem(getActivity(), buyWhat, goodsId, needFan, goodsHelper.getAppJumpFrom(),getHttpResponseHandler(this, "onBuy"));
    }

    @Override
    public void onDealGoodsGoLogin() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 20);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops both the notice bar and the timer; showing restarts the timer from scratch.
        if (hidden) {
            isStop=true;
            doCount=false;
            if (thread != null) {
                thread.interrupt();
            }
            rl_increment.clearAnimation();
            rl_increment.setVisibility(View.GONE);
        } else {
            // The old timer is interrupted before doCount is raised again, so it leaves its loop
            // through the interrupt's break rather than by the flag.
            isStop=true;
            if (thread != null) {
                thread.interrupt();
            }
            doCount=true;
            thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    while (doCount) {
                        try {
                            // 15 * 60 * 1000 ms is 15 minutes, so the first post comes 15 minutes
                            // after the fragment is shown.
                            Thread.sleep(15 * 60 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Unlike the countdown thread, this loop ends on interrupt.
                            break;
                        }
                        EventInfo.postEvent(EventInfo.INCREMENT_JFL, null);
                    }
                }
            });
            thread.start();
        }
    }
    public void onBuy(String json, Integer code) {
        // Closes the dialog opened in onDealGoodsBuy; with no helper the reply is dropped.
        closeLoadingDialog();
        if (goodsHelper != null) {
            goodsHelper.onBuyDeal(json, code);
        }
    }

    @OnClick({R.id.btn_right, R.id.btn_back, R.id.rl_increment})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRight:
                startActivity(new Intent(getActivity(), SearchInSiteActivity.class));
                break;
            case R.id.btnBack:
                ((BaseActivity) getActivity()).close();
                break;
            case R.id.rl_increment:
                // A tap hides the bar, cancels its pending slide-up and posts INCREMENT_FRESH_2.
                isStop=true;
                rl_increment.clearAnimation();
                rl_increment.setVisibility(View.GONE);
                EventInfo.postEvent(EventInfo.INCREMENT_FRESH_2, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Ends the 15-minute timer; thread1 is not touched here.
        doCount=false;
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onRefreshTry() {
        // Repeats the cache-or-network lookup.
        getJFLClassify();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
