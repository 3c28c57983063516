/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these four fields.
 */
package com.calnorix.app.ui.jfl;

import android.widget.TextView;

import lombok.Data;

@Data
public  class CountDownBean {
    private int position;
    private long endTime;
    private TextView tvEndTime;
    private int qiangNum;
}
