/*
 * Records a click tally for one item: id names the item, type says what kind of element it is, and
 * count holds the number.
 */
package com.calnorix.app.bean.common;

import lombok.Data;

@Data
public class ClickCount {

    /**
     * Values for type run from 1 to 5, so the 0 left by the no-arg constructor matches none of
     * them.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_WINDOW = 2;
    public static final int TYPE_SPLASH_ADV = 3;
    public static final int TYPE_CENTER_ADV = 4;
    public static final int TYPE_PIT_ADV = 5;

    private int type;
    private int count;
    private int id;

    public ClickCount() {
    }

    public ClickCount(int type, int count, int id) {
        this.type = type;
        this.count = count;
        this.id = id;
    }

}
