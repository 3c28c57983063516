/*
 * Bottom-anchored share dialog that turns a list of share entries into up to six labelled buttons
 * and, on a tap, sends the matching entry to a social platform through ShareSDK or copies it to
 * the clipboard. share() maps each entry's key to an index into the parallel label and icon
 * arrays, sets up the button at the entry's list position and shows the dialog. onClick reads the
 * tapped button's label back, turns that label's index into a key through getKeyByValue and
 * handles every entry with that key. Of the platform callbacks, only completion is acted on, by a
 * toast and the optional ShareListener.
 */
package com.calnorix.app.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
import com.calnorix.app.bean.index.FanliRule.ShareInfoBean;
import com.calnorix.app.ui.custom.RnToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSharePanel extends BaseDailog implements View.OnClickListener, PlatformActionListener {

    /**
     * Inflates the panel, routes all six buttons to this class's onClick and lets a back press or
     * an outside tap close it. Labels and icons come only from share(), which is also the call
     * that shows the dialog.
     */
    public GoodsSharePanel(Context context) {
        super(context);

        this.context = context;
        View view = getLayoutInflater().inflate(2130968731, null);
        setContentView(view);
        btn1 = (TextView) view.findViewById(R.id.btn1);
        btn2 = (TextView) view.findViewById(R.id.btn2);
        btn3 = (TextView) view.findViewById(R.id.btn3);
        btn4 = (TextView) view.findViewById(R.id.btn4);
        btn5 = (TextView) view.findViewById(R.id.btn5);
        btn6 = (TextView) view.findViewById(R.id.btn6);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // window is not declared here, so it comes from BaseDailog; BOTTOM gravity pins the dialog
        // to the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * Optional; while null, a completed share only shows the toast.
     */
    private ShareListener shareListener;

    /**
     * Returns this so it can be chained, e.g. new
     * GoodsSharePanel(ctx).setShareListener(l).share(list).
     */
    public GoodsSharePanel setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public interface ShareListener {
        public void onShareSuccess();
    }


    public static final String SHARE_ZY = "zhuanchang";
    public static final String SHARE_S8 = "s8";
    public static final String SHARE_INSITE = "insite";

    private final TextView btn1, btn2, btn3, btn4, btn5, btn6;
    private Context context;


    private String shareContent, shareTitle, shareWhat;
    private String linkUrl, logo;
    /**
     * Icons parallel to des: image[n] and des[n] describe the same target, with n taken from map.
     */
    private int image[] = {2130903093,
            2130903086,
            2130903089,
            2130903092,
            2130903094,
            2130903090,
            2130903087};
    /**
     * Labels by target index 0 to 6. onClick switches on these exact strings, so a change here
     * must be matched in its case labels.
     */
    private String des[] = {"微信好友", "朋友圈", "QQ好友", "QQ空间", "新浪微博", "趣口令", "复制链接"};
    private List<TextView> btns = new ArrayList<>();


    /**
     * Entries from the last share() call; onClick searches them for the tapped target's key.
     */
    private List<ShareInfoBean> shareInfo = new ArrayList<>();
    /**
     * Key-to-index table filled in share(). Its values are distinct, so getKeyByValue can invert
     * it.
     */
    private HashMap<String, Integer> map = new HashMap<>();

    public void share(List<ShareInfoBean> shareInfo2) {
        shareInfo = shareInfo2;

        map.put("wx_session", 0);
        map.put("wx_timeline", 1);
        map.put("tencent", 2);
        map.put("qzone", 3);
        map.put("weibo", 4);
        map.put("lqtoken", 5);
        map.put("copy", 6);

        btns.add(0, btn1);
        btns.add(1, btn2);
        btns.add(2, btn3);
        btns.add(3, btn4);
        btns.add(4, btn5);
        btns.add(5, btn6);

        // Position i picks the button and the entry's key picks label and icon. Example: keys
        // [weibo, copy] give n = 4 then 6, so btn1 shows des[4] with image[4] and btn2 shows
        // des[6] with image[6].
        for (int i = 0; i < shareInfo2.size(); i++) {
            // Index 6 is the seventh entry, one past the six buttons, so it gets no button.
            if (i != 6) {    //第七项没有对应的按钮
                int n = map.get(shareInfo2.get(i).getKey());
                btns.get(i).setText(des[n]);
                // Bounds must be set by hand because setCompoundDrawables, unlike
                // setCompoundDrawablesWithIntrinsicBounds, draws a drawable using only the bounds
                // it already has.
                Drawable drawable = context.getResources().getDrawable(image[n]);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                btns.get(i).setCompoundDrawables(null, drawable, null, null);
                btns.get(i).setVisibility(View.VISIBLE);
            }
        }

        super.show();
    }


    /**
     * 通过Map的Value来查找key值
     */
    public static String getKeyByValue(Map map, Object value) {
        // Scans every entry and keeps the last key whose value equals value, returning "" when
        // none matches. Example: 4 against the table from share() gives "weibo".
        String key = "";
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object obj = entry.getValue();
            if (obj != null && obj.equals(value)) {
                key = (String) entry.getKey();
            }
        }
        return key;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped button's visible label rather than its id, because share() can
        // put any target on any button.
        switch (((TextView) findViewById(view.getId())).getText().toString()) {
            case "微信好友":
                // Every entry with this key is shared, so duplicate keys in the list mean one
                // share per duplicate.
                String key = getKeyByValue(map, 0);
                for (ShareInfoBean shareBean : shareInfo) {
                    if (TextUtils.equals(shareBean.getKey(), key)) {
                        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                        // With no usable WeChat client the method returns before dismiss(),
                        // leaving the panel open behind the toast.
                        if (!plat.isClientValid()) {
                            RnToast.showToast(context, "请先安装微信或者升级到最新版");
                            return;
                        }

                        Wechat.ShareParams sp = new Wechat.ShareParams();
                        sp.setTitle(shareBean.getTitle());
                        sp.setText(shareBean.getContent());
                        sp.setImageUrl(shareBean.getImg());
                        // The uid is joined with "&", so the link is expected to carry a query
                        // already: "…/g?id=7" with uid 42 gives "…/g?id=7&uid=42".
                        sp.setUrl(shareBean.getLink() + "&uid=" + LQApplication.getUid());
                        sp.setShareType(4);
                        // 执行分享
                        plat.setPlatformActionListener(this);
                        plat.share(sp);
                    }
                }
                break;
            case "朋友圈":
                key = getKeyByValue(map, 1);
                for (ShareInfoBean shareBean : shareInfo) {
                    if (TextUtils.equals(shareBean.getKey(), key)) {
                        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                        if (!plat.isClientValid()) {
                            RnToast.showToast(context, "请先安装微信或者升级到最新版");
                            return;
                        }

                        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                        // Moments gets title and content joined by one space, e.g. "Shoes" and
                        // "Sale" give "Shoes Sale".
                        sp.setTitle(shareBean.getTitle() + " " + shareBean.getContent());
                        sp.setText(shareBean.getContent());
                        sp.setImageUrl(shareBean.getImg());
                        sp.setUrl(shareBean.getLink() + "&uid=" + LQApplication.getUid());
                        sp.setShareType(4);
                        // 执行分享
                        plat.setPlatformActionListener(this);
                        plat.share(sp);
                    }
                }
                break;
            case "QQ好友":
                key = getKeyByValue(map, 2);
                for (ShareInfoBean shareBean : shareInfo) {
                    if (TextUtils.equals(shareBean.getKey(), key)) {
                        QQ.ShareParams sp = new QQ.ShareParams();
                        sp.setTitle(shareBean.getTitle());
                        sp.setTitleUrl(shareBean.getLink() + "&uid=" + LQApplication.getUid()); // 标题的超链接
                        sp.setText(shareBean.getContent());
                        sp.setImageUrl(shareBean.getImg());

                        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                        qq.setPlatformActionListener(this);
                        qq.share(sp);
                    }
                }
                break;
            case "QQ空间":
                key = getKeyByValue(map, 3);
                for (ShareInfoBean shareBean : shareInfo) {
                    if (TextUtils.equals(shareBean.getKey(), key)) {
                        Wechat.ShareParams Params = new Wechat.ShareParams();
                        Params.setTitle(shareBean.getTitle());
                        Params.setText(shareBean.getContent());
                        Params.setImageUrl(shareBean.getImg());
                        Params.setTitleUrl(shareBean.getLink() + "&uid=" + LQApplication.getUid());
                        Params.setUrl(shareBean.getLink() + "&uid=" + LQApplication.getUid());
                        Params.setShareType(4);
                        Platform qzone = ShareSDK.getPlatform(QZone.NAME);

                        qzone.setPlatformActionListener(this);
                        qzone.share(Params);
                    }
                }
                break;
            case "新浪微博":
                key = getKeyByValue(map, 4);

                for (ShareInfoBean bean : shareInfo) {
                    if (TextUtils.equals(bean.getKey(), key)) {
                        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                        // Content, link and uid are concatenated with no separator: "Sale",
                        // "…?id=7" and uid 42 give "Sale…?id=7&uid=42".
                        sp.setText(bean.getContent() + bean.getLink() + "&uid=" + LQApplication.getUid());
                        sp.setImageUrl(bean.getImg());
                        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        weibo.SSOSetting(false);
                        weibo.setPlatformActionListener(this);
                        weibo.share(sp);
                    }
                }
                break;
            case "趣口令":
                // Copies the bare link without the uid, then toasts the entry's content, or an
                // empty toast when content is null.
                ClipboardManager cm1 = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                key = getKeyByValue(map, 5);
                for (ShareInfoBean bean : shareInfo) {
                    if (TextUtils.equals(bean.getKey(), key)) {
                        cm1.setText(bean.getLink());
                        RnToast.showToast(getContext(), bean.getContent() == null ? "" : bean.getContent());
                    }
                }
                break;

            case "复制链接":
                // Unlike the case above, the copied link gets the uid appended and a fixed success
                // toast follows.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                key = getKeyByValue(map, 6);
                for (ShareInfoBean bean : shareInfo) {
                    if (TextUtils.equals(bean.getKey(), key)) {
                        cm.setText(bean.getLink()
                                + "&uid=" + LQApplication.getUid()
                        );
                        RnToast.showToast(context, "复制成功");
                    }
                }
                break;
        }
        // Runs for every label, including one that matched no entry; only the WeChat client checks
        // return before it.
        dismiss();
    }


    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        RnToast.showToast(context, "分享成功");
        if (shareListener != null) {
            shareListener.onShareSuccess();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }


}
