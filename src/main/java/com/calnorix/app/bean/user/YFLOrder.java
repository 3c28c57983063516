/*
 * Order record with Lombok-generated accessors, holding trade and item identifiers, price,
 * cashback, reward and status codes, several paired with description strings.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

/**
 * 订单对象
 */

@Data
public class YFLOrder {
	private int id;
	private String tradeIdStr;
	private long trade_id;
	private long item_id;
	private int itemNum;
	private float pay_price;
	private int cashback;
	private String item_title;
	private String item_pic;
	private String pay_time;
	private int status;
	private String status_desc;
	private int item_type;
	private String item_type_desc;
	private boolean confirm;
	private int reward;//奖励
	private int outid;
	private boolean ofActTag;
	private String buyUrl;
	/**
	 * Separate from the long item_id above; each has its own accessor and value.
	 */
	private int itemId;
	private boolean partManZeng;
	private int luckbagStatus;
	private String luckbagStatusDesc;

}
