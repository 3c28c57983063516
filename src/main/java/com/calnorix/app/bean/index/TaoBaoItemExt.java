/*
 * A Lombok @Data holder for an item's id, category, price, sales volume and rebate fields, with no
 * behaviour.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

/**
 * 淘宝返利信息
 */
@Data
public class TaoBaoItemExt {
    private long tId;
    private String cat;
    private float price;
    private int volume;
    private int fanli;
    private int FanliVolume;
    private float fanliRate;
    private int priceType;
    private String rTagImg;
    private String shareTitle;
}
