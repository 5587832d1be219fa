/*
 * Event-bus event carrying a boolean multiple-check-mode flag with its int type. The constructor
 * sets the flag, and the public setter lets any holder of the event change it after it is built.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * 多选模式的切换
 */
public class KWMultipeModeChangeEvent extends BaseEvent {

    private boolean multipleCheckMode;

    public boolean isMultipleCheckMode() {
        return multipleCheckMode;
    }

    public void setMultipleCheckMode(boolean multipleCheckMode) {
        this.multipleCheckMode = multipleCheckMode;
    }

    public KWMultipeModeChangeEvent(int type, boolean multipleCheckMode) {
        super(type);
        this.multipleCheckMode = multipleCheckMode;
    }
}
