/*
 * A Lombok @Data holder, nested under Data, for scrolling notice texts and their interval.
 */
package com.calnorix.app.bean.index;

import java.util.List;

import lombok.Data;

/**
 * 首页滚动公告: array 公告文字, interval 间隔
 */
@Data
public class DanMu {

    private DataBean Data;

    @Data
    public static class DataBean {

        private List<String> array;
        private int interval;
    }
}
