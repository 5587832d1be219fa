/*
 * Event with no payload: the only data it carries is the id passed to BaseEvent.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * @Description 退出推送设置提示dialog
 */

public class KWIMClosePushSettingNoticeEvent extends BaseEvent {

    public KWIMClosePushSettingNoticeEvent(int id) {
        super(id);
    }
}
