/*
 * Event-bus event with no payload beyond the int type given to BaseEvent.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

public class KWEditPhraseBookEvent extends BaseEvent {

    public KWEditPhraseBookEvent(int type) {
        super(type);
    }
}
