package com.calnorix.app.ui.index;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.AppConfig;
import com.calnorix.app.bean.common.Result;

/**
 * Anonymous subclass keeps Result<AppConfig> generic type at runtime for fastjson.
 */
class IndexFragment$3$1 extends TypeReference<Result<AppConfig>>
{
    final IndexFragment$3 handler;

    IndexFragment$3$1(IndexFragment$3 handler)
    {
        this.handler = handler;
    }
}
