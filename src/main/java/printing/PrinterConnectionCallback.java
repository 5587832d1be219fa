/*
 * Answers a connection check with the ready printer, or with a code and message on failure.
 */
package printing;

/**
 * Connection state of a device printer.
 */
public interface PrinterConnectionCallback {

    void onConnectionSuccess(Printer printer);

    void onConnectionFailure(int code, String message);
}
