package com.calnorix.app.ui.index;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;

/**
 * Anonymous subclass keeps Result<State> generic type at runtime for fastjson.
 */
class IndexFragment$5 extends TypeReference<Result<State>> {
    final IndexFragment this$0;

    IndexFragment$5(IndexFragment fragment) {
        this$0 = fragment;
    }
}
