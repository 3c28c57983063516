package com.calnorix.app.bean.index;

import com.calnorix.app.bean.common.CacheModel;

import lombok.Data;

import java.util.List;

/**
 * <p/>
 * 首页大分类和搜索热词
 * {"categorys":"大分类",
 * "menu":"搜索热词",
 * "splash":"启动页",
 * "serverStamp":""}
 */
@Data
public class HomeMenu extends CacheModel {

    /**
     * 首页大分类
     */
    private List<Categorys> categorys;

    /**
     * 搜索热词
     */
    private List<BigMenus> menu;

    /**
     * 启动页
     */
    private SplashData splash;

    /**
     * 服务器时间
     */
    private long serverStamp;
}
