/*
 * Fastjson TypeReference subclass that keeps Result<Channel> at runtime so IndexFragment$7 can
 * parse channel responses.
 */
package com.calnorix.app.ui.index;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Channel;

class IndexFragment$7$1 extends TypeReference<Result<Channel>>
{
    final IndexFragment$7 handler;

    IndexFragment$7$1(IndexFragment$7 handler)
    {
        this.handler = handler;
    }
}
