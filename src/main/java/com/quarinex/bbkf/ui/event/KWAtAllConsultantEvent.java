/*
 * Event with no payload of its own: receivers get only the id passed to BaseEvent.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * @description：在线坐席列表发送通知 更新 @所有在线坐席
 */

public class KWAtAllConsultantEvent extends BaseEvent {

    public KWAtAllConsultantEvent(int id) {
        super(id);
    }
}
