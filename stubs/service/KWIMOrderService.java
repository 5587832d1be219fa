// Stand-in for the IM SDK's customer order service (the chat socket core is not available): the
// chat server stand-in keeps no orders, so each page is empty; actions are acknowledged.
package service;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrder;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderModelResponse;
import com.quarinex.kidim.model.base.ChatBaseResponse;

import java.util.ArrayList;

public class KWIMOrderService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    public void requestOrders(int page, final NetCallback<KWIMOrderModelResponse> callback) {
        final KWIMOrderModelResponse response = new KWIMOrderModelResponse();
        response.setSuccess(true);
        KWIMOrderModelResponse.Result result = new KWIMOrderModelResponse.Result();
        result.setOrderList(new ArrayList<KWIMOrder>());
        KWIMOrderModelResponse.Content<KWIMOrderModelResponse.Result> content = new KWIMOrderModelResponse.Content<>();
        content.setResult(result);
        response.setContent(content);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /** Tells the chat what the user did with the order list (action 0 failed, 1 empty, 2 sent). */
    public void sendAction(String businessKey, String action, String msgId, final NetCallback<ChatBaseResponse> callback) {
        if (callback == null) {
            return;
        }
        final ChatBaseResponse response = new ChatBaseResponse();
        response.setCode(0);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
    }
}
