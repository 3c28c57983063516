/*
 * Holds a single list of strings; Lombok generates its accessors.
 */
package com.calnorix.app.bean.index;

import java.util.List;

import lombok.Data;

@Data
public class AiTaoHot {
    private List<String> array;
}
