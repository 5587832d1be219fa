/*
 * Bus event asking the order list dialog to dismiss itself; its code is handed to BaseEvent.
 */
package com.quarinex.kidim.bi.kfc.events;

import com.quarinex.component.eventbus.BaseEvent;

public class KWIMDismissOderListDialogEvent extends BaseEvent {
    public KWIMDismissOderListDialogEvent(int code) {
        super(code);
    }
}
