/*
 * A Lombok @Data holder, nested under Data, for a ranked hot-sale list and a link for more. Each
 * entry has a picture, price, title and rank.
 */
package com.calnorix.app.bean.index;

import java.util.List;

import lombok.Data;

/**
 * 首页卖爆了: lst 商品排行, clickUrl 查看更多的H5地址
 */
@Data
public class Homehotsale {

    private DataBean Data;

    @Data
    public static class DataBean {

        private String clickUrl;
        private List<LstBean> lst;

        @Data
        public static class LstBean {

            private String picUrl;
            private String price;
            private String title;
            private int rank;
        }
    }
}
