/*
 * Hands the change screen's rows to the takings hand-in screen. The list is kept as passed, not
 * copied, so later changes by the sender show through getListModel.
 */
package com.quarinex.pos.event;

import com.quarinex.pos.model.PosCashierPaymentChangeModel;

import java.util.List;

/** The takings rows as the change screen left them, for the takings hand-in screen. */
public class PosCashierPayChangeEvent {

    private final List<PosCashierPaymentChangeModel> listModel;

    public PosCashierPayChangeEvent(List<PosCashierPaymentChangeModel> listModel) {
        this.listModel = listModel;
    }

    public List<PosCashierPaymentChangeModel> getListModel() {
        return listModel;
    }
}
