/*
 * Integer codes for the kind of product an IndexGoods entry holds, as stored in its appItemType
 * field.
 */
package com.calnorix.app.bean.index;

/**
 * 商品类型
 */

public class IndexGoods$GoodsType {

    /**
     * Codes run from 1 to 7 and then jump to 9 for OTHER, so 8 is unassigned.
     */
    public static final int QMS = 1;

    public static final int JFL = 2;

    /**
     * 鹊桥商品
     */
    public static final int QUEQIAO = 3;

    /**
     * 拍品商品
     */
    public static final int PIC = 4;


    /**
     * 多麦商品
     */
    public static final int DUOMAI = 5;


    /**
     * 微商城商品
     */
    public static final int B2C = 6;

    /**
     * 京东商品
     */
    public static final int JD = 7;

    /**
     * 其他商品
     */
    public static final int OTHER = 9;
}
