/*
 * Lombok data holder for one home-page product entry. appItemType gives its kind, and the
 * TaobaoItem, PicItem or MallItem field carries that product's details. An end timestamp and a
 * source code complete the entry.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

/**
 * {
 * "appItemType":"",
 * "TaobaoItem":"淘宝商品信息",
 * "PicItem":"拍品信息",
 * "MallItem":"商城商品信息",
 * "EndTimeStamp":"截止开团时间",
 * "appJumpFrom":"活动来源"}
 * <p/>
 * 首页专享商品项内容，包括淘宝商品，拍品（数据均包含商品相关信息，如：商品名称、商品图片地址、 商品链接等）
 */
@Data
public class IndexGoods {


    /**
     * Item source codes are not contiguous: 9 is the index, and 16 to 18 cover the other three
     * sources.
     */
    public static final int GOODS_FROM_INDEX = 9;

    public static final int GOODS_FROM_SHAKE = 16;

    public static final int GOODS_FROM_MYFANLI = 17;

    public static final int GOODS_FROM_MYCOLLECT = 18;

    /**
     * 商品类型，见 IndexGoods$GoodsType
     */
    private int appItemType;

    /**
     * 淘宝商品信息
     */
    private TaoBaoGoods TaobaoItem;

    /**
     * 拍品信息
     */
    private QueQiaoGoods PicItem;

    /**
     * 微商城商品信息
     */
    private MallItem MallItem;

    /**
     * 截止开团时间
     */
    private long EndTimeStamp;

    /**
     * 活动来源
     */
    private int appJumpFrom;

}
