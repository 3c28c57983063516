/*
 * Plain data holder for one mall entry, with Lombok @Data supplying getters, setters, equals,
 * hashCode and toString; fields are protected so subclasses can reach them directly.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

@Data
public class MallItem {


    protected int id;
    /**
     * 标题
     */
    protected String title;

    /**
     * 副标题
     */
    protected String subTitle;

    /**
     * 最高返利率
     */
    protected String highRate;


    /**
     * Stored as its own string: nothing here derives startMD or startHM from it, so whoever sets
     * one must keep the other two in step.
     */
    protected String startTime;

    /**
     * 开始时间   月日
     */
    protected String startMD;

    /**
     * 开始时间  时分
     */
    protected String startHM;

    /**
     * appH5阅读量
     */
    protected int appClickCount;


    /**
     * 商家配图
     */
    protected String appShowPicUrl250;

    /**
     * 利趣配图
     */
    protected String appShowPicUrl310;


    protected String showPrice;


    /**
     * fanliJFB 返积分
     */
    protected String fanliJFB;


    /**
     * 返现比例
     */
    protected String fanliRate;

    /**
     * 热卖标签
     */
    protected boolean tagBrandHot;

    /**
     * 商家Logo
     */
    protected String mallLogo;

    /**
     * 状态
     */
    protected int itemStatue;

    protected boolean tagTuan;


    /**
     * Despite the capitalised field name, Lombok still generates getAuctionId and setAuctionId.
     */
    protected int AuctionId;

    /**
     * 温馨提示（抢购秒杀）
     */
    protected String mallDesc;

    /**
     * H5链接
     */
    protected String mallH5;

    protected int type;


}
