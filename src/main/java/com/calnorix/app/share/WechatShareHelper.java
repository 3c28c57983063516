/*
 * Asks ShareSDK whether the WeChat Moments platform has a valid client on this device.
 */
package com.calnorix.app.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

public class WechatShareHelper {

  /**
   * 是否可以使用微信分享到朋友圈
   */
  public static boolean isWechatMomentsAvailable() {
    new WechatMoments.ShareParams();
    Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
    // Nothing is cached, so every call asks the platform again.
    return wechatMoments.isClientValid();
  }
}
