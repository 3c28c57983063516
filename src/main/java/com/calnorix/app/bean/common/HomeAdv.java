/*
 * Wraps a list of Adver objects, so data nests three lists deep before reaching Banner entries.
 */
package com.calnorix.app.bean.common;

import java.util.List;

import lombok.Data;

@Data
public class HomeAdv {

    private List<Adver> lists;
}
