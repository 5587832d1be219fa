/*
 * Builds the query for the unread-message count and hands it, with the caller's callback, to the
 * inherited get call.
 */
package app.mine;

import androidx.collection.ArrayMap;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.function.net.NetApiClient;
import com.quarinex.component.internal.InternalNetClient;

public class UnreadMsgCountRequest extends InternalNetClient {
    /**
     * 查询未读消息数
     */
    public void getUnreadMsgCount(NetApiClient.Callback listener, String appCode, boolean isInterceptor) {
        String url = HostConfig.Default.host + "bapi/czyl-msg-api/msgAuthorBapi/getUnreadMsgCount.do";
        ArrayMap<String, String> params = new ArrayMap<>();
        // Stays empty when no login info is present, so the request still goes out with a blank
        // customerId.
        String customerId = "";
        if (BSInternal.getInstance().getLsLoginInfoModel() != null) {
            customerId = BSInternal.getInstance().getLsLoginInfoModel().getEmpId();
        }
        params.put("customerId", customerId);
        params.put("appCode", appCode);
        params.put("version", "1");
        // The boolean is sent as the text true or false.
        params.put("isInterceptor", String.valueOf(isInterceptor));
        get(url, params, listener);
    }
}
