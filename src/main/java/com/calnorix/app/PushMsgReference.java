/*
 * Captures PushMsg as a type argument that is visible at run time for JSON parsing, and holds the
 * receiver that created it.
 */
package com.calnorix.app;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.PushMsg;

class PushMsgReference extends TypeReference<PushMsg> {
    final GeTuiPushReceiver receiver;

    PushMsgReference(GeTuiPushReceiver instance) {
        super();
        this.receiver = instance;
    }
}
