package com.calnorix.app.bean.index;

import com.calnorix.app.bean.common.Page;

import lombok.Data;

/**
 * 站内搜索分页: Page 加上 midCount, midPage, 下一页请求时原样带回
 */
@Data
public class SearchPage<T> extends Page<T> {
    private int midCount;
    private int midPage;
}
