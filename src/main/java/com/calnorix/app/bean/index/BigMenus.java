/*
 * One menu entry: id, name, picture, string order and a login flag.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

@Data
public class BigMenus extends Traget {


    private int Id;
    private String name;
    private String PicUrl;
    private String Order;
    private boolean login;

}
