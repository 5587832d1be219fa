/*
 * Holds one RFCOMM connection to a Bluetooth label printer at a fixed address and writes raw
 * command bytes to it. Call connect first; write checks isConnected and throws otherwise.
 * disconnect closes the socket and clears both fields, so a later connect starts fresh. Every
 * failure surfaces as a PrinterException with a Chinese message, with the underlying cause
 * attached where there is one.
 */
package com.quarinex.printer.core.cpcl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth label printer taking CPCL commands over the serial port profile.
 */
public class CpclPrinter {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String address;
    private BluetoothSocket socket;
    private OutputStream outputStream;

    public CpclPrinter(String address) {
        this.address = address;
    }

    public void connect() throws PrinterException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new PrinterException("设备不支持蓝牙");
        }
        // Rejects an empty or malformed MAC address before the adapter is asked for the device.
        if (TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new PrinterException("未选择标签打印机");
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or the attempt fails.
            socket.connect();
            outputStream = socket.getOutputStream();
        } catch (IOException | SecurityException e) {
            // Clears any half-opened socket, so isConnected stays false after a failed attempt.
            disconnect();
            throw new PrinterException("标签打印机连接失败", e);
        }
    }

    public boolean isConnected() {
        // Requires both fields, so a socket left without a stream still reads as not connected.
        return socket != null && outputStream != null && socket.isConnected();
    }

    public void write(byte[] data) throws PrinterException {
        if (!isConnected()) {
            throw new PrinterException("标签打印机未连接");
        }
        try {
            outputStream.write(data);
            // Flushes after every write, so each batch of commands goes out at once.
            outputStream.flush();
        } catch (IOException e) {
            throw new PrinterException("标签打印失败", e);
        }
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        // The fields are nulled even if close threw, so this object can connect again.
        socket = null;
        outputStream = null;
    }

    public String getAddress() {
        return address;
    }
}
