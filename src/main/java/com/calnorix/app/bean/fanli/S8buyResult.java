/*
 * Status reply with a code, a description, one string extra and two untyped extras.
 */
package com.calnorix.app.bean.fanli;

import lombok.Data;

@Data
public class S8buyResult {
    private int Status;
    private String StatusDesc;
    private String Ext1;
    private Object Ext2;
    private Object Ext3;
}
