/*
 * Event that adds nothing to BaseEvent; its id names the screen that started the payment.
 */
package com.quarinex.component.eventbus;

/**
 * The cashier has taken the payment started from the screen with the given id.
 */
public class CashierSuccessEvent extends BaseEvent {

    public CashierSuccessEvent(int eventid) {
        super(eventid);
    }
}
