/*
 * Lombok @Data holder for one brand entry in Brand.pinpaiList, with its goods.
 */
package com.calnorix.app.bean.index.brand;

import com.calnorix.app.bean.index.IndexGoods;

import java.util.List;

import lombok.Data;

/**
 * 首页-品牌数据
*/
@Data
public class BrandItem {
    private int zcId; //品牌ID
   	private String zcTitle; //品牌名称
   	private String zcLogo; //品牌LOGO地址
   	/**
   	 * Held as text, not as a number.
   	 */
   	private String zcFanRate; //品牌返利比例
   	private int zcStatus; //品牌状态
   	private List<IndexGoods> zcItems; //品牌下的商品数据
		private int jumpFrom;  //当前跳转来源
}
