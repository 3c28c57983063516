/*
 * Public fields name, order and rebaUrl for one navigation tab, with no behaviour.
 */
package com.app.data.base;

/**
 * 首页导航的一个标签
 */
public class NavItem {
    public String name;
    public String order;
    public String rebaUrl;
}
