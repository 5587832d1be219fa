/*
 * Static pass-through to EventBusHelper, so both names reach one bus with the same null and
 * duplicate handling.
 */
package com.quarinex.component.eventbus;

/**
 * The event bus under the name the chat and cashier screens use; it is the same bus as
 * {@link EventBusHelper}.
 */
public class BusManager {

    public static void register(Object subscriber) {
        EventBusHelper.register(subscriber);
    }

    /**
     * Identical to register.
     */
    public static void subscribe(Object subscriber) {
        EventBusHelper.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusHelper.unregister(subscriber);
    }

    public static void post(Object event) {
        EventBusHelper.post(event);
    }
}
