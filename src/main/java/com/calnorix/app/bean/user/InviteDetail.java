/*
 * Lombok data holder for one InviteDetail entry; every field except id is text.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class InviteDetail {

    private int id;

    private String inviteNick;

    private String inviteLevel;

    private String inviteStatus;

    private String createTime;

}
