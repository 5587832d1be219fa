/*
 * Wraps the list of ticket templates the server returns under result, one PosTicketTemplateResult
 * per template; the list is null until set.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosTicketTemplateModel implements java.io.Serializable {
    /**
     * The concrete ArrayList type suits Bundle.putParcelableArrayList, which needs an ArrayList
     * whose items are Parcelable, as PosTicketTemplateResult is.
     */
    private ArrayList<PosTicketTemplateResult> result;

    public ArrayList<PosTicketTemplateResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<PosTicketTemplateResult> result) {
        this.result = result;
    }
}
