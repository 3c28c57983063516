// Stand-in for Mob ShareSDK's ShareSDK entry point (not served by any registry): keeps the
// application context and hands out the platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return getPlatform(context, name);
    }

    /** Returns null for a name no platform carries. */
    public static Platform getPlatform(Context context, String name) {
        switch (name) {
            case Wechat.NAME: return new Wechat(context);
            case WechatMoments.NAME: return new WechatMoments(context);
            case QQ.NAME: return new QQ(context);
            case QZone.NAME: return new QZone(context);
            case SinaWeibo.NAME: return new SinaWeibo(context);
            default: return null;
        }
    }
}
