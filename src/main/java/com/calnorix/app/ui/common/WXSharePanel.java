/*
 * Centered dialog for sharing a link to WeChat friends or WeChat Moments through ShareSDK. A show
 * overload takes the header as a string resource or as HTML text, stores the share fields and
 * displays the panel. A tap checks for a WeChat client, records the chosen target in shareType,
 * starts the share with this panel as listener and closes. A completed share notifies the
 * WXShareListener, which can call getShareType to learn the target; errors and cancels are
 * ignored.
 */
package com.calnorix.app.ui.common;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calnorix.app.R;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.StringUtils;

import java.util.HashMap;

public class WXSharePanel extends BaseDailog implements View.OnClickListener, PlatformActionListener {

    /**
     * Values stored in shareType; getShareType returns 0 until a share has started.
     */
    public static final int TYPE_WX_FRIEND=1;
    public static final int TYPE_WX_MOMMENT=2;

    private Context context;

    /**
     * Header text view whose content show can replace.
     */
    private TextView tvTitle;
    private WXShareListener wxShareListener;
    /** 分享成功的回调接口 */
    public interface WXShareListener {
        void onShareSuccess();
    }

    private String shareTitle,shareSubTitle,shareImg,shareUrl;
    private int shareType;

    /**
     * Still holds the last target picked, because dismissing does not reset it.
     */
    public int getShareType(){return shareType;}

    public WXSharePanel(Context context,WXShareListener listener) {
        super(context);
        this.context = context;

        this.wxShareListener=listener;

        View panelView = getLayoutInflater().inflate(2130968694, null);
        setContentView(panelView);
        tvTitle=(TextView)panelView.findViewById(R.id.tv_update_tip);

        panelView.findViewById(R.id.tv_share_wx_friend).setOnClickListener(this);
        panelView.findViewById(R.id.tv_share_wx_moment).setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
    }

    public void show(int title,String shareTitle,String shareSubTitle,String shareImg,String shareUrl){
        // title is a string resource id, resolved with the panel's context before delegating.
        String strTitle=context.getString(title);
        show(strTitle,shareTitle,shareSubTitle,shareImg,shareUrl);
    }

    public void show(String title,String shareTitle,String shareSubTitle,String shareImg,String shareUrl){
        // An empty title keeps whatever the header already shows, from the layout or an earlier
        // show. Otherwise the title is parsed as HTML, so tags such as <b> are rendered.
        if(!StringUtils.isEmpty(title))
            tvTitle.setText(Html.fromHtml(title));

        this.shareTitle=shareTitle;
        this.shareSubTitle=shareSubTitle;
        this.shareImg=shareImg;
        this.shareUrl=shareUrl;

        super.show();
    }

    @Override
    public void onClick(View v) {



        // The wait toast appears on every tap, even one that then fails the client check.
        RnToast.showToast(context, "请稍后...");


        switch (v.getId()) {
            case R.id.tv_share_wx_friend: // 分享微信好友
            {
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);

                // Returning here skips dismiss, so the panel stays open and shareType keeps its
                // earlier value.
                if (!wx.isClientValid()) {
                    RnToast.showToast(context, "请先安装微信或者升级到最新版");
                    return;
                }
                // Set before the share starts, so it is already in place when onComplete calls the
                // listener.
                shareType=TYPE_WX_FRIEND;

                Wechat.ShareParams weChatparams = new Wechat.ShareParams();
                weChatparams.setTitle(shareTitle);
                weChatparams.setText(shareSubTitle);

                weChatparams.setImageUrl(shareImg);
                weChatparams.setUrl(shareUrl);
                weChatparams.setShareType(Platform.SHARE_WEBPAGE);

                wx.setPlatformActionListener(this);
                wx.share(weChatparams);
                break;
            }
            case R.id.tv_share_wx_moment: // 微信朋友圈
            {
                Platform wxMoment = ShareSDK.getPlatform(WechatMoments.NAME);

                if (!wxMoment.isClientValid()) {
                    RnToast.showToast(context, "请先安装微信或者升级到最新版");
                    return;
                }
                shareType=TYPE_WX_MOMMENT;


                WechatMoments.ShareParams weChatMommentparams = new WechatMoments.ShareParams();
                // Moments shows the subtitle inside the title, e.g. "Gift" and "for you" become
                // "Gift for you".
                weChatMommentparams.setTitle(shareTitle + " " + shareSubTitle);
                weChatMommentparams.setText(shareSubTitle);
                weChatMommentparams.setImageUrl(shareImg);
                weChatMommentparams.setUrl(shareUrl);
                weChatMommentparams.setShareType(Platform.SHARE_WEBPAGE);

                wxMoment.setPlatformActionListener(this);
                wxMoment.share(weChatMommentparams);
                break;
            }
        }

        dismiss();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The listener may be null; no toast is shown here, so any success feedback is left to it.
        if(wxShareListener!=null)
            wxShareListener.onShareSuccess();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

}
