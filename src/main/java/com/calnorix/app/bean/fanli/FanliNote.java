/*
 * Holds a list of rows, each with a title, a price kept as text and two display flags.
 */
package com.calnorix.app.bean.fanli;

import java.util.List;

import lombok.Data;

/**
 * 淘宝返利说明bean
 */
@Data
public class FanliNote {

    private List<ListBean> list;

    @Data
    public static class ListBean {
        private String title;
        private String price;
        private boolean hasFan;
        private boolean highlight;
    }
}
