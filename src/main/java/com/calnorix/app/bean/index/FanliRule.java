/*
 * Lombok data holder for an item's shop name and icon, rate, fan link and note, plus nested beans
 * for a tip bar, share entries and key/value pairs.
 */
package com.calnorix.app.bean.index;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FanliRule {

    private int itemId;
    private long nid;

    private String shopName;
    private String shopIcon;
    private String highRate;
    private String fanUrl;
    private String fanNote;

    private TipBarBean tipBar;

    //商品分享
    private List<ShareInfoBean> shareInfo;

    private List<LqAnalyzerBean> lqAnalyzer;

    /**
     * Tip bar state holds a rate text, a collect flag, and the yhq price, URL and popup flag.
     */
    @Data
    public static class TipBarBean {

        private String fanRate;
        private boolean collect;

        private double yhqPrice;
        private String yhqUrl;
        private boolean yhqPopup;
    }

    @Data
    public static class ShareInfoBean {
        private String key;
        private String title;
        private String content;
        private String img;
        private String link;

    }

    /**
     * One key/value text pair in the lqAnalyzer list.
     */
    @Data
    public static class LqAnalyzerBean {
        private String Key;
        private String Value;

    }
}
