/*
 * Carries one conversion record's payment and creation times, reward, amount, numeric state with
 * its display text, and a remark.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class ConvertDetail {
    private String paytime;//付款时间
    private int reward;//兑换返利
    private int state;//状态
    private String statetext;//状态文本
    private int amount;//付款金额
    private String createtime;//创建时间
    private String remark;//备注

    /**
     * The equals method that Lombok generates calls this check.
     */
    public boolean canEqual(Object o) {
        return o instanceof ConvertDetail;
    }
}
