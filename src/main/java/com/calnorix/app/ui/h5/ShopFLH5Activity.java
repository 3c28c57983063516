/*
 * Shop rebate web page. init shows a per-shop tip until it is dismissed for good, requests the
 * rebate rule when an intro URL is passed, and loads the start URL. The web client then injects a
 * page-specific script. The response handler fills fanliRule, js, helpUrl, mallDialog and thread,
 * which the web client, the click handler and safeClose read. Closing goes through safeClose,
 * which dismisses the dialog first; onDestroy sets isStop so the dialog loop thread exits.
 */
package com.calnorix.app.ui.h5;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.index.FanliRule;
import com.calnorix.app.bean.index.FanliRule.LqAnalyzerBean;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.MallDialog;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.util.List;

public class ShopFLH5Activity extends BaseH5Activity {

    /**
     * Volatile because the dialog loop thread reads it while onDestroy writes it on the UI thread.
     */
    volatile boolean isStop = false;
    private String fanUrl;
    Thread thread;


    String helpUrl;
    private String intro;
    FanliRule fanliRule;

    /**
     * Pairs of a page URL fragment and the script URL to fetch for it; null until the rule
     * response brings analyzer entries.
     */
    List<FanliRule.LqAnalyzerBean> js;

    MallDialog mallDialog;

    /**
     * Count of handled page finishes; only the first one triggers script injection.
     */
    int pageFinish = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        intent = getIntent();
        // The "intro" extra carries the URL later passed to initFan for the rule request.
        fanUrl = intent.getStringExtra("intro");

        // Example: shopId 12 gives "shopback_tip12"; a missing extra gives "shopback_tip0", which
        // all such launches share.
        String key = "shopback_tip" + intent.getIntExtra("shopId", 0);
        boolean isShowFanLi = (boolean) SharedPrefsUtils.getValue(this, key, false);
        if (!isShowFanLi) {
            showShopFanLiTip(key);
        }

        addToken();

        // The rule request is started before the page loads; the web client injects a script only
        // if js is already set at the first page finish.
        if (!TextUtils.isEmpty(fanUrl)) {
            initFan(fanUrl);
            fanUrl = "";
        }

        initWebView();

    }


    /**
     * 初始化返利
     *
     * @param url
     */
    private void initFan(String url) {

        HomeApi.requestByUrl(this, url, new ShopFLH5Activity$1(this));
    }

    @Override
    protected void initWebView() {

        super.initWebView();

        realWv.setWebChromeClient(new BaseH5Activity.BaseMyWebChromeClient());

        realWv.setWebViewClient(new ShopFLH5Activity$myWebviewClient(this));

        loadInitUrl();
    }

    /**
     * 显示店铺返利提示框
     */
    private void showShopFanLiTip(final String key) {
        if (!isFinishing()) {
            // Falls back to a string resource when intro is empty.
            DialogBuilder.showDialog(this, StringUtils.isEmpty(intro) ? getString(2131296593) : intro, "不再提醒", "确定", DialogAnimation.SlideBottom, new ShopFLH5Activity$2(this, key));
        }
    }

    protected boolean isValidContext(ShopFLH5Activity ctx) {
        // isDestroyed exists only from API 17, so on older versions every context counts as valid.
        return Build.VERSION.SDK_INT < 17 || (!ctx.isFinishing() && !ctx.isDestroyed());
    }

    private void goBack() {
        if (realWv.canGoBack()) {
            realWv.goBack();
        } else {
            safeClose();
        }
    }


    @OnClick({R.id.btnBack, R.id.btnClose, R.id.btnRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:

                goBack();
                break;

            case R.id.btnClose:
                safeClose();
                break;

            case R.id.btnRight:

                // Opens the help URL taken from the rebate rule; it stays null if no rule response
                // has set it.
                openNewsWebShowActivity(helpUrl, 2);
                break;

            default:
                break;
        }
    }

    /**
     * Dismisses the rebate dialog before closing so it is not left attached to a finishing window.
     */
    private void safeClose() {
        closeLoadingDialog();
        if (mallDialog != null) {
            // 当前页面已不存在时，不做Dialog的dismiss操作
            if (isValidContext(this)) {
                mallDialog.dismiss();
            }
            mallDialog = null;
        }

        // Only the reference is dropped; the loop thread exits by itself once isStop is set or the
        // activity is finishing.
        if (thread != null) {
            thread = null;
        }

        close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed so that goBack decides between stepping back in history and
        // safeClose.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loop thread notices this at its next check, after at most about two seconds of
        // sleeping.
        isStop = true;
    }
}
