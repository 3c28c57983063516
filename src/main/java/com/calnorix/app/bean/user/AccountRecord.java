/*
 * Lombok @Data bean for one account entry: its title, signed amount, remark, time and an
 * order-view flag.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class AccountRecord {
    private int id;
    private String title;
    //金额，正数表示回馈金额增加，负数表示现金提现导致回馈金额减少
    private String amount;
    private String remark;
    private String createtime;
    //该笔交易是否可以看订单
    private boolean orderCash;

    private String manzengTips;
}
