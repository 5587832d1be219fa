/*
 * Loads orders page by page through KWIMOrderService and flattens each order into rows for a
 * refreshable list. Each order becomes a header row (view type 1), then one row per trade that
 * copies the order fields plus the trade's own (type 2), and a separator row (type 3) between
 * orders. Tapping a row opens KWIMShareOrderDialog for that row. Loading also reports outcomes
 * through sendAction with the businessKey and msgId from the arguments: "0" when the response
 * fails and "1" when the first page is empty.
 */
package com.quarinex.kidim.bi.kfc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.PageCallback;
import com.quarinex.component.base.PageService;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.kfc.dialog.KWIMShareOrderDialog;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrder;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderItem;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderModelResponse;
import com.quarinex.kidim.bi.kfc.modle.KWIMTrade;

import java.util.ArrayList;
import java.util.List;

import adapter.OrderListAdapter;

import service.KWIMOrderService;

public class KWIMOrderListFragment extends RefreshListFragment<KWIMOrderItem> {

    /**
     * Created on the first page request and reused for later pages; onDestroy cancels it.
     */
    private KWIMOrderService orderService;
    private String businessKey;
    private String msgId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            businessKey = getArguments().getString("businessKey");
            msgId = getArguments().getString("msgId");
        }
    }

    @Override
    protected ItemAdapter<KWIMOrderItem> createAdapter() {
        OrderListAdapter adapter = new OrderListAdapter();
        adapter.setOnClickOrderListItemListener(new OrderListAdapter.MineContract() {
            @Override
            public void onOrderItemClick(KWIMOrderItem item) {
                if (item != null) {
                    KWIMShareOrderDialog shareOrderDialog = KWIMShareOrderDialog.newInstance(item);
                    // Shown in the child fragment manager, so it belongs to this list; no tag is
                    // given.
                    shareOrderDialog.show(getChildFragmentManager(), null);
                }

            }
        });

        return adapter;
    }

    @Override
    protected PageService<KWIMOrderItem> createService() {
        return new PageService<KWIMOrderItem>() {
            @Override
            public void getPageData(int page, int size, PageCallback<KWIMOrderItem> callback) {
                // Only the page number is passed on. The size argument is not used, and the page
                // length of 10 is set in loadOrders.
                loadOrders(page, callback);
            }
        };
    }

    @Override
    protected View createEmptyView(LinearLayout container) {
        // With attachToRoot true, inflate adds the layout to the container and returns the
        // container itself, not the inflated layout.
        return LayoutInflater.from(getContext()).inflate(R.layout.im_order_list_empty, container, true);
    }

    private void loadOrders(int page, PageCallback<KWIMOrderItem> callback) {

        if (orderService == null)
            orderService = new KWIMOrderService();

        orderService.requestOrders(page, new NetCallback<KWIMOrderModelResponse>() {
            @Override
            public void onSuccess(KWIMOrderModelResponse resp) {
                super.onSuccess(resp);

                // A null or unsuccessful response sends action "0" and is then routed through
                // onFail, which hands a new KidException to the page callback.
                if (resp == null || !resp.success()) {
                    orderService.sendAction(businessKey, "0", msgId, null);
                    onFail(new KidException());
                    return;
                }

                // In this case the method returns without calling the page callback, so neither
                // onPageLoaded nor onFail runs for this page.
                if (resp.getContent() == null || resp.getContent().getResult() == null)
                    return;

                List<KWIMOrder> orderList = resp.getContent().getResult().getOrderList();
                List<KWIMOrderItem> dateList = new ArrayList<>();

                boolean hasMore = false;

                // A null or empty list reports action "1" only on the first page. Either way it is
                // delivered as an empty page with hasMore false.
                if (orderList == null || orderList.isEmpty()) {
                    if (page == 0) {
                        orderService.sendAction(businessKey, "1", msgId, null);
                    }
                } else {
                    // A full page is taken to be 10 orders, and 10 or more means more may follow.
                    // So 10 orders on page 0 ask for page 1 next, while 7 end paging.
                    hasMore = orderList.size() >= 10;

                    // Later pages start with a separator so that the last order of the previous
                    // page and the first order here stay apart.
                    if (page > 0) {
                        KWIMOrderItem orderItem = new KWIMOrderItem();
                        orderItem.setViewHolderType(3);
                        dateList.add(orderItem);
                    }

                    int size = orderList.size();
                    for (int i = 0; i < size; i++) {
                        KWIMOrder order = orderList.get(i);
                        if (order != null) {
                            KWIMOrderItem orderItem = new KWIMOrderItem();
                            orderItem.setViewHolderType(1);
                            orderItem.setDealcode(order.getDealcode());
                            orderItem.setStateString(order.getStateString());
                            dateList.add(orderItem);

                            // Each trade row carries a full copy of its order's fields, so the
                            // share dialog can work from that row alone. Example: page 1 with
                            // order A holding two trades and order B holding one gives rows of
                            // type 3, 1, 2, 2, 3, 1, 2.
                            if (order.getTradelist() != null && !order.getTradelist().isEmpty()) {
                                for (KWIMTrade trade : order.getTradelist()) {
                                    if (trade != null) {
                                        KWIMOrderItem orderItem1 = new KWIMOrderItem();
                                        orderItem1.setBdealcode(order.getBdealcode());
                                        orderItem1.setDealcode(order.getDealcode());
                                        orderItem1.setStateString(order.getStateString());
                                        orderItem1.setState(order.getState());
                                        orderItem1.setDealtype(order.getDealtype());
                                        orderItem1.setPayment(order.getPayment());
                                        orderItem1.setGentime(order.getGentime());
                                        orderItem1.setDealtypeString(order.getDealtypeString());

                                        orderItem1.setLogo(trade.getLogo());
                                        orderItem1.setNumber(trade.getNumber());
                                        orderItem1.setSkuid(trade.getSkuid());
                                        orderItem1.setPrice(trade.getPrice());
                                        orderItem1.setTitle(trade.getTitle());
                                        orderItem1.setViewHolderType(2);
                                        dateList.add(orderItem1);
                                    }
                                }
                            }

                            // A separator follows every order except the one at the last index. A
                            // null order is skipped entirely, including its separator.
                            if (i != orderList.size() - 1) {
                                KWIMOrderItem dateOrder = new KWIMOrderItem();
                                dateOrder.setViewHolderType(3);
                                dateList.add(dateOrder);
                            }
                        }
                    }
                }

                // The next page is page + 1 when hasMore is true, and 0 otherwise; page 2 with 10
                // orders passes 3.
                callback.onPageLoaded(page, hasMore ? page + 1 : 0, dateList);
            }

            @Override
            public void onFail(KidException e) {
                super.onFail(e);
                callback.onFail(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (orderService != null) {
            orderService.cancel();
        }
    }

}
