/*
 * Lombok @Data bean holding one status string per bound account type.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class AccountBoundInfo {
    private String taobao = "0";//0 未绑定 1 已绑定
    private String weibo = "0";
    private String qq = "0";
    /**
     * Unlike its siblings, this field has no "0" default, so it starts as null.
     */
    private String liqu;    //我的邮箱
    private String weixin = "0";//微信
}
