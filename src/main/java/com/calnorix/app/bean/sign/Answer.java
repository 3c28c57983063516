package com.calnorix.app.bean.sign;

import java.io.Serializable;

import lombok.Data;

/**
 * 一道题: 题目和A-D四个选项
 */
@Data
public class Answer implements Serializable {
    private int id;
    private String question;
    private String A;
    private String B;
    private String C;
    private String D;
}
