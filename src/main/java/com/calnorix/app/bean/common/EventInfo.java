/*
 * Carries one message over the default greenrobot EventBus: an int eventId taken from the
 * constants below, plus an optional value object and a text msg. Objects call register to start
 * receiving events and unRegister to stop. postEvent builds an instance and posts it to registered
 * subscribers whose handlers take EventInfo.
 */
package com.calnorix.app.bean.common;

import org.greenrobot.eventbus.EventBus;

import lombok.Data;

/**
 * Event Bus 使用
 */
@Data
public class EventInfo {
    /**
     * Ids are not in numeric order but are all distinct, and any new id must stay distinct, since
     * receivers tell events apart only by eventId.
     */
    public static final int EVENT_CHANNEL = 0;
    public static final int EVENT_GOODS_BUY = 1;
    public static final int EVENT_CHANNEL_GOODS_BUY = 2;
    public static final int EVENT_CHANNEL_GOODS_BUY2 = 34;
    public static final int EVENT_USE_FUDAI_OK = 3;//使用福袋成功
    public static final int EVENT_FILTER_GOODS = 4;//筛选商品
    public static final int EVENT_JD_S8 = 5;
    public static final int EVENT_SCFL = 6;

    public static final int EVENT_CLIP = 7;
    public static final int GO_TOP = 8;//回到顶部
    public static final int SCROLL = 9;//滚动

    public static final int COUNT_DELETE = 19;

    public static final int INCREMENT = 20;//加载更多

    public static final int INCREMENT2 = 24;

    public static final int INCREMENT3 = 35;

    public static final int INCREMENT_INDEX = 25;


    public static final int INCREMENT_BENIFIT = 33;//加载福袋

    public static final int INCREMENT_FRESH_1 = 21;

    public static final int INCREMENT_FRESH_2 = 22;

    public static final int INCREMENT_FRESH_3 = 23;

    public static final int INCREMENT_JFL = 32;//加载返利



    public static final int BENIFIT_REFRESH = 16;//刷新福袋

    public static final int JFL_REFRESH = 36;

    public static final int JFL_MODE = 17;//返利模块

    public static final int SECONDE_MENUE = 18;

    /**
     * eventId defaults to 0 under the no-arg constructor, which equals EVENT_CHANNEL.
     */
    private int eventId;
    private Object value;
    private String msg;

    public EventInfo() {
    }

    public EventInfo(int eventId, Object value) {
        this.eventId = eventId;
        this.value = value;
    }

    public EventInfo(int eventId, Object value, String msg) {
        this.eventId = eventId;
        this.value = value;
        this.msg = msg;
    }

    /**
     * Leaves value null, for events that carry only text.
     */
    public EventInfo(int eventId, String msg) {
        this.eventId = eventId;
        this.msg = msg;
    }

    /**
     * EventBus throws if the object has no subscriber methods or is already registered, so each
     * object must be registered once.
     */
    public static void register(Object o) {
        EventBus.getDefault().register(o);
    }

    public static void unRegister(Object o) {
        EventBus.getDefault().unregister(o);
    }

    /**
     * Uses the two-argument constructor, so msg stays null; to send text, build the EventInfo
     * yourself and post it directly.
     */
    public static void postEvent(int eventId, Object data) {
        EventInfo info = new EventInfo(eventId, data);
        EventBus.getDefault().post(info);
    }
}
