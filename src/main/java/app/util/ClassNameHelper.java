/*
 * Names each H5 handler by the full name of its runtime class, e.g.
 * app.printer.LabelPrinterDirectionHandler.
 */
package app.util;

/** The name an H5 event handler is known by: its class's full name. */
public final class ClassNameHelper {

    private ClassNameHelper() {
    }

    public static String nameOf(Object handler) {
        return handler.getClass().getName();
    }
}
