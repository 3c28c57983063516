// Stand-in for Mob ShareSDK's QZone platform (QQ空间); see cn.sharesdk.framework.Platform.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context, "com.tencent.mobileqq");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
