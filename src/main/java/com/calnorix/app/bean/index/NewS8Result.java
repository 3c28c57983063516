/*
 * Nested Lombok data classes for a response: a code, message, tips list and a DataBean page
 * wrapping ListBean items, each level getting generated accessors, equals, hashCode and toString.
 */
package com.calnorix.app.bean.index;

import java.util.List;

import lombok.Data;

@Data
public class NewS8Result {

    private int Code;
    private String Msg;
    private DataBean Data;
    private List<TipsBean> Tips;
    /**
     * Lombok names this boolean field's accessors isS8() and setS8(), dropping the is prefix from
     * the setter.
     */
    private boolean isS8;

    @Data
    public static class DataBean {

        private int page;
        private boolean s8;
        private List<ListBean> list;

        @Data
        public static class ListBean {

            private int id;
            private String provCity;
            private String nick;
            private String title;
            private String pic;
            private int saleCount;
            private double price;
            private double fan;
            private int quanPrice;
            private long numIid;
            private int appSearchItemType;
            private boolean isS8;
        }
    }

    @Data
    public static class TipsBean {

        private String msg;
        private int target;
        private String location;
    }
}
