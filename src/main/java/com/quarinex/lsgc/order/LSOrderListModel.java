/*
 * Gives the shape of the order print list answer so it can be deserialized: result, then list,
 * then the orders.
 */
package com.quarinex.lsgc.order;

import com.quarinex.printer.base.model.OrderListBean;

import java.util.List;

/**
 * The order print list (app.print.PrintOrderApi.queryOrderPrintList): result.list holds the
 * orders with their print lines.
 */
public class LSOrderListModel {

    /**
     * Null when the answer has no result.
     */
    private OrderReslutBean result;

    public OrderReslutBean getResult() {
        return result;
    }

    public static class OrderReslutBean {
        private List<OrderListBean> list;

        /**
         * Null when the answer has no list.
         */
        public List<OrderListBean> getList() {
            return list;
        }
    }
}
