/*
 * Event-bus event that carries a selected position and a KWCompany along with its int type. Both
 * values are set once in the constructor, with no null check on the company, and are read back
 * through getters only.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;
import com.quarinex.kidim.model.KWCompany;

public class KWCompanyListEvent extends BaseEvent {

    private int mSelectPosition;

    private KWCompany mSelectKwCompany;

    public KWCompanyListEvent(int type, int selectPosition, KWCompany mSelectKwCompany) {
        super(type);
        mSelectPosition = selectPosition;
        this.mSelectKwCompany = mSelectKwCompany;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public KWCompany getSelectKwCompany() {
        return mSelectKwCompany;
    }
}
