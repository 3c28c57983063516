package com.calnorix.app.bean.index;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * {"imgUrl":"",
 * "tgUrl":"",
 * "needLogin":true,
 * "shareInfo":{}
 * }
 */
@NoArgsConstructor
@Data
public class FloatData {

    /**
     * 是否需要登录
     */
    private boolean needLogin;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 活动页面地址
     */
    private String tgUrl;

    /**
     * 分享信息
     */
    private AppShare shareInfo;
}
