package com.calnorix.app.bean.common;

import lombok.Data;

/**
 * app 版本
 */
@Data
public class AppVersion {
    private String Version;//版本号
    private String Url;//地址
    private boolean IsUpdate;//是否需要更新
    private String Remark;//备注
    /**
     * This flag is separate from IsUpdate, and nothing here ties the two together.
     */
    private boolean ForcedUpdate;//是否强制更新
}
