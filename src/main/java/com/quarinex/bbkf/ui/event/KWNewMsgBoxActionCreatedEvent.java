/*
 * Event with no payload of its own: the only value it carries is the id passed to BaseEvent.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * @Description 会话列表点击订阅消息（有小圆点）红点清空 返回事件
 */
public class KWNewMsgBoxActionCreatedEvent extends BaseEvent {

    public KWNewMsgBoxActionCreatedEvent(int id) {
        super(id);
    }
}
