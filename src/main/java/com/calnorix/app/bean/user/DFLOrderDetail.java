/*
 * Lombok data holder for one order entry; price, time and status note stay as strings.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class DFLOrderDetail {
    private int id;
    private String tradeId;
    private String itemTitle;
    private int itemNum;
    private String itemPic;
    private String itemPrice;
    private int fan;
    private int tradeType;
    private int oStatus;
    private String oStatusNote;
    private String orderTime;
    private String tips;

    /**
     * Lombok's generated equals checks canEqual, so equality holds only with this type.
     */
    public boolean canEqual(Object o) {
        return o instanceof DFLOrderDetail;
    }
}
