package com.quarinex.pos.event;

/**
 * Posted when the cashier closes a sale: the sale screen stops refreshing its cart.
 */
public class CancelEvent {

}
