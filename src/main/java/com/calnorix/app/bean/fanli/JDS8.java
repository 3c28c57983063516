/*
 * Status record with a code, a description and two string extra fields.
 */
package com.calnorix.app.bean.fanli;

import lombok.Data;

@Data
public class JDS8 {
    private int Status;
    private String StatusDesc;
    private String Ext1;
    private String Ext2;
}
