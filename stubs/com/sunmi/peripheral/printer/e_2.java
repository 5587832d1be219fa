package com.sunmi.peripheral.printer;

/**
 * Stand-in for the Sunmi printer library's connection callback (InnerPrinterCallback, here under
 * the minified name the app uses): a(service) when bound, b() when the service goes away.
 */
public abstract class e_2 {

    public abstract void a(i_2 printerService);

    public abstract void b();
}
