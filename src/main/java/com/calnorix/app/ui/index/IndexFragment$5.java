/*
 * Fastjson TypeReference subclass that keeps Result<State> generic information at runtime for
 * parsing. The fragment field is only stored.
 */
package com.calnorix.app.ui.index;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;

class IndexFragment$5 extends TypeReference<Result<State>> {
    final IndexFragment fragment;

    IndexFragment$5(IndexFragment fragment) {
        this.fragment = fragment;
    }
}
