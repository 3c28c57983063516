/*
 * Shows one task's page in a WebView, together with its forward and view rewards, and lets the
 * user share the page to the WechatMoments platform through ShareSDK. init reads the Task from the
 * launching intent, fills in the labels and loads the task's share URL. Tapping the bottom bar
 * shares at once when the user is logged in. Otherwise a dialog offers login, and a RESULT_OK
 * return from LoginActivity under request code 2 resumes the share. Only a completed share is
 * passed on to TaskApi.shareJob.
 */
package com.calnorix.app.ui.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.moments.WechatMoments.ShareParams;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.TaskApi;
import com.calnorix.app.bean.sign.Task;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.util.HashMap;

public class TaskDetailActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_forwad)
    TextView tvForwad;
    @InjectView(R.id.btn_forward)
    TextView btnForward;
    @InjectView(R.id.tv_view)
    TextView tvView;
    @InjectView(R.id.wv)
    WebView wv;
    @InjectView(R.id.pb)
    ProgressBar pb;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    Task task;

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_task_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The launching intent must carry a Task parcelable under the key task, because every
        // later step reads from this object.
        task = (Task) getIntent().getParcelableExtra("task");
        tvTitle.setText(task.getTitle());
        tvForwad.setText("转发奖励：" + task.getForwardQubi() + "趣币");
        tvView.setText("浏览奖励：" + task.getViewQubi() + "趣币");
        // When the over-qubi count is zero or less, the bottom bar switches to its over style and
        // the button text changes. The bar stays clickable, so sharing still works.
        if (task.getOverQubi() <= 0) {
            llBottom.setBackgroundResource(R.drawable.sign_task_selector_over);
            btnForward.setText("友情转发");
        }
        // The WebView is configured before loading, so the first page already runs with
        // JavaScript, DOM storage and no cache.
        initWebView();
        wv.loadUrl(task.getShareUrl());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);// 开启Javascript
        ws.setDomStorageEnabled(true);//DOM Storage
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
                // new load after a finished one, at progress 30 for example, brings the bar back
                // at 30.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() == View.GONE)
                        pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class has run its own teardown.
        wv.destroy();
    }

    @OnClick({R.id.ib_close, R.id.ll_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.ll_bottom:
                if (!LQApplication.isLoggedIn()) {
                    DialogBuilder.showDialog(this, "亲，登录后才有奖励哦~", "知道了", "去登录", DialogAnimation.Shake, new DialogBuilder.DialogBuilderListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // Request code 2 is matched in onActivityResult, which starts the
                            // share once login returns RESULT_OK.
                            startActivityForResult(new Intent(TaskDetailActivity.this, LoginActivity.class), 2);
                        }
                    });
                } else {
                    forward();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Login state is checked again here, so a RESULT_OK without a session does not
                    // start a share.
                    if (LQApplication.isLoggedIn()) {
                        forward();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 转发
     */
    private void forward() {
        ShareParams sp = new ShareParams();
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        // Without a usable client the share stops here with a tip, and nothing is reported.
        if (!wechatMoments.isClientValid()) {
            showTip("请先安装微信或者升级到最新版");
            return;
        }

        sp.setTitle(task.getTitle());
        sp.setText(task.getTitle());

        String shareLogo = task.getShareLogo();
        // An empty logo URL falls back to the app icon, sent as image bytes; otherwise the image
        // is passed by URL.
        if (StringUtils.isEmpty(shareLogo)) {
            sp.setImageData(StringUtils.drawableToBytes(getResources().getDrawable(R.mipmap.ic_logo)));
        } else {
            sp.setImageUrl(shareLogo);
        }
        // The uid and source are appended with &, so the share URL must already carry a query
        // string; for example, ...?id=5 becomes ...?id=5&uid=42&from=android.
        sp.setUrl(task.getShareUrl() + "&uid=" + LQApplication.getUser().getUid() + "&from=android");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                showTip("分享成功");
                // Only a completed share calls shareJob with the task id. Errors and cancels do
                // nothing, so nothing is sent for them.
                TaskApi.shareJob(TaskDetailActivity.this, LQApplication.getAuthToken(), task.getId(), getHttpResponseHandler());
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // 执行图文分享
        wechatMoments.share(sp);
    }
}
