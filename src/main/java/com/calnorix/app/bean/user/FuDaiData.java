/*
 * Wraps a list of FuDai records alongside one integer field.
 */
package com.calnorix.app.bean.user;

import java.util.List;

import lombok.Data;

/**
 * 福袋数据实体
 */
@Data
public class FuDaiData {
    /**
     * Lombok still generates getList and getJiJiangGuoQi for these capitalised names.
     */
    private List<FuDai> List;
    private int JiJiangGuoQi;

    public boolean canEqual(Object o) {
        return o instanceof FuDaiData;
    }
}
