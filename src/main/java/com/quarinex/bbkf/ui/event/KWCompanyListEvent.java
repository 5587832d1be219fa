/*
 * Carries the list position and the company object of the tapped entry along with the event id.
 * Both are set once in the constructor and have no setters.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.bbkf.model.KWCompany;
import com.quarinex.component.eventbus.BaseEvent;

/**
 * @description：企业列表点击事件
 */

public class KWCompanyListEvent extends BaseEvent {

    private int mSelectPosition;
    private KWCompany mSelectKwCompany;

    public KWCompanyListEvent(int id, int selectPosition, KWCompany selectKwCompany) {
        super(id);
        mSelectPosition = selectPosition;
        mSelectKwCompany = selectKwCompany;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public KWCompany getSelectKwCompany() {
        return mSelectKwCompany;
    }
}
