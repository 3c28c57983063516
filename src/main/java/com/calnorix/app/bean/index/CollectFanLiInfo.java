/*
 * Data holder for an item id, collect flag, rebate note and URL, tip settings, and the yhq popup
 * flag and URL.
 */
package com.calnorix.app.bean.index;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CollectFanLiInfo {

    private long nid;
    private boolean collect;

    //返利信息
    private String fanNote;
    private String fanUrl;

    private boolean showTips;
    private BagTips bagTips;

    private boolean yhqPopup;
    private String yhqUrl;

}
