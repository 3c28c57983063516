/*
 * Lombok @Data page of entries: a next-page flag, a page id and a list of ListBean rows.
 */
package com.calnorix.app.bean.user;

import java.util.List;

import lombok.Data;

@Data
public class QubiExchange {

    /**
     * Because this is a boolean, Lombok names its getter isHasNext.
     */
    private boolean HasNext;
    private int PageID;
    private List<ListBean> List;

    @Data
    public static class ListBean {
        private int id;
        private int qubi;
        private String gift;
        private String giftTime;
        private int payStatus;
        private String payNote;
        private String payTime;
    }

}
