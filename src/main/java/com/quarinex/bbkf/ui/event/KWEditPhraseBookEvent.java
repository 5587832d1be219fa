/*
 * Event with no payload; receivers tell it apart only by type and id.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

public class KWEditPhraseBookEvent extends BaseEvent {
    public KWEditPhraseBookEvent(int id) {
        super(id);
    }
}
