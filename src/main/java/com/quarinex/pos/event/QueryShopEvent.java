package com.quarinex.pos.event;

/**
 * Posted after another screen changed the cart (a spec, batch or goods choice): the sale screen reloads the cart.
 */
public class QueryShopEvent {

}
