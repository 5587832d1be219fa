/*
 * Holds a response whose result object carries a list of TicketPrintModel entries. Both classes
 * are plain holders with no checks, so result or list stays null until it is set.
 */
package com.daldenia.printer.model;

import base.BaseModel;

import java.util.List;

public class OrderListModel implements BaseModel {

    private OrderReslutBean result;

    public OrderReslutBean getResult() {
        return result;
    }

    public void setResult(OrderReslutBean result) {
        this.result = result;
    }

    public static class OrderReslutBean implements BaseModel {
        private List<TicketPrintModel> list;

        public List<TicketPrintModel> getList() {
            return list;
        }

        public void setList(List<TicketPrintModel> list) {
            this.list = list;
        }
    }
}
