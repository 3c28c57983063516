// Stand-in for Alibaba Baichuan's ResultType.
package com.alibaba.baichuan.android.trade.model;

public enum ResultType {
    TYPEPAY
}
