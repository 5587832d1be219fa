// Stand-in for the WeWork open SDK (see IWWAPI): the answer of the WeWork app to a sent message.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    void handleResp(BaseMessage resp);
}
