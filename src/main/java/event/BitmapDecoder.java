/*
 * Wraps one LSChooseMarketItemEvent, which is set at construction and never replaced;
 * getChooseMarketItemEvent returns that same object.
 */
package event;

import com.quarinex.common.event.LSChooseMarketItemEvent;

/** The bus event of a market item chosen for a live room slot (the event is the chosen item). */
public class BitmapDecoder {
    private final LSChooseMarketItemEvent chooseMarketItemEvent;

    public BitmapDecoder(LSChooseMarketItemEvent chooseMarketItemEvent) {
        this.chooseMarketItemEvent = chooseMarketItemEvent;
    }

    public LSChooseMarketItemEvent getChooseMarketItemEvent() {
        return chooseMarketItemEvent;
    }
}
