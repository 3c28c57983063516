/*
 * Lombok data holder pairing a message with a location and an integer target.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class DFLTip {
    private String msg;
    private String location;
    private int target;

    public boolean canEqual(Object o) {
        return o instanceof DFLTip;
    }
}
