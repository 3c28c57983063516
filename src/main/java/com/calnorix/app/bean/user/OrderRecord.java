/*
 * Lombok @Data value holder: trade id, creation time text and item title.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class OrderRecord {
	private long trade_id;
	private String createtime;
	private String item_title;
}
