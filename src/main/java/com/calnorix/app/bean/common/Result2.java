/*
 * Holds a response's Code, Msg and Data, plus one State and a Tips list, both of type P.
 */
package com.calnorix.app.bean.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 返回状态吗保存类
 */
@Data
public class Result2<T,P> implements Serializable {
    //成功码，一切调用结果正常
    public static final int OK_CODE = 200;

    private int Code;
    private String Msg;
    private P State;
    private T Data;
    private List<P> Tips;

}
