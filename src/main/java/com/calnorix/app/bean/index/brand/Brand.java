/*
 * Lombok @Data holder for the home-page brand section.
 */
package com.calnorix.app.bean.index.brand;

import com.calnorix.app.bean.index.Banner;

import java.util.List;

import lombok.Data;

/**
 * 首页-品牌数据
 */
@Data
public class Brand {
	private List<Banner> pinpaiAd;      //品牌轮播图数据
	/**
	 * Set independently; nothing here derives it from pinpaiList.
	 */
	private int pinpaiCount;	    //品牌总数
	private List<BrandItem> pinpaiList; //品牌详细数据
}
