// Stand-in for Alibaba Baichuan's AlibcShowParams: how a page is opened (the stand-in always
// opens it in the given WebView).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}
