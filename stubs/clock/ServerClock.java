// Stand-in for the IM SDK's server clock (the chat socket core is not available): the stand-in
// server runs on this device, so its time is the device time.
package clock;

public final class ServerClock {
    private ServerClock() {
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
