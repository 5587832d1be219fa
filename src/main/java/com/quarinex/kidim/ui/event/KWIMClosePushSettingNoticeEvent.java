/*
 * Event-bus event holding nothing but the int type it passes up to BaseEvent.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

public class KWIMClosePushSettingNoticeEvent extends BaseEvent {
    public KWIMClosePushSettingNoticeEvent(int type) {
        super(type);
    }
}
