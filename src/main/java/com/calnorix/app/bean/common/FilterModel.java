/*
 * One serializable id/name pair, used in AppConfig's order and shop filter lists.
 */
package com.calnorix.app.bean.common;

import java.io.Serializable;

import lombok.Data;

@Data
public class FilterModel implements Serializable {
    private int id;
    private String name;
}
