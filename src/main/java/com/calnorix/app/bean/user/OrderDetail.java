/*
 * Lombok data holder for one OrderDetail; its three time fields stay plain strings.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class OrderDetail {
	private boolean mallShop;
	private String tradeId;
	private String itemTitle;
	private float payPrice;
	private int fanFjb;
	private String createTime;
	private String payTime;
	private String confirmTime;
}
