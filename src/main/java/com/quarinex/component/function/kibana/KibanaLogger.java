package com.quarinex.component.function.kibana;

/**
 * A log reporter of the app (KibanaReporter, KibanaReporter2); KWInternal hands out the one the
 * CCS manager holds.
 */
public interface KibanaLogger {

    void reportException(KWKibanaException e);
}
