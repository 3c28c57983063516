package com.calnorix.app.bean.index;

import java.io.Serializable;

import lombok.Data;

/**
 * 跳转目标: Banner、大菜单、广告、推送、启动页共用
 * target 跳转类型, jumpId 目标id, jumpFrom 来源, h5Url 网页地址, act 是否活动商品, login 是否需要先登录
 */
@Data
public class Traget implements Serializable {
    private int target;
    private int jumpId;
    private int jumpFrom;
    private String h5Url;
    private boolean act;
    private boolean login;

    /**
     * 复制出一个只含跳转信息的Traget, 用于Intent传递
     */
    public Traget packageTraget() {
        Traget traget = new Traget();
        traget.setTarget(target);
        traget.setJumpId(jumpId);
        traget.setJumpFrom(jumpFrom);
        traget.setH5Url(h5Url);
        traget.setAct(act);
        traget.setLogin(login);
        return traget;
    }
}
