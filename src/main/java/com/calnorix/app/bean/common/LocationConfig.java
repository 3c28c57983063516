/*
 * Serializable list of strings, plus a signStamp inherited from CacheModel.
 */
package com.calnorix.app.bean.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LocationConfig extends CacheModel implements Serializable {
    private List<String> array;
}
