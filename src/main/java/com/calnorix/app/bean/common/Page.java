/*
 * Carries one page of a paged list, plus paging flags and a tip; Lombok generates the accessors.
 */
package com.calnorix.app.bean.common;

import com.calnorix.app.bean.index.NewS8Result;

import java.util.List;

import lombok.Data;

/**
 * 分页类
 */
@Data
public class Page<T> extends CacheModel {
    protected NewS8Result.TipsBean tip;
    protected boolean HasNext;
    protected int PageID;
    protected int page;//页数
    protected List<T> List;
    protected boolean s8;
}
