/*
 * Holds itemId, nid, the dxPlan flag, barTip text and several URL strings; Lombok adds accessors.
 */
package com.calnorix.app.bean.common;

import lombok.Data;

@Data
public class ReqBar {
    private int itemId;
    private long nid;
    private boolean dxPlan;
    private String yhqUrl;
    private String barTip;
    private String barUrl;
    private String urlFanRule;
    private String urlScheme;
}
