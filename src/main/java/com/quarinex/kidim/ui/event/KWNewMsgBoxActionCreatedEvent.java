/*
 * Event-bus event with no fields of its own; only the int type reaches BaseEvent.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

public class KWNewMsgBoxActionCreatedEvent extends BaseEvent {

    public KWNewMsgBoxActionCreatedEvent(int type) {
        super(type);
    }

}
