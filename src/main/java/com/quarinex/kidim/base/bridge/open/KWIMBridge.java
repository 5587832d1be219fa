/*
 * Shares chat socket state with the chat screens through static fields. socketOnline is first read
 * from ChatServer when the class loads, and KidImBaseService and Instrument.reconnect read it
 * again later. Callers reach Instrument through provider.getInstrument().
 */
package com.quarinex.kidim.base.bridge.open;

import imcore.ChatServer;

/** What the chat screens ask of the chat core: whether the socket is on line and how to reconnect it. */
public final class KWIMBridge {

    /** The socket's state as last reported. */
    public static volatile boolean socketOnline = ChatServer.getInstance().isOnline();

    /** The chat core's entry, set once it started. */
    public static volatile Provider provider = new Provider();

    private KWIMBridge() {
    }

    public static class Provider {
        /**
         * Each Provider creates a single Instrument, and getInstrument always returns that same
         * object.
         */
        private final Instrument instrument = new Instrument();

        public Instrument getInstrument() {
            return instrument;
        }
    }

    public static class Instrument {
        public void reconnect() {
            // Only copies ChatServer's current online flag into socketOnline, so the field matches
            // the chat core right after this call.
            socketOnline = ChatServer.getInstance().isOnline();
        }
    }
}
