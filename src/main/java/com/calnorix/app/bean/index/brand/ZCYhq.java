/*
 * Lombok @Data holder for one coupon listed in ZC.zcTickets.
 */
package com.calnorix.app.bean.index.brand;

import lombok.Data;

/**
 * 品牌详情中带的优惠券数据
 */
@Data
public class ZCYhq {
    private int ticketPrice;	//优惠券价格
    private String ticketUrl;  //优惠券链接
}
