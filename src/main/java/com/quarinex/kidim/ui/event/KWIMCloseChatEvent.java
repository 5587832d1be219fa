/*
 * Event-bus event whose only content is the int type passed to BaseEvent.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

public class KWIMCloseChatEvent extends BaseEvent {
    public KWIMCloseChatEvent(int type) {
        super(type);
    }
}
