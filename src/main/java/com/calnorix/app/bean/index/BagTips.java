/*
 * A note paired with start and end times stored as long values.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

@Data
public class BagTips {


    private long startTime;
    private long endTime;
    private String note;

}
