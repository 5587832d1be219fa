/*
 * Carries a multi-select on/off flag along with the event id. The constructor sets the flag, and
 * its public setter lets any holder of the instance change it after posting.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * @Description 多选模式的改变
 */
public class KWMultipeModeChangeEvent extends BaseEvent {

    private boolean multipleCheckMode;

    public boolean isMultipleCheckMode() {
        return multipleCheckMode;
    }

    public void setMultipleCheckMode(boolean multipleCheckMode) {
        this.multipleCheckMode = multipleCheckMode;
    }

    public KWMultipeModeChangeEvent(int eventId, boolean multipleCheckMode) {
        super(eventId);
        this.multipleCheckMode = multipleCheckMode;
    }
}
