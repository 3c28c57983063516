/*
 * Describes one item: its id, title, picture, prices, location, flags, buy link and share data.
 */
package com.calnorix.app.bean.fanli;

import com.calnorix.app.bean.index.AppShare;

import lombok.Data;

@Data
public class S8Result {
    private long NumIid;
    private String Title;
    private String ItemPic;
    private String Price;
    private String CustomPrice;
    private boolean Tmall;//是否是天猫商品
    private String ItemLoc;
    private boolean Rebate;//是否返利
    private String BuyUrl;
    private AppShare AppShare;
    /**
     * Boxed, so it stays null when unset.
     */
    private Long saleCount;
}
