/*
 * Serializable record of three ints, actionId, protUser and tt, plus the signStamp inherited from
 * CacheModel.
 */
package com.calnorix.app.bean.common;

import java.io.Serializable;

import lombok.Data;

@Data
public class Command extends CacheModel implements Serializable {
    private int actionId;
    private int protUser;
    private int tt;
}
