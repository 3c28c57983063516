/*
 * Serializable holder of area, city and province name lists, with accessors generated by Lombok.
 */
package com.calnorix.app.bean.fanli;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Location implements Serializable {
    private List<String> Area;
    private List<String> City;
    private List<String> Province;
}
