/*
 * Lombok data holder pairing an id with an int useJfb and a useTimeRange text.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class MyCanUseFuDai {

    private int id;

    private int useJfb;

    private String useTimeRange;
}
