/*
 * One advertisement: id, name, picture URL and gif flag, extending Traget.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

@Data
public class Advertisement extends Traget {


    private int Id;

    private String Name;

    private String PicUrl;
    private boolean gif;

}
