/*
 * Carries one order and an int sender, both held in final fields set by the constructor. Only the
 * order can be read back.
 */
package com.quarinex.lsgc.order.event;

import com.quarinex.printer.base.model.OrderListBean;

/** An order the printed tab sends back to the wait queue, to be printed next. */
public class LSFirstPrintEvent {

    private final int sender;
    private final OrderListBean orderListBean;

    public LSFirstPrintEvent(int sender, OrderListBean orderListBean) {
        this.sender = sender;
        this.orderListBean = orderListBean;
    }

    public OrderListBean getOrderListBean() {
        return orderListBean;
    }
}
