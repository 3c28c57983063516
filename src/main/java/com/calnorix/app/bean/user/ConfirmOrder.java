package com.calnorix.app.bean.user;

import lombok.Data;

@Data
//退款帮助的订单查询
public class ConfirmOrder {

    private String tradeIdStr;//淘宝订单号,
    private String title;//    商品标题,
    private String img;//商品图片,
    /**
     * Price is a float but is still in fen, the same unit as the whole-number fan.
     */
    private float price;//商品成交价，单位分,
    private int fan;//商品预计返利，单位分,
    private boolean high;//是否高返,
    private String createTime;//订单生成时间,
    private int payStatus;//已付款次数(多次付款退款有可能用到),
    private String payNote;//付款状态描述,
    private String tip;//退款提醒信息

    /**
     * The Lombok-generated equals calls this check.
     */
    public boolean canEqual(Object o) {
        return o instanceof ConfirmOrder;
    }
}
