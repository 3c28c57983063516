package com.calnorix.app.bean.index;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单提醒: 缓存在 "trade" 下, remark 为提醒文字
 */
@Data
public class Trade implements Serializable {
    private String remark;
}
