/*
 * Reads and writes the whole print queue as one JSON array under a single settings key. Both
 * methods lock on the class, so within the process only one read or save runs at a time.
 */
package printqueue;

import com.alibaba.fastjson.JSON;
import com.quarinex.printer.base.model.OrderListBean;

import java.util.ArrayList;
import java.util.List;

import storage.SpHelper;

/** The orders waiting to be printed, first one printing, kept in the app's settings as JSON. */
public final class PrintQueueManager {

    private static final String KEY = "lsgc_order_print_queue";

    private PrintQueueManager() {
    }

    public static synchronized List<OrderListBean> getPrintQueue() {
        // A missing key reads as "[]", and a null parse result becomes a new empty list, so
        // callers never get null.
        List<OrderListBean> queue = JSON.parseArray(SpHelper.getString(KEY, "[]"), OrderListBean.class);
        return queue == null ? new ArrayList<>() : queue;
    }

    public static synchronized void saveQueue(List<OrderListBean> queue) {
        SpHelper.putString(KEY, JSON.toJSONString(queue));
    }
}
