/*
 * Lombok data holder pairing boolean flags with integer ids, plus title, picture, time, URL, count
 * and AppShare fields.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

@Data
public class QueQiaoGoods {

    private int Id;
    private String CustomTitle;
    private String CustomPicUrl;
    /**
     * StartTime is stored as a raw String, and nothing here parses it.
     */
    private String StartTime;
    private String AppTGUrl;
    private String IOSTGUrl;
    private int Rate;
    private int ItemStatue;
    private int AppClickCount;
    private boolean channel;
    private int channelId;
    private boolean auction;
    private int auctionId;
    private AppShare AppShare;
    private boolean needJump;
    private boolean detail;
    private int detailId;
    private boolean jumpPinpai;

}
