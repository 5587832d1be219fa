/*
 * Static wrapper around EventBus.getDefault() that ignores null subscribers and null events. It
 * checks registration before each register or unregister, so repeated calls do nothing.
 */
package com.quarinex.component.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus (EventBus's default bus). Registering an object twice, or one without
 * {@code @Subscribe} methods, does nothing; unregistering one not registered does nothing.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        // A second registration would make EventBus throw, so an already registered subscriber
        // returns early.
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            // Any EventBusException from registering is swallowed, and the subscriber then stays
            // unregistered.
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException noSubscriberMethods) {
            // a screen whose class (or base class) registers but has no @Subscribe method
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // Null events are dropped without being posted.
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
