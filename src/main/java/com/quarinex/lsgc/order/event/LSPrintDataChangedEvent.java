/*
 * Carries the list of orders waiting to print, which is read back through its getter.
 */
package com.quarinex.lsgc.order.event;

import com.quarinex.printer.base.model.OrderListBean;

import java.util.List;

/** The orders waiting to be printed have changed. */
public class LSPrintDataChangedEvent {

    private List<OrderListBean> waitPrintList;

    public List<OrderListBean> getWaitPrintList() {
        return waitPrintList;
    }
}
