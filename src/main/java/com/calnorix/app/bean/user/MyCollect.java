/*
 * Lombok data holder for one MyCollect entry, with a hand-written getter for payPrice only.
 */
package com.calnorix.app.bean.user;

import com.ys.androidutils.FormatUtils;

import lombok.Data;

@Data
public class MyCollect {
	private int Id;
	private long Nid;

	private String Title;
	private double payPrice;
	private String fanRmb;
	private String fanRate;
	private String showPic;
	
	private String finishTips;
	private boolean invalid;
	
	private String buyUrl;
	private int itemId;
	
	private boolean partManZeng;
	
	private boolean select;
	
	// Formatted price prefixed with the currency sign
	public String getPayPrice() {
		// Because this getter is declared, Lombok does not generate one, so callers read a String
		// while setPayPrice still takes a double.
		return "￥"+ FormatUtils.formatDouble(payPrice);
	}

}
