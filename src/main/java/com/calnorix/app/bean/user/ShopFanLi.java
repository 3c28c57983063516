/*
 * Lombok @Data order record whose float payPrice is read back as text.
 */
package com.calnorix.app.bean.user;

import com.ys.androidutils.FormatUtils;

import lombok.Data;

/**
 * 商城返利订单
 */
@Data
public class ShopFanLi {

	private int Status;
	private String mallName;
	private String tradeId;
	private float payPrice;
	private int fan;
	private String orderTime;
	private String payTime;
	private int FafangState;
	private String statusDesc;
	
	
	/**
	 * This hand-written getter replaces Lombok's and returns payPrice formatted as a String.
	 */
	public String getPayPrice() {
		return FormatUtils.formatFloat(payPrice);
	}

}
