package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class BrowsedRecord {

    /**
     * Snake-case names are kept as written, so Lombok generates getItem_id, getPay_pirce and so
     * on.
     */
    private long item_id;
    private int is_search;
    private String item_title;
    private String createtime;
    private String item_pic;
    private float pay_pirce;
    private int item_type;
    private String item_type_desc;
    private int rebate;//佣金
    private String xiadandevice;
    /**
     * Lombok generates isOfActTag and isTagManzeng for these booleans.
     */
    private boolean ofActTag;
    private String tip;
    private boolean tagManzeng;
    private int limitedCount;       // 可限购数量
    private String date; // 浏览记录四舍五入后的日期
    private String time; // 浏览记录显示在列表中的时间

    private int outId;// 1 拍拍 2 优购 3 折800 4 折多 5 拼多多 6拼团库存(增量) 7 拼团计数器,8返到阿里妈妈淘宝
    private String buyUrl; // 跳转地址
    private int buyType;// 0不跳转 1跳转 2是否跳转由用户选择
}
