/*
 * Share panel anchored to the bottom of the screen, offering WeChat friends, WeChat Moments,
 * QZone, QQ, Sina Weibo, copy-link and cancel through ShareSDK. share stores the title, content,
 * image and url and shows the panel. A tap on a platform builds that platform's ShareParams from
 * the stored fields, registers this panel as action listener, starts the share and dismisses. A
 * completed share shows a success toast and notifies the optional ShareListener, while errors and
 * cancels are ignored.
 */
package com.calnorix.app.ui.common;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.ui.custom.RnToast;

import java.util.HashMap;

/**
 * 分享面板
 */
public class SharePanel extends BaseDailog implements View.OnClickListener, PlatformActionListener {

    public static final String SHARE_ZY = "zhuanchang";
    public static final String SHARE_INSITE = "insite";
    public static final String SHARE_S8 = "s8";

    /** 分享成功的回调接口 */
    public interface ShareListener {
        void onShareSuccess();
    }

    /**
     * Optional; while it is null, a success is only toasted.
     */
    private ShareListener shareListener;

    /**
     * Set by share and read by onClick; logo is the image url passed to each platform's
     * setImageUrl.
     */
    private String shareTitle, shareContent, linkUrl, logo, shareWhat;
    private Context context;

    /**
     * Every platform view and btnCancel send their clicks to onClick, which tells them apart by
     * id; window is inherited from BaseDailog.
     */
    public SharePanel(Context context) {
        super(context);
        this.context = context;

        View panelView = getLayoutInflater().inflate(2130968780, null);
        setContentView(panelView);
        View wechat = panelView.findViewById(R.id.share_platform_wechat);
        View wechatMommet = panelView.findViewById(R.id.share_platform_wechat_mommet);
        View qzone = panelView.findViewById(R.id.share_platform_qzone);
        View qq = panelView.findViewById(R.id.share_platform_qq);
        View weibo = panelView.findViewById(R.id.share_platform_weibo);
        View copy = panelView.findViewById(R.id.share_platform_copy_link);

        wechat.setOnClickListener(this);
        wechatMommet.setOnClickListener(this);
        qzone.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
        copy.setOnClickListener(this);
        panelView.findViewById(R.id.btnCancel).setOnClickListener(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 设定分享成功的监听器
     */
    public SharePanel setShareListener(ShareListener listener) {

        // Returns this so that calls can be chained, e.g. new
        // SharePanel(ctx).setShareListener(l).share(...).
        this.shareListener = listener;

        return this;
    }

    /**
     * The uid is joined with '&', so url should already carry a query part: url "p?id=5" with uid
     * 42 gives linkUrl "p?id=5&uid=42". Every platform and the copy action use this tagged link.
     */
    public void share(String title, String content, String logo, String url) {
        this.logo = logo;
        this.linkUrl = url + "&uid=" + LQApplication.getUid();
        this.shareContent = content;
        this.shareTitle = title;

        super.show();
    }

    @Override
    public void onClick(View v) {

        // Copying finishes at once and cancel shares nothing, so only the platform taps get the
        // wait toast.
        if (v.getId() != R.id.share_platform_copy_link && v.getId() != R.id.btnCancel)
            RnToast.showToast(context, "请稍后...");

        switch (v.getId()) {
            case R.id.share_platform_wechat: // 微信好友
            {
                Platform qzone = ShareSDK.getPlatform(Wechat.NAME);

                // Without a usable WeChat client the method returns before dismiss, which leaves
                // the panel open for another choice.
                if (!qzone.isClientValid()) {
                    RnToast.showToast(context, "请先安装微信或者升级到最新版");
                    return;
                }

                Wechat.ShareParams weChatparams = new Wechat.ShareParams();
                weChatparams.setTitle(shareTitle);
                weChatparams.setText(shareContent);

                weChatparams.setImageUrl(logo);
                weChatparams.setUrl(linkUrl);

                weChatparams.setShareType(Platform.SHARE_WEBPAGE);

                qzone.setPlatformActionListener(this);
                qzone.share(weChatparams);
                break;
            }
            case R.id.share_platform_wechat_mommet: // 微信朋友圈
            {
                Platform qzone = ShareSDK.getPlatform(WechatMoments.NAME);

                if (!qzone.isClientValid()) {
                    RnToast.showToast(context, "请先安装微信或者升级到最新版");
                    return;
                }
                WechatMoments.ShareParams weChatMommentparams = new WechatMoments.ShareParams();
                // Moments carries both title and content in its title, e.g. "Sale" and "half
                // price" give "Sale half price".
                weChatMommentparams.setTitle(shareTitle + " " + shareContent);
                weChatMommentparams.setText(shareContent);

                weChatMommentparams.setImageUrl(logo);
                weChatMommentparams.setUrl(linkUrl);

                weChatMommentparams.setShareType(Platform.SHARE_WEBPAGE);

                qzone.setPlatformActionListener(this);
                qzone.share(weChatMommentparams);
                break;
            }

            case R.id.share_platform_qzone: // QQ空间
            {
                Wechat.ShareParams qzoneParams = new Wechat.ShareParams();
                qzoneParams.setTitle(shareTitle);
                qzoneParams.setText(shareContent);

                qzoneParams.setImageUrl(logo);
                // QZone gets the link both as the title link and as the page url.
                qzoneParams.setTitleUrl(linkUrl);
                qzoneParams.setUrl(linkUrl);
                qzoneParams.setShareType(Platform.SHARE_WEBPAGE);

                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(this);
                qzone.share(qzoneParams);
                break;
            }
            case R.id.share_platform_qq: {
                QQ.ShareParams qqParams = new QQ.ShareParams();

                qqParams.setTitle(shareTitle);
                qqParams.setTitleUrl(linkUrl);
                qqParams.setText(shareContent);
                qqParams.setImageUrl(logo);

                // QQ is looked up with the context, unlike the other platforms; QQ, QZone and
                // Weibo get no client check.
                Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(qqParams); 
                break;
            }
            case R.id.share_platform_weibo: {
                SinaWeibo.ShareParams sinaparams = new SinaWeibo.ShareParams();
                // Weibo takes a single text, so the link is appended straight after the content
                // with no separator.
                sinaparams.setText(shareContent + linkUrl);

                sinaparams.setImageUrl(logo);

                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.SSOSetting(false);
                sina.setPlatformActionListener(this);
                sina.share(sinaparams);
                break;
            }
            // Copying needs no platform callback, so the confirmation toast is shown right here.
            case R.id.share_platform_copy_link: {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(linkUrl);
                RnToast.showToast(context, "复制成功");
                break;
            }
        }

        // Reached by every id that does not return early, including btnCancel, which no case
        // matches.
        this.dismiss();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        RnToast.showToast(context, "分享成功");

        if (shareListener != null) {
            shareListener.onShareSuccess();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


}
