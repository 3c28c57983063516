/*
 * Lombok data holder for a boolean flag and two integer counts.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

@Data
public class OneYuan {

    private boolean share;
    private int qubi;
    private int limitCount;
}
