// Stand-in for Alibaba Baichuan's OpenType.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
