/*
 * Holds a list of named groups; each group has an int id, a name and its own list of Banner
 * entries, and Lombok @Data gives both levels accessors.
 */
package com.calnorix.app.bean.common;

import com.calnorix.app.bean.index.Banner;

import java.util.List;

import lombok.Data;

@Data
public class Adver {

    private List<DataBean> Data;

    @Data
    public static class DataBean {

        private int id;
        private String name;
        private List<Banner> lst;
    }
}
