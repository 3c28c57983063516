/*
 * Plain data holder for one shop entry; Lombok's @Data generates accessors, equals, hashCode and
 * toString, and both rebate figures are kept as strings.
 */
package com.calnorix.app.bean.fanli;

import lombok.Data;

@Data
public class Shop {


    private int Id;              //店铺id
    private String Name;         //店铺名称
    private String LogoImgUrl;  //店铺logo
    private String Discount;   //返利百分比
    private String OtherDiscount;

    private String Introduction; //店铺介绍
    private String tagUrl;
    private String DescH5;  //返利说明
    private String Ext1;
    
            
}
