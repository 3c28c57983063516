/*
 * Holds a response's Code, Msg and typed Data, plus named status codes.
 */
package com.calnorix.app.bean.common;

import lombok.Data;

/**
 * 返回状态吗保存类
 */
@Data
public class Result<T> {
    //成功码，一切调用结果正常
    public static final int OK_CODE = 200;
    //登录认证失败
    public static final int NO_LOGIN_CODE = 401;
    //返回的数据没有更新过；可以直接加在缓存
    public static final int CACHE_CODE = 304;
    public static final int NO_DATE_CODE = 202;

    /**
     * Lombok turns these capitalised names into getCode, getMsg and getData.
     */
    private int Code;
    private String Msg;
    private T Data;
}
