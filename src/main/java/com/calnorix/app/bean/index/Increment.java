/*
 * Lombok data holder for a text overlay: its text, opacity, interval, a stamp and background
 * colour values.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

import java.util.Arrays;

/**
 * Lombok compares and hashes the bgColor array by its contents.
 */
@Data
public class Increment {

    /**
     * 热销字样
     */
    private String text;

    /**
     * 透明度
     */
    private float opacity;

    /**
     * 间隔时间
     */
    private int interval;

    /**
     * 签名时间
     */
    private long signStamp;

    /**
     * 背景颜色
     */
    private int[] bgColor;


}
