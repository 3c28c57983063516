/*
 * Fastjson TypeReference subclass that keeps Result<HomeMenu> generic information at runtime for
 * parsing. The fragment field is only stored.
 */
package com.calnorix.app.ui.index;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.HomeMenu;

class IndexFragment$6 extends TypeReference<Result<HomeMenu>> {
    final IndexFragment fragment;

    IndexFragment$6(IndexFragment fragment) {
        this.fragment = fragment;
    }
}
