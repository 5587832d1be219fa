// Stand-in for the WeWork (WeCom) open SDK (com.tencent.wework.api), which has no public Maven
// artifact: the calls the share channels make. It talks to the WeWork app (package
// com.tencent.wework) by intents; without that app installed it says so, as the real SDK does.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean isWWAppSupportAPI();

    boolean openWWApp();

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
