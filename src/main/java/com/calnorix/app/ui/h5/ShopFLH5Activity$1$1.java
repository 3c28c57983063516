/*
 * Captures the full generic type Result<FanliRule> so that fastjson parses the response into that
 * typed result rather than plain maps.
 */
package com.calnorix.app.ui.h5;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.FanliRule;

class ShopFLH5Activity$1$1 extends TypeReference<Result<FanliRule>> {
    final ShopFLH5Activity$1 outer;

    ShopFLH5Activity$1$1(ShopFLH5Activity$1 outer) {
        super();
        this.outer = outer;
    }
}
