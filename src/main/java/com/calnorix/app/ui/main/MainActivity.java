/*
 * Hosts the app's bottom-tab screen, where a radio-button bar picks which fragment fills a single
 * container. changeFragment creates each fragment on first use, hides the previous one, and
 * records the choice in currentTag. init picks the first tab from an intent extra, saved state or
 * a default, then starts the float button, sign reminder, version check, any pending Traget jump
 * and any liquapp deep link. onResume refreshes the trade badge, the invitation dialog and a
 * once-per-day startup call. jump dispatches a Traget by its target code and sends the user
 * through login first when needed, replaying the jump in onActivityResult.
 */
package com.calnorix.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SystemApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.AppManager;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.UpdateDialogHelper;
import com.calnorix.app.bean.common.AppVersion;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.QuCommand;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Trade;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.bean.user.GodChosen;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseFragmentActivity;
import com.calnorix.app.ui.backtools.BackToolsFragment;
import com.calnorix.app.ui.backtools.ShopBackFragment;
import com.calnorix.app.ui.backtools.TaoBaoBackFragment;
import com.calnorix.app.ui.backtools.TaoBaoJDFLFragment;
import com.calnorix.app.ui.benifit.BenifitFragment;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.custom.ScrollTouchListener2;
import com.calnorix.app.ui.h5.BaseH5Activity;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.index.GoodsHelper;
import com.calnorix.app.ui.index.IndexFragment;
import com.calnorix.app.ui.index.NewS8SearchActivity;
import com.calnorix.app.ui.index.SearchInSiteActivity;
import com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity;
import com.calnorix.app.ui.index.brand.BrandFanLiActivity;
import com.calnorix.app.ui.index.brand.ZCActivity;
import com.calnorix.app.ui.jfl.GoodsListFragment;
import com.calnorix.app.ui.jfl.JFLFragment;
import com.calnorix.app.ui.mine.InviteWechatFragmentDialog;
import com.calnorix.app.ui.mine.MineFragment;
import com.calnorix.app.ui.mine.myfanli.MyFanLiActivity;
import com.calnorix.app.ui.sign.SignGetMoneyActivity;
import com.calnorix.app.ui.sign.SignHelper;
import com.calnorix.app.ui.user.LoginActivity;
import com.calnorix.app.ui.user.LoginFragment;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.TimeUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.yx.android.httpframework.HttpResponseHandler;
import org.yx.android.httpframework.JsonParser;

import com.alibaba.fastjson.TypeReference;

public class MainActivity extends BaseFragmentActivity implements ScrollTouchListener2.OnScrollListener {
    /**
     * The tag constants are switch keys for changeFragment, and their decimal strings are the
     * FragmentManager tags. They can also arrive through the "fragment" intent extra or as the
     * jump id of Traget target 4.
     */
    public static final int INDEX_FRAGMENT_TAG = 1;
    public static final int JFL_FRAGMENT_TAG = 2;
    public static final int BACK_TOOLS_FRAGMENT_TAG = 3;
    public static final int MINE_FRAGMENT_FRAGMENT_TAG = 5;
    public static final int LOGIN_REGISTER_FRAGMENT_TAG = 6;
    public static final int BENIFIT_FRAGMENT_TAG = 9;


    @InjectView(R.id.rb_index)
    RadioButton rbIndex;
    @InjectView(R.id.rb_jfl)
    RadioButton rbJfl;
    @InjectView(R.id.rb_taobao_back)
    RadioButton rbTaobaoBack;
    @InjectView(R.id.rb_shop_back)
    RadioButton rbShopBack;
    @InjectView(R.id.rb_mine)
    RadioButton rbMine;
    @InjectView(R.id.ll_slide_menu)
    LinearLayout llSlideMenu;
    @InjectView(R.id.btn_go_top)
    ImageButton btnGoTop;
    @InjectView(R.id.btn_search_in_site)
    ImageButton btnSearchInSite;
    @InjectView(R.id.ll_guide)
    RelativeLayout ll_guide;

    private FloatButtonHelper floatButtonHelper;
    private IndexFragment indexFragment;
    private JFLFragment jflFragment;
    private BackToolsFragment backToolsFragment;
    private TaoBaoJDFLFragment taoBaoBackFragment;
    private GoodsListFragment goodsListFragment;
    private BenifitFragment benifitFragment;
    private TaoBaoBackFragment backTools;
    private LoginFragment loginFragment;
    private ShopBackFragment shopBackFragment;
    MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private AbsListView absListView;
    /**
     * This flag mirrors the stored "setmeng" preference; when it is true the guide overlay stays
     * hidden.
     */
    private Boolean setmeng = false;
    /**
     * The value is 0 or 1; jump cases 4 and 14 set it, and it is posted with EVENT_JD_S8 whenever
     * the back-tools tab is opened.
     */
    private int taobaoFanLiTab = 0;

    public IndexFragment getIndexFragment() {
        return indexFragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    private Fragment currentFragment;
    /**
     * A value of 0 means no tab has been shown yet. changeFragment does nothing when asked for the
     * tag already stored here.
     */
    private int currentTag;

    public int getCurrentTag() {
        return currentTag;
    }

    /**
     * This holds the time of the last back press that only showed the exit toast; a second press
     * within 2000 ms of it exits.
     */
    private long exitTime;
    private static MainActivity mainActivity;

    public MainActivity() {
        mainActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points at this instance, so a newer MainActivity
        // that has already replaced it is not wiped when an older one is destroyed.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    public int getTaobaoFanLiTab(){
        return taobaoFanLiTab;
    }

    @Override
    protected void onPreInject() {
        // init and changeFragment use the bound views such as ll_guide and llSlideMenu, so the
        // layout has to be set first.
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The default false applies when the preference has never been written, so the guide shows
        // until iv_guide is tapped.
        setmeng = (Boolean) SharedPrefsUtils.getValue(this,"setmeng",false);
        if(setmeng){
            ll_guide.setVisibility(View.GONE);
        }else{
            ll_guide.setVisibility(View.VISIBLE);
        }

        AppManager.isForeground = true;
        currentTag = 0;
        Intent intent = getIntent();
        // The value -1 means no "fragment" extra was sent.
        int fragmentTag = intent.getIntExtra("fragment", -1);
        if (fragmentTag == -1) {
            if (savedInstanceState != null) {
                FragmentManager fm = getSupportFragmentManager();
                // getInt yields 0 when the bundle has no "currentTag".
                // changeFragment(INDEX_FRAGMENT_TAG) below then only acts if the stored value
                // differs from 1.
                currentTag = savedInstanceState.getInt("currentTag");
                fragmentManager = getSupportFragmentManager();
                // The references are dropped so that changeFragment builds new fragment instances
                // rather than showing objects from before the recreation.
                indexFragment = null;
                taoBaoBackFragment = null;
                benifitFragment = null;
                mineFragment = null;
                Logger.d("MainActivity>>savedInstanceState currentTag = " + currentTag, new Object[0]);
                changeFragment(INDEX_FRAGMENT_TAG, false);
            } else {
                initFragment();
            }
        } else {
            fragmentManager = getSupportFragmentManager();
            // Because currentTag was reset to 0, any requested tag other than 0 goes through
            // changeFragment.
            changeFragment(fragmentTag, false);
        }

        //显示浮动按钮
        floatButtonHelper = new FloatButtonHelper();
        // onResume shows the float button and onPause closes it. The service stays bound until the
        // double back press exits.
        floatButtonHelper.bindFloatService(this);
        //签到提醒
        SignHelper.startAlarmService(this);
        //检查版本更新
        SystemApi.getVersion(this, StringUtils.getVersionName(this), getHttpResponseHandler(this, "onCheckUpdate"));
        jumpActivity();

        // deal with URI from the custom scheme
        if (TextUtils.equals(intent.getScheme(), "liquapp")) {
            String uristring = intent.getData().toString();
            String url_data = Uri.parse("http://" + uristring).getQueryParameter("url");
            String t_data = Uri.parse("http://" + uristring).getQueryParameter("t");
            // A missing "t" is mapped to "" because switching on a null String throws. Values
            // outside 1 to 5 open nothing, and "3" and "5" behave the same.
            switch (t_data == null ? "" : t_data) {
                case "1": {
                    openNewsWebShowActivity(url_data, BaseH5Activity.WebViewType.TABAO_WEBVIEW);
                    break;
                }
                case "2": {
                    openNewsWebShowActivity(url_data, BaseH5Activity.WebViewType.JS_WEBVIEW);
                    break;
                }
                case "3": {
                    openNewsWebShowActivity(url_data, BaseH5Activity.WebViewType.EMPTY_WEBVIEW);
                    break;
                }
                case "4": {
                    openNewsWebShowActivity(url_data, BaseH5Activity.WebViewType.SHOP_WEBVIEW);
                    break;
                }
                case "5": {
                    openNewsWebShowActivity(url_data, BaseH5Activity.WebViewType.EMPTY_WEBVIEW);
                    break;
                }
            }
        }

    }

    // 根据类型打开对应的网页界面
    private void openNewsWebShowActivity(String url, int type) {
        // JS_WEBVIEW and EMPTY_WEBVIEW both open H5WebShowActivity. Only the taobao type adds the
        // matchPID=false extra.
        Intent intent = null;
        switch (type) {
            case BaseH5Activity.WebViewType.TABAO_WEBVIEW: {
                intent = new Intent(this, GoodsBuyH5Activity.class);
                intent.putExtra("matchPID", false); // 不匹配pid
                break;
            }
            case BaseH5Activity.WebViewType.JS_WEBVIEW:
            case BaseH5Activity.WebViewType.EMPTY_WEBVIEW: {
                intent = new Intent(this, H5WebShowActivity.class);
                break;
            }
            case BaseH5Activity.WebViewType.SHOP_WEBVIEW:
                intent = new Intent(this, ShopFLH5Activity.class);
                break;
        }
        if (intent != null) {
            intent.putExtra("url", url);
        }
        startActivity(intent);
    }

    /**
     * The last target passed to jump is kept here so it can be replayed once the login started
     * with request code 2 returns OK.
     */
    private Traget traget;


    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        judgeTrade();
        floatButtonHelper.showFloatBtn();
        godChosen();
        getDate();
        // Login state may have changed while the activity was away. A user who was on the login
        // tab and is now logged in moves to the Mine tab, and the reverse also happens.
        if (rbMine.isChecked()) {
            if (LQApplication.isLoggedIn()) {
                changeFragment(MINE_FRAGMENT_FRAGMENT_TAG, true);
            } else {
                changeFragment(LOGIN_REGISTER_FRAGMENT_TAG, true);
            }
        }

    }

    //    日期或用户变化时请求一次启动接口
    private void getDate() {
        // The startup call is made at most once per calendar day per uid. The day is formatted as
        // yyyy-MM-dd and compared with the "TIME" preference, and the uid with "start_id".
        String time = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        String timepre = (String) SharedPrefsUtils.getValue(this, "TIME", "");
        String start_id = (String) SharedPrefsUtils.getValue(this, "start_id", "");
        String uid = LQApplication.getUid();
        if (!(TextUtils.equals(time, timepre) && TextUtils.equals(start_id, uid))) {
            // Nothing is stored while logged out, so the check repeats on every resume until a
            // login. Both stamps are written before the request is sent, so a failed request is
            // not retried that day for that user.
            if (LQApplication.isLoggedIn()) {
                SharedPrefsUtils.putValue(this, "TIME", time);
                SharedPrefsUtils.putValue(this, "start_id", uid);
                HomeApi.getAppStartup(this, new HttpResponseHandler() {
                    // The startup response body is not read.
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        super.onFailure(i, headers, bytes, throwable);
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        floatButtonHelper.closeFloatBtn();
    }

    private void jumpActivity() {
        Intent intent = getIntent();
        Traget mtarget = (Traget) intent.getSerializableExtra("traget");
        if (mtarget != null) {
            jump(mtarget);
        }
    }

    public void jump(Traget traget) {
        this.traget = traget;
        // When the target needs login and the user is logged out, LoginActivity starts with
        // request code 2, and the saved traget is dispatched after a RESULT_OK.
        if (traget.isLogin() && !LQApplication.isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 2);
        } else {
            // Each case maps a target code to a screen. Cases 1 and 5 go through indexFragment,
            // which exists only after the index tab has been shown once.
            switch (traget.getTarget()) {
                case 1: {
                    //首页 一级分类
                    int categoryId = traget.getJumpId();
                    selectIndexCategorys(categoryId);
                    break;
                }
                case 2: {
                    //品牌详情
                    Intent intent = new Intent(this, ZCActivity.class);
                    intent.putExtra("zcId", traget.getJumpId());
                    startActivity(intent);
                    break;
                }
                case 3: {
                    // A jump id of 1 opens the H5 url in GoodsBuyH5Activity, and any other id goes
                    // through UIHelper.showH5.
                    if (traget.getJumpId() == 1) {
                        Intent intent = new Intent(this, GoodsBuyH5Activity.class);
                        intent.putExtra("url", traget.getH5Url());
                        startActivity(intent);
                    } else {
                        UIHelper.showH5(this, traget.getH5Url());
                    }
                    break;
                }
                case 4: {
                    //切换底部模块
                    taobaoFanLiTab = 0;
                    changeFragment(traget.getJumpId(), true);
                    break;
                }
                case 5: {
                    //jump到次级分类
                    indexFragment.getChannelList(traget.getJumpId());
                    break;
                }

                case 6:
                case 7: {
                    //商品详情
                    Intent intent = new Intent(this, TaoBaoGoodsNewDetailActivity.class);
                    intent.putExtra("goodsId", traget.getJumpId());
                    intent.putExtra("isAct",traget.isAct());
                    intent.putExtra("jumpFrom",traget.getJumpFrom());
                    startActivity(intent);
                    break;
                }
                case 8: {
                    //我的返利
                    Intent intent_myfl = new Intent(this, MyFanLiActivity.class);
                    startActivity(intent_myfl);
                    break;
                }
                case 9: {
                    //签到
                    Intent intent_sign = new Intent(this, SignGetMoneyActivity.class);
                    startActivity(intent_sign);
                    break;
                }
                case 10: {
                    //品牌会场列表
                    Intent intent = new Intent(this, BrandFanLiActivity.class);
                    startActivity(intent);
                    break;
                }
                case 11: {
                    if (LQApplication.isLoggedIn()){
                        Intent intent_myfl = new Intent(this, MyFanLiActivity.class);
                        startActivity(intent_myfl);
                    }else{
                        // Unlike the login check at the top of jump, this case shows the login tab
                        // in place instead of starting LoginActivity.
                        changeFragment(LOGIN_REGISTER_FRAGMENT_TAG,false);
                    }
                    break;
                }
                case 12: {
                    GoodsHelper.jumpMallGoodsDetail(this, traget);
                    break;
                }
                case 13: {
                    Intent intent = new Intent(this, NewS8SearchActivity.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                    break;
                }
                case 14: {
                    // The value 1 is stored before the tab switch so a later back-tools switch
                    // posts it, and EVENT_SCFL is posted with 1 right away.
                    taobaoFanLiTab = 1;
                    changeFragment(BENIFIT_FRAGMENT_TAG, false);
                    EventInfo.postEvent(EventInfo.EVENT_SCFL, 1);
                    break;
                }
            }
        }
    }

    /**
     * 检查更新接口回调
     */
    public void onCheckUpdate(String result, Integer statusCode) {
        // The update dialog is offered only when the HTTP status is 200 and the parsed Result
        // carries OK_CODE.
        if (statusCode == HttpStatus.SC_OK) {
            Result<AppVersion> appVersion = JsonParser.parse(result, new TypeReference<Result<AppVersion>>() {
            });
            if (Result.OK_CODE == appVersion.getCode()) {
                UpdateDialogHelper.checkUpdate(this, appVersion.getData());
            }
        }
    }

    /**
     * The invitation data is cached per user under "godChosen" plus the uid. It is fetched only
     * when no cached copy exists and the user is marked as chosen. A fetched object is marked
     * shown and cached before its dialog opens.
     */
    public void godChosen() {
        User user = LQApplication.getUser();
        if (user != null) {
//            获取本地缓存
            GodChosen godChosen = (GodChosen) CacheUtils.loadObject(this, "godChosen" + LQApplication.getUid());
            if (godChosen == null) {
                if (user.isBeChosen()) {
                    UserApi.getGodChosen(this, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            Result<GodChosen> result = handleRequestSuccess(new String(bytes), new TypeReference<Result<GodChosen>>() {
                            });
                            if (Result.OK_CODE == result.getCode()) {
                                GodChosen mgodChosen = result.getData();
                                if (mgodChosen != null) {
                                    mgodChosen.setShowed(true);
                                    mgodChosen.saveDownDate();
                                    CacheUtils.saveObject(MainActivity.this, mgodChosen, "godChosen" + LQApplication.getUid());
                                    if (mineFragment != null) {
                                        mineFragment.showGodChosen(mgodChosen);
                                    }
                                    InviteWechatFragmentDialog.newInstance(mgodChosen).show(getSupportFragmentManager(), "InviteWechatFragmentDialog");
                                }
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                        }
                    });
                }

            } else {
                // This branch only reads the cached shown flag. It does not change it.
                if (!godChosen.isShowed()) {
                    InviteWechatFragmentDialog.newInstance(godChosen).show(getSupportFragmentManager(), "InviteWechatFragmentDialog");
                }
                if (mineFragment != null) {
                    mineFragment.showGodChosen(godChosen);
                }
            }
        }
    }

    /**
     * A cached "trade" object switches the Mine tab to its highlighted icon and shows the rebate
     * dot. If the trade has a remark, a dialog also appears.
     */
    private void judgeTrade() {
        Trade trade2 = (Trade) CacheUtils.loadObject(this, "trade");
        if (trade2 != null) {
            rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_5_pre, 0, 0);
            setMyFanLiDot(View.VISIBLE);
            String tradeRemark = trade2.getRemark();
            if (!StringUtils.isEmpty(tradeRemark)) {
                DialogBuilder.showDialog(this, tradeRemark,
                        "忽略", "马上查看", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                            @Override
                            public void onLeftClick() {
                                //重置缓存
                                CacheUtils.saveObject(MainActivity.this, null, "trade");
                            }

                            @Override
                            public void onRightClick() {
                                //跳转我的返利
                                Intent intent = new Intent(MainActivity.this, MyFanLiActivity.class);
                                startActivity(intent);
                            }
                        });
            } else {
                // When the trade has an empty remark, the dot and the plain icon are restored even
                // though the trade is still cached.
                setMyFanLiDot(View.GONE);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_5, 0, 0);
            }
        } else {
            setMyFanLiDot(View.GONE);
            rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_5, 0, 0);
        }
    }

    /**
     * The call does nothing until the Mine fragment has been created.
     */
    private void setMyFanLiDot(int vis) {
        if (mineFragment != null)
            mineFragment.setMyFanLiDot(vis);
    }

    /**
     * 主要功能是初始化第一个fragment
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        changeFragment(INDEX_FRAGMENT_TAG, false);
    }


    /**
     * Dropping the reference makes the next switch to the Mine tab add a new MineFragment.
     * currentTag is left unchanged.
     */
    public void removeMineFragment() {
        if (mineFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(mineFragment);
            fragmentTransaction.commit();
            mineFragment = null;
        }
    }

    public void removeLoginRegisterFragment() {
        if (loginFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(loginFragment);
            fragmentTransaction.commit();
            loginFragment = null;
        }
    }

    /**
     * Callers pass one of the tag constants. A request for the current tag does nothing, so
     * showing the same tab twice costs nothing. The previous fragment is hidden, not removed, so
     * its state survives tab switches.
     */
    public void changeFragment(int fragmentType, boolean isAnmi) {
        if (currentTag != fragmentType) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if(fragmentType == INDEX_FRAGMENT_TAG){
                // The slide menu is shown only on the index tab, and showSlideMenu and
                // hideSlideMenu also check for that tab.
                llSlideMenu.setVisibility(View.VISIBLE);
            }else{
                llSlideMenu.setVisibility(View.GONE);
            }
            // currentTag is updated before the switch. The recursive call in the Mine case
            // therefore compares LOGIN with MINE and goes ahead.
            currentTag = fragmentType;
            switch (fragmentType) {
                case INDEX_FRAGMENT_TAG:
                    if (indexFragment == null) {
                        indexFragment = new IndexFragment();
                        // The fragment tag is the constant as text; for example, the index
                        // fragment is added under "1".
                        transaction.add(R.id.fl_main, indexFragment, INDEX_FRAGMENT_TAG + "");
                    } else {
                        transaction.show(indexFragment);
                    }
                    currentFragment = indexFragment;
                    rbIndex.setChecked(true);
                    break;
                case JFL_FRAGMENT_TAG:
                    if (jflFragment == null) {
                        jflFragment = new JFLFragment();
                        transaction.add(R.id.fl_main, jflFragment, JFL_FRAGMENT_TAG + "");
                    } else {
                        transaction.show(jflFragment);
                    }
                    currentFragment = jflFragment;
                    rbJfl.setChecked(true);
                    break;
                case BACK_TOOLS_FRAGMENT_TAG:
                    // The back-tools tab is rebuilt on every visit: the old instance is removed
                    // and a new one is added.
                    if (backTools != null) {
                        transaction.remove(backTools);
                    }
                    backTools = new TaoBaoBackFragment();
                    transaction.add(R.id.fl_main, backTools, BACK_TOOLS_FRAGMENT_TAG + "");
                    currentFragment = backTools;
                    rbTaobaoBack.setChecked(true);
                    EventInfo.postEvent(EventInfo.EVENT_JD_S8, taobaoFanLiTab);
                    break;
                case MINE_FRAGMENT_FRAGMENT_TAG:
                    // When the user is logged out, this transaction is never committed. The
                    // recursive call starts its own transaction, which hides currentFragment and
                    // shows the login fragment.
                    if (!LQApplication.isLoggedIn()) {
                        changeFragment(LOGIN_REGISTER_FRAGMENT_TAG, true);
                        return;
                    }
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.fl_main, mineFragment, MINE_FRAGMENT_FRAGMENT_TAG + "");
                    } else {
                        transaction.show(mineFragment);
                    }
                    currentFragment = mineFragment;
                    rbMine.setChecked(true);
                    break;
                case LOGIN_REGISTER_FRAGMENT_TAG:
                    if (loginFragment == null) {
                        loginFragment = new LoginFragment();
                        transaction.add(R.id.fl_main, loginFragment, LOGIN_REGISTER_FRAGMENT_TAG + "");
                    } else {
                        transaction.show(loginFragment);
                    }
                    currentFragment = loginFragment;
                    // Both the Mine and Login fragments check the same rbMine button.
                    rbMine.setChecked(true);
                    break;
                case BENIFIT_FRAGMENT_TAG:
                    if(benifitFragment == null){
                        benifitFragment = new BenifitFragment();
                        transaction.add(R.id.fl_main, benifitFragment, BENIFIT_FRAGMENT_TAG + "");
                    }else {
                        transaction.show(benifitFragment);
                    }
                    currentFragment = benifitFragment;
                    rbShopBack.setChecked(true);
                    break;
            }
            // commitAllowingStateLoss lets tab switches from onResume or jump go through even
            // after the instance state has been saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.rb_index, R.id.rb_jfl, R.id.rb_taobao_back, R.id.rb_shop_back, R.id.rb_mine, R.id.btn_search_in_site, R.id.btn_go_top,R.id.ll_guide,R.id.iv_guide})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_top:
                // The go-top button works only after a fragment has registered its list through
                // setAbsListView.
                if (absListView != null) {
                    absListView.setSelection(0);
                    hideSlideMenu();
                }
                break;
            case R.id.btn_search_in_site:
                Intent intent = new Intent(this, SearchInSiteActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_index:
                // Tapping the index tab while it is already shown resets the index pager to
                // position 1. The changeFragment call after it then does nothing.
                if (currentTag == INDEX_FRAGMENT_TAG) {
                    selectIndexCategorys(1);
                }
                changeFragment(INDEX_FRAGMENT_TAG, true);
                break;
            case R.id.rb_jfl:
                changeFragment(JFL_FRAGMENT_TAG, true);
                break;
            case R.id.rb_taobao_back:
                changeFragment(BACK_TOOLS_FRAGMENT_TAG, true);
                break;
            case R.id.rb_shop_back:
                changeFragment(BENIFIT_FRAGMENT_TAG, true);
                break;
            case R.id.rb_mine:
                if (LQApplication.isLoggedIn()) {
                    changeFragment(MINE_FRAGMENT_FRAGMENT_TAG, true);
                } else {
                    changeFragment(LOGIN_REGISTER_FRAGMENT_TAG, true);
                }
                break;
            case R.id.iv_guide: {
                ll_guide.setVisibility(View.GONE);
                SharedPrefsUtils.putValue(this, "setmeng", true);
                break;
            }
        }

    }


    /**
     * This stores the list that the go-top button scrolls to position 0.
     */
    public void setAbsListView(AbsListView listView) {
        this.absListView = listView;
    }


    @Override
    public void onScrollStateChanged(boolean canPullDownRefresh) {
    }

    /**
     * The call assumes indexFragment has already been created by a switch to the index tab.
     */
    public void selectIndexCategorys(int position) {
        indexFragment.setCurrentItem(position);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {     //如果是back
            // For example, a second press 1500 ms after the first exits, while one after 2500 ms
            // shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                RnToast.showToast(this, R.string.double_click_exit);
                exitTime = System.currentTimeMillis();
            } else {
                // Before exiting, click counts are uploaded and the float service is unbound.
                ClickCounter.getInstance().upload(this);
                floatButtonHelper.unFloatBindService();
                AppManager.getInstance().exitApp(MainActivity.this, 0);
            }
            // Returning true stops the default back handling, so the activity is never simply
            // finished by a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showSlideMenu() {

        // Both the visibility check and the tab check stop repeated scroll callbacks from
        // restarting the slide-in animation.
        if (btnGoTop.getVisibility() == View.INVISIBLE && currentTag == INDEX_FRAGMENT_TAG) {
            btnGoTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            btnGoTop.setVisibility(View.VISIBLE);
        }
    }

    public void hideSlideMenu() {
        if (btnGoTop.getVisibility() == View.VISIBLE && currentTag == INDEX_FRAGMENT_TAG) {
            btnGoTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            btnGoTop.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                jump(traget);
            } else if(requestCode == 25) {
                // Request code 25 replays a QuCommand cached under "fromqu". The cache is cleared
                // after goView, so each command runs only once.
                QuCommand command = (QuCommand) CacheUtils.loadObject(this, "fromqu");
                if(command != null){
                    goView(command);
                    CacheUtils.saveObject(this, null, "fromqu");
                }
            }
        }
        if (fragmentManager != null) {
        }
    }

    private void goView(QuCommand command){
        // Nothing happens unless the user is logged in. tt 1 opens goods detail, tt 2 and 3 both
        // open the tokenized H5 url, and tt 4 or any other value does nothing.
        if(command != null && LQApplication.isLoggedIn()){
            if(command.getTt() == 1){
                Intent intent = new Intent(this, TaoBaoGoodsNewDetailActivity.class);
                intent.putExtra("goodsId", command.getActionId());
                startActivity(intent);
            }else if(command.getTt() == 2){
                UIHelper.showH5(this, addToken(command.getActionUrl()));
            }else if(command.getTt() == 3){
                UIHelper.showH5(this, addToken(command.getActionUrl()));
            }else if(command.getTt() == 4){

            }
        }
    }

    protected String addToken(String url) {
        // Only the allowed host or one of its subdomains receives the auth token, and any other
        // host returns "". The token is joined with "&" when the url already has a "?" and with
        // "?" otherwise. "&v=" plus the version name is then always appended.
        String host = Uri.parse(url).getHost();
        if(host == null || !(host.equals("rebate.example") || host.endsWith(".rebate.example"))){
            return "";
        }
        String str_url = "";
        if (url.contains("?")) {
            str_url = url + "&authToken=" + LQApplication.getAuthToken();
        } else {
            str_url = url + "?authToken=" + LQApplication.getAuthToken();
        }
        return str_url + "&v=" + StringUtils.getVersionName(this);
    }

    /**
     * Both overrides are empty and do not call super, so nothing, including fragment state, goes
     * into the bundle. A restored launch therefore reads currentTag as 0.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
