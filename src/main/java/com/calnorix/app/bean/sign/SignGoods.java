/*
 * Sign-in reward goods with titles, image, prices, buy link, tips and share data; Lombok @Data
 * generates accessors, equals and toString.
 */
package com.calnorix.app.bean.sign;

import com.calnorix.app.bean.index.AppShare;

import lombok.Data;

@Data
public class SignGoods {
    private int Id;
    private String Title;
    /**
     * 自定义的名字
     */
    private String CustomTitle;
    private String ItemPic;
    private float DiscountPrice;
    private float Price;
    private String Rate;
    private int Fan;
    private int yhqPrice;
    private int itemTable;

    private String BuyUrl;
    private String SignTip;
    private String SiteTip;
    /**
     * SuccessShare:成功分享
     */
    private boolean SuccessShare;
    private AppShare appShare;

    /**
     * 没有分享信息时用商品信息分享
     */
    public void setShareInfo() {
        // Set the title, custom title, image and buy URL first, since they are read at this
        // moment; an existing appShare is never replaced.
        if (appShare == null)
            appShare = new AppShare(Title, CustomTitle, ItemPic, BuyUrl);
    }

}
