/*
 * Fastjson TypeReference subclass that keeps the full Result<LocationConfig> type at runtime for
 * parsing the location response.
 */
package com.calnorix.app.ui.index;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.LocationConfig;
import com.calnorix.app.bean.common.Result;

class IndexFragment$4$1 extends TypeReference<Result<LocationConfig>>
{
    final IndexFragment$4 handler;

    IndexFragment$4$1(IndexFragment$4 handler)
    {
        this.handler = handler;
    }
}
