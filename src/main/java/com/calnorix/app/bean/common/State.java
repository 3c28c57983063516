/*
 * Plain status result; Lombok's @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.calnorix.app.bean.common;

import lombok.Data;

@Data
public class State {
    public static final int STATE_OK = 1;

    protected int Status;
    protected String StatusDesc;
    private String StatusUrl;

    private String Ext1;
    private Object Ext2;
    private Object Ext3;
}
