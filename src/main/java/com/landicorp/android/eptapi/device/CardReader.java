/*
 * Gives each client package card readers tied to a card type, starts and stops asynchronous card
 * detection through MasterController, and queries card presence. Readers come from two static
 * caches: forPackage yields a USERCARD reader per package, while forPackageAndType keeps one
 * reader per package and type, so the two lookups hand out different objects for the same package.
 * Detection registers a CardListener in ListenerRegistry and keeps its handle in listenerHandle.
 * The listener's onReceive and stopDetection both release it through detachListener, and while a
 * listener is registered under the handle, further start calls are ignored.
 */
package com.landicorp.android.eptapi.device;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.card.CardDriver;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.ServiceEventListener;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.CallbackHandler;

import cardfactory.CardFactory;
import convert.StringConverter;
import registry.ListenerRegistry;

import java.util.HashMap;
import java.util.Map;

public class CardReader {
    public static final String MASTERCARD_TYPE = "MASTERCARD";
    /**
     * Cache for forPackage and getInstance only; entries are created with the USERCARD type.
     */
    private static Map<String, CardReader> instances = new HashMap();
    /**
     * Package name to card type to reader; both levels are filled on demand under the outer map's
     * lock.
     */
    private static Map<String, Map<String, CardReader>> packageInstances = new HashMap();
    private String cardType;
    private MasterController controller = MasterController.getInstance();
    /**
     * Handle from ListenerRegistry.register for the current detection; it starts at 0 and is not
     * reset after detaching, so the registry lookup, not this value, decides whether detection is
     * active.
     */
    private int listenerHandle = 0;
    private String packageName;

    public static abstract class CardListener extends ServiceEventListener {
        private static final int EVENT_ID_CARD = 1025;
        public static final int STATUS_138 = 138;
        public static final int STATUS_143 = 143;
        /**
         * Set to the reader's card type when detection starts; onReceive handles only events whose
         * trailing string equals it, or events that carry no string.
         */
        private String deviceName;
        private CardReader reader;
        /**
         * Marks the listener as bound to a running detection; start calls reject a started
         * listener owned by another reader, and both onReceive and onCancel clear the flag.
         */
        private boolean started;

        public abstract void onError(int errorCode);

        public abstract void onSuccess();

        public CardListener() {
        }

        @Override
        public void onCancel() {
            synchronized (this) {
                setStarted(false);
            }
        }

        public String getDeviceName() {
            return this.deviceName;
        }

        public CardReader getReader() {
            return this.reader;
        }

        @Override
        public final void onReceive(Parcel bundle) {
            // Event layout: an int result, then optionally a device name; an event without the
            // name is taken as addressed to this listener.
            int result = bundle.readInt();
            if (bundle.dataAvail() <= 0 || bundle.readString().equals(this.deviceName)) {
                CardReader reader = this.reader;
                synchronized (this) {
                    setStarted(false);
                }
                // Releases the reader's registration before the callback runs, so the reader's
                // listener is already detached from the controller when onSuccess or onError
                // executes.
                CardReader.startListening(reader);
                if (result == 0) {
                    onSuccess();
                } else {
                    onError(result);
                }
            }
        }

        public boolean isStarted() {
            return this.started;
        }

        public void setReader(CardReader reader) {
            this.reader = reader;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public CardListener(CallbackHandler handlerConfigSwiper) {
            super(handlerConfigSwiper);
        }

        @Override
        public int getEventId() {
            return EVENT_ID_CARD;
        }
    }

    private CardReader() {
        this("USERCARD");
    }

    private CardReader(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Delegates to detachListener: it releases the current listener and returns whether one was
     * registered; nothing new is started.
     */
    public static boolean startListening(CardReader reader) {
        return reader.detachListener();
    }

    public static CardReader forPackage(String packageName) {
        CardReader cardReader;
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                cardReader = instances.get(packageName);
            } else {
                CardReader reader = new CardReader();
                reader.packageName = packageName;
                instances.put(packageName, reader);
                cardReader = reader;
            }
        }
        return cardReader;
    }

    /**
     * Uses the controller's current client package as the cache key.
     */
    public static CardReader forCurrentPackage(String cardType) {
        return forPackageAndType(MasterController.getInstance().getClientPackageName(), cardType);
    }

    /**
     * Returns the cached reader for this package and type, creating it on first request; for
     * example, calls with (pkg, MASTERCARD) and then (pkg, USERCARD) create two readers in one
     * inner map, and repeating the first call returns the first reader.
     */
    public static CardReader forPackageAndType(String packageName, String cardType) {
        CardReader cardReader;
        synchronized (packageInstances) {
            Map<String, CardReader> tempInstances;
            CardReader tempReader;
            if (packageInstances.containsKey(packageName)) {
                tempInstances = (Map) packageInstances.get(packageName);
                if (tempInstances == null) {
                    tempInstances = new HashMap();
                    tempReader = new CardReader(cardType);
                    tempReader.packageName = packageName;
                    tempInstances.put(cardType, tempReader);
                    cardReader = tempReader;
                } else if (tempInstances.get(cardType) == null) {
                    tempReader = new CardReader(cardType);
                    tempReader.packageName = packageName;
                    tempInstances.put(cardType, tempReader);
                    cardReader = tempReader;
                } else {
                    cardReader = tempInstances.get(cardType);
                }
            } else {
                tempInstances = new HashMap();
                tempReader = new CardReader(cardType);
                tempReader.packageName = packageName;
                tempInstances.put(cardType, tempReader);
                packageInstances.put(packageName, tempInstances);
                cardReader = tempReader;
            }
        }
        return cardReader;
    }

    /**
     * Drops the package from both caches; readers already handed out are not stopped, and later
     * lookups create new ones.
     */
    public static void releaseForPackage(String packageName) {
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                instances.remove(packageName);
            }
        }
        synchronized (packageInstances) {
            if (packageInstances.containsKey(packageName)) {
                packageInstances.remove(packageName);
            }
        }
    }

    public static CardReader getInstance() {
        return forPackage(MasterController.getInstance().getClientPackageName());
    }

    // Takes the active listener out of the registry and detaches it from the controller.
    private synchronized boolean detachListener() {
        boolean detached;
        ServiceEventListener listener = ListenerRegistry.remove(this.listenerHandle);
        // No entry means no detection is running, so the controller is not touched and false tells
        // stopDetection to skip its request.
        if (listener == null) {
            detached = false;
        } else {
            this.controller.removeListener(this.packageName, listener);
            detached = true;
        }
        return detached;
    }

    public CardDriver getCard(String cardNumber) {
        // The card object is built by the package's CardFactory from this reader's type and the
        // caller's card number.
        return CardFactory.forPackage(this.packageName).createCard(this.cardType, cardNumber);
    }

    /**
     * Does nothing when the listener is null or a listener is already registered for this reader,
     * so repeated calls do not send duplicate requests.
     */
    public synchronized void startDetection(Activity activity, CardListener listener) throws RequestException {
        if (listener != null) {
            if (ListenerRegistry.get(this.listenerHandle) == null) {
                synchronized (listener) {
                    // A listener may restart on the same reader, but it cannot be shared by two
                    // readers while it is marked started.
                    if (listener.isStarted() && listener.getReader() != this) {
                        throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                    }
                    listener.setReader(this);
                    listener.setStarted(true);
                    listener.setDeviceName(this.cardType);
                    listener.setPackageName(this.packageName);
                }
                // Stores the handle that detachListener later uses to find and release this
                // listener.
                this.listenerHandle = ListenerRegistry.register(listener);
                Parcel request = Parcel.obtain();
                // The request payload is the card type as bytes, the same value onReceive compares
                // against.
                request.writeByteArray(StringConverter.toBytes(this.cardType));
                try {
                    this.controller.addListener(this.packageName, listener);
                    // Unlike startDetectionNoUi, this binds the activity to the package and sends
                    // the request through the activity path.
                    this.controller.setActivity(this.packageName, activity);
                    this.controller.requestWithActivity(this.packageName, 769, request, listener);
                } finally {
                    request.recycle();
                }
            }
        }
    }

    public synchronized void startDetectionNoUi(CardListener listener) throws RequestException {
        if (listener != null) {
            if (ListenerRegistry.get(this.listenerHandle) == null) {
                synchronized (listener) {
                    if (listener.isStarted() && listener.getReader() != this) {
                        throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                    }
                    listener.setReader(this);
                    listener.setStarted(true);
                    listener.setDeviceName(this.cardType);
                    listener.setPackageName(this.packageName);
                }
                this.listenerHandle = ListenerRegistry.register(listener);
                Parcel request = Parcel.obtain();
                request.writeByteArray(StringConverter.toBytes(this.cardType));
                try {
                    this.controller.addListener(this.packageName, listener);
                    // Sets UI mode -1 in place of an activity, then sends the same 769 request
                    // through the plain listener path.
                    this.controller.setUiMode(this.packageName, -1);
                    this.controller.requestWithListener(this.packageName, 769, request, null, listener);
                } finally {
                    request.recycle();
                }
            }
        }
    }

    public synchronized void stopDetection() throws RequestException {
        // Sends the stop request only if a listener was registered, so a second call, or a call
        // after an event has already fired, sends nothing.
        if (detachListener()) {
            Parcel req = Parcel.obtain();
            try {
                req.writeByteArray(StringConverter.toBytes(this.cardType));
                this.controller.send(this.packageName, 770, req);
            } finally {
                req.recycle();
            }
        }
    }

    public boolean isCardExists() throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel response = Parcel.obtain();
        try {
            req.writeByteArray(StringConverter.toBytes(this.cardType));
            this.controller.request(this.packageName, 771, req, response);
            // A reply int of 1 means the card is present; any other value, including 0, gives
            // false.
            if (response.readInt() == 1) {
                return true;
            }
            return false;
        } finally {
            req.recycle();
            response.recycle();
        }
    }
}
