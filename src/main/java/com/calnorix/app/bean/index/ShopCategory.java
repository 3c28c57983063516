package com.calnorix.app.bean.index;

import lombok.Data;

/**
 * 商城分类: id, 名称 (商城返利的分类标签)
 */
@Data
public class ShopCategory {
    private int id;
    private String name;
}
