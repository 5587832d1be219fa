package com.quarinex.pos.event;

/**
 * Posted after the cashier takings were handed in: a sale held back by the hand-in reminder goes on.
 */
public class PosCashierPayRefreshEvent {

}
