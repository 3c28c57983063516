package com.calnorix.app.ui.h5;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.FanliRule;
import com.calnorix.app.ui.custom.MallDialog;
import com.ys.androidutils.StringUtils;

public class GoodsBuyH5Activity extends BaseGoodsBuyH5Activity {

    private FanliRule fanliRule;
    private boolean isStop = false;
    private MallDialog mallDialog;
    private Thread thread;

    /**
     * Reads the goods parameters from the launching Intent; missing extras leave itemId and
     * eventId at 0 and the URLs null.
     */
    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        realWv.setOnTouchListener(new OnMyTouchListener(llFanliTip2));
        intent = getIntent();
        if (intent != null) {
            itemId = intent.getIntExtra("itemId", 0);
            eventId = intent.getLongExtra("eventId", 0);
            fanUrl = intent.getStringExtra("fanURL");
            couponUrl = intent.getStringExtra("couponUrl");
            barUrl = intent.getStringExtra("barUrl");
            initShare(intent);
            initWebView();


        }
    }

    @Override
    protected void initWebView() {
        super.initWebView();
    }


    /**
     * Dismisses the mall dialog only while the context is still valid, clears the URL and tears
     * down the WebView, ignoring any exception, before the base onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        isStop = true;
        closeLoadingDialog();

        if (mallDialog != null) {
            if (isValidContext(this)) {
                mallDialog.dismiss();
            }

            mallDialog = null;
        }
        if (thread1 != null) {
            thread1 = null;
        }
        fanUrl = "";
        try {
            realWv.stopLoading();
            if (realWv != null) {
                flWeb.removeView(wv);
                wv.removeAllViews();
                realWv.destroy();

            }
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ivGoodsBuyH5Back, R.id.ivGoodsBuyH5Close,
            R.id.ivGoodsBuyH5More, R.id.sbQuan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                goBack();
                break;
            // Same cleanup as onDestroy except the WebView teardown, then close().
            case R.id.btnClose:

                if (realWv != null) {
                }
                if (mallDialog != null) {
                    if (isValidContext(this)) {
                        mallDialog.dismiss();
                    }
                    mallDialog = null;
                }
                if (thread1 != null) {
                    thread1 = null;
                }
                fanUrl = "";

                close();

                break;

            case R.id.btnRight:
                if (shareInfo!=null&&shareInfo.size()>0) {
                    showGoodsSharePanel(shareInfo);
                }
                break;

            case R.id.sbQuan:
                //点击领券
                tvCoupon.setText("收起优惠券");
                ivCoupon.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(couponUrl)) {
                    tvCoupon.setVisibility(View.VISIBLE);
                    // A new dialog is built on every click because the previous one destroys its
                    // WebView on dismiss.
                    couponDialog = new CouponDialog(this, tvCoupon, ivCoupon);
                    couponDialog.show(couponUrl);
                }
                break;


        }
    }


}
