package com.calnorix.app.bean.index;

import java.io.Serializable;

import lombok.Data;

/**
 * 超级搜索提示: s8big 搜索框提示, rules 规则说明
 */
@Data
public class S8Tip implements Serializable {
    private String s8big;
    private String rules;
}
