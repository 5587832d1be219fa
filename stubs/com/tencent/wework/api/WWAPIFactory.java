// Stand-in for the WeWork open SDK (see IWWAPI): the SDK entry, working through the WeWork app's
// package (installed or not) and intents to it.
package com.tencent.wework.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWSimpleRespMessage;

public class WWAPIFactory {

    public static final String WEWORK_PACKAGE = "com.tencent.wework";
    public static final String ACTION_SEND = "com.tencent.wework.api.SEND";

    public static IWWAPI createWWAPI(final Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return schema != null && !schema.isEmpty();
            }

            @Override
            public boolean isWWAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWWAppSupportAPI() {
                // Checks installation only, whereas the real SDK also checks that the installed
                // WeWork version supports the API.
                return isWWAppInstalled();
            }

            @Override
            public boolean openWWApp() {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(WEWORK_PACKAGE);
                if (intent == null) {
                    return false;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                Intent intent = new Intent(ACTION_SEND).setPackage(WEWORK_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("schema", schema);
                message.toBundle(intent);
                boolean sent = isWWAppInstalled();
                if (sent) {
                    context.startActivity(intent);
                }
                // The handler is answered at once here, with 0 or -1 going only by whether WeWork
                // is installed, whereas the real SDK passes on WeWork's own reply later.
                if (handler != null) {
                    WWSimpleRespMessage resp = new WWSimpleRespMessage();
                    resp.errCode = sent ? 0 : -1;
                    resp.errMsg = sent ? "ok" : "WeWork not installed";
                    handler.handleResp(resp);
                }
                return sent;
            }
        };
    }
}
