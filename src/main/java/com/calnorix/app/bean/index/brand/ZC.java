/*
 * Lombok @Data holder for one brand's detail: pictures, names, coupons, goods and share text.
 */
package com.calnorix.app.bean.index.brand;

import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.IndexGoods;

import java.util.List;

import lombok.Data;

/**
 * 首页-单个品牌数据
 */
@Data
public class ZC {
    private int Id;	//品牌ID
		private String AppZcPic; // app专场图片
    private String zcSmallPic;	        // zc小图
    private String SpecialAuctionName;	//品牌名称
    private String ShopName;	//品牌店铺名称
    private List<ZCYhq> zcTickets;  //品牌优惠券
    /**
     * Lombok accessors here are getList and setList; Id and AppShare follow the same pattern.
     */
    private List<IndexGoods> List; //品牌下的商品数据
		private AppShare AppShare;   //品牌分享文案
}
