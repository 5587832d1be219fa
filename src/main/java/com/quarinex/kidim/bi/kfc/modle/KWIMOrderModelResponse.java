/*
 * Response type whose payload, the nested Result, is the type argument given to KWIMChatTResponse
 * and holds only the list of KWIMOrder.
 */
package com.quarinex.kidim.bi.kfc.modle;

import com.quarinex.kidim.model.base.KWIMChatTResponse;

import java.util.List;

/** A page of the customer's orders. */
public class KWIMOrderModelResponse extends KWIMChatTResponse<KWIMOrderModelResponse.Result> {

    public static class Result {
        /**
         * Null until set; the setter stores the list it is given without copying it.
         */
        private List<KWIMOrder> orderList;

        public List<KWIMOrder> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<KWIMOrder> orderList) {
            this.orderList = orderList;
        }
    }
}
