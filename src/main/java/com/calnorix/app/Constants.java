package com.calnorix.app;

import java.text.DecimalFormat;

/**
 * 常量
 */
public class Constants {
    /**
     * 金额格式: 两位小数
     */
    public static final DecimalFormat PRICE_FROMAT = new DecimalFormat("0.00");
}
