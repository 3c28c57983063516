/*
 * Bundles two category ids and a query string q; Lombok adds accessors.
 */
package com.calnorix.app.bean.common;

import lombok.Data;

@Data
public class Param {
    int appCategory;
    int subCategory;
    String q;
}
