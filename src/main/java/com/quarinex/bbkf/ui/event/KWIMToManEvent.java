/*
 * Event with no data beyond the id forwarded to BaseEvent.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * @Description 协商切换到人工会话
 */
public class KWIMToManEvent extends BaseEvent {

    public KWIMToManEvent(int id) {
        super(id);
    }
}
