/*
 * Extends MallItem with an editor note and share data.
 */
package com.calnorix.app.bean.index;

import lombok.Data;

@Data
public class MallItemDetail extends MallItem{

    /**
     * 编辑评语（抢购秒杀）
     */
    private String editorNote;

    private AppShare appShare;




}
