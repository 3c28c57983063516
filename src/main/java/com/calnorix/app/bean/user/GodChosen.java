/*
 * Serializable Lombok bean of user display text plus a deadline; saveDownDate sets downDate from
 * timeLimit and downDays measures from now to it, so calling downDays first measures against zero.
 */
package com.calnorix.app.bean.user;

import com.ys.androidutils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;

import lombok.Data;

@Data
public class GodChosen implements Serializable {
    private String userCard;
    private String userNick;
    private String userAvatar;
    private String wxCard;
    private String wxCardNick;// 微信昵称
    private String theme;
    private String title;
    private String desc;
    private String tips;
    private String warn;
    private int timeLimit;
    private boolean showed=false; // 是否已经显示了
    private long downDate; // 截止日期（毫秒）
    public boolean canEqual(Object o) {
        return o instanceof GodChosen;
    }

    // 截止日期设为今天起 timeLimit+1 天后
    public void saveDownDate(){
        final Calendar instance = Calendar.getInstance();
        // With timeLimit 3 on the 10th, this gives the 14th at the same time of day.
        instance.add(Calendar.DAY_OF_MONTH, timeLimit+1);
        downDate = instance.getTimeInMillis();
    }

    // 距截止日期剩余的天数
    public int downDays(){
        long now = System.currentTimeMillis();
        // The gap goes negative once the deadline has passed.
        return TimeUtils.daysBetween(downDate-now);
    }

}
