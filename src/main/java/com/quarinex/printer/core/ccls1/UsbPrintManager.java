/*
 * Singleton that records the context and picks the USB device to print through. The chosen device
 * name is stored in the static portName, next to the fixed baud rate.
 */
package com.quarinex.printer.core.ccls1;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Map;

/**
 * The CCL-S1's USB printer port: finds the attached USB device and keeps the port name and baud
 * rate the printer device is opened with.
 */
public class UsbPrintManager {

    /**
     * Static, so the value found by init is shared by every reader; it keeps its initial value
     * when no device is attached.
     */
    public static String portName = "";
    public static int baudRate = 115200;

    private static final UsbPrintManager INSTANCE = new UsbPrintManager();

    private Context context;

    public static UsbPrintManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        UsbManager usbManager = context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // With no context or no USB service, portName is left as it was.
        if (usbManager == null) {
            return;
        }
        Map<String, UsbDevice> devices = usbManager.getDeviceList();
        if (devices != null && !devices.isEmpty()) {
            // When several devices are attached, the one taken is whichever the map iterates
            // first.
            portName = devices.keySet().iterator().next();
        }
    }

    public void release() {
        // Only the context is dropped; portName keeps its last value.
        context = null;
    }
}
