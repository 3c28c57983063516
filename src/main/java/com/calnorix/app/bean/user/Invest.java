/*
 * Holds one Invest record's fields; Lombok @Data generates the accessors, equals and toString.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class Invest {

    private int id;

    private String name;

    private String logo;

    private float fan;

    private String regTime;

    private int payStatus;

    private String payTime;

}
