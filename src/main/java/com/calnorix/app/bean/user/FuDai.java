/*
 * Lombok data holder for one record: integer amounts, a status, a long order number and string
 * timestamps.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class FuDai {
    private int jfb;
    private int status;
    private String createTime;
    private String validTime;
    private long orderNo;
    private int useJfb;
    private String useTime;
    private String faFangTime;

    public boolean canEqual(Object o) {
        return o instanceof FuDai;
    }
}
