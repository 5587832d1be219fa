/*
 * Turns each WeChat SDK reply into an in-app broadcast that carries its error code, for whichever
 * share channel is waiting on it.
 */
package wechat;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat's reply to a request of the app: told to the share channels waiting for it as the broadcast
 * "action_wechat_resp" carrying the reply's error code (0 = done).
 */
public class WxRespHandler {

    public static final String ACTION_WECHAT_RESP = "action_wechat_resp";

    private final Context context;

    public WxRespHandler(Context context) {
        this.context = context;
    }

    public void onResp(BaseResp resp) {
        // A null reply sends nothing, so waiting receivers get no broadcast for it.
        if (resp == null) {
            return;
        }
        // setPackage limits delivery to this app's own receivers. The extra reuses the action
        // string as its key, so receivers read the code under ACTION_WECHAT_RESP.
        Intent intent = new Intent(ACTION_WECHAT_RESP).setPackage(context.getPackageName())
                .putExtra(ACTION_WECHAT_RESP, resp.errCode);
        context.sendBroadcast(intent);
    }
}
