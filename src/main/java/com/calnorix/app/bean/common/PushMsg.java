/*
 * Holds a received push message's id, title and content on top of Traget's fields.
 */
package com.calnorix.app.bean.common;

import com.calnorix.app.bean.index.Traget;

import java.io.Serializable;

import lombok.Data;

/**
 * 接受到推送时的消息实体
 */

@Data
public class PushMsg extends Traget implements Serializable {
    private int id;
    private String title;
    private String content;
}
