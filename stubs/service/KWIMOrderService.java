// Stand-in for the IM SDK's customer order service (the chat socket core is not available): the
// first page holds the chat server stand-in's one order (its goods as the trade lines), later pages
// are empty; actions are acknowledged.
package service;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrder;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderModelResponse;
import com.quarinex.kidim.bi.kfc.modle.KWIMTrade;
import com.quarinex.kidim.model.base.ChatBaseResponse;

import java.util.ArrayList;

public class KWIMOrderService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    public void requestOrders(int page, final NetCallback<KWIMOrderModelResponse> callback) {
        final KWIMOrderModelResponse response = new KWIMOrderModelResponse();
        response.setSuccess(true);
        KWIMOrderModelResponse.Result result = new KWIMOrderModelResponse.Result();
        ArrayList<KWIMOrder> orders = new ArrayList<>();
        if (page == 0) {
            KWIMOrder order = new KWIMOrder();
            order.setDealcode(imcore.ChatServer.SEED_ORDER_ID);
            order.setStateString("已完成");
            ArrayList<KWIMTrade> trades = new ArrayList<>();
            for (com.quarinex.kidim.bi.productorder.model.ProductOrderModel goods
                    : imcore.ChatServer.getInstance().getOrderGoods(imcore.ChatServer.SEED_ORDER_ID)) {
                KWIMTrade trade = new KWIMTrade();
                trade.setSkuid(goods.getItemSkuId());
                trade.setTitle(goods.getItemTitle());
                trade.setLogo(goods.getItemLogo());
                trade.setPrice(goods.getItemSoldPrice());
                trade.setNumber("1");
                trades.add(trade);
            }
            order.setTradelist(trades);
            orders.add(order);
        }
        result.setOrderList(orders);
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
