/*
 * Groups sub-categories (id, name, icon) with a list of banners kept in the adverts field.
 */
package com.calnorix.app.bean.index;

import java.util.List;

import lombok.Data;

@Data
public class BannersAndMenus {

    private List<SubCategorysBean> subCategorys;

    private List<Banner> adverts;

    @Data
    public static class SubCategorysBean {
        private int id;
        private String name;
        private String icon;
    }
}
