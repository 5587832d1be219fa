package com.quarinex.pos.event;

/**
 * Posted when a sale is finished or dropped: the sale screen starts a new sale.
 */
public class ReInitEvent {

}
