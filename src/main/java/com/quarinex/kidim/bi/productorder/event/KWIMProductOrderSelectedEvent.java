/*
 * Event object that carries a list of ProductOrderModel entries along with the integer code handed
 * to BaseEvent.
 */
package com.quarinex.kidim.bi.productorder.event;

import com.quarinex.component.eventbus.BaseEvent;
import com.quarinex.kidim.bi.productorder.model.ProductOrderModel;

import java.util.List;

public class KWIMProductOrderSelectedEvent extends BaseEvent {

    private List<ProductOrderModel> productOrderModels;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getProductOrderModels.
     */
    public KWIMProductOrderSelectedEvent(int what, List<ProductOrderModel> productOrderModels) {
        super(what);
        this.productOrderModels = productOrderModels;
    }

    public List<ProductOrderModel> getProductOrderModels() {
        return productOrderModels;
    }

    public void setProductOrderModels(List<ProductOrderModel> productOrderModels) {
        this.productOrderModels = productOrderModels;
    }
}
