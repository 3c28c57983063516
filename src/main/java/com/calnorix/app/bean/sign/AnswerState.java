/*
 * Serializable status reply for one quiz task, carrying its id, a status code drawn from the State
 * constants and a text; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.calnorix.app.bean.sign;

import java.io.Serializable;

import lombok.Data;

@Data
public class AnswerState implements Serializable {

    public static class State {
        /**
         * "1-已答对 2-已答过 3-今日不能答题"
         */

        public static final int 去答题 = 0;
        public static final int 已答对 = 1;
        public static final int 已答过 = 2;
        public static final int 今日不能答题 = 3;
    }

    private int TaskId;
    /**
     * "{"TaskId":92,"AppTaskStatus":1,"Desc":"前面回答正确,给你奖励一包面纸"}"
     */
    private int AppTaskStatus;
    private String Desc;



}
