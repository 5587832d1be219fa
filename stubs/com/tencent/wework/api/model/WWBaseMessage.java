// Stand-in for the WeWork open SDK (see com.tencent.wework.api.IWWAPI): a message sent by an app.
package com.tencent.wework.api.model;

import android.content.Intent;

public class WWBaseMessage extends BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
    public String schema;

    @Override
    public void toBundle(Intent intent) {
        super.toBundle(intent);
        intent.putExtra("appPkg", appPkg).putExtra("appName", appName).putExtra("appId", appId)
                .putExtra("agentId", agentId);
    }
}
