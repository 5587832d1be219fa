/*
 * Event with no data of its own: receivers get only the id handed to BaseEvent.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * @Description 退出用户IM聊天界面事件
 */
public class KWIMCloseChatEvent extends BaseEvent {

    public KWIMCloseChatEvent(int eventId) {
        super(eventId);
    }
}
