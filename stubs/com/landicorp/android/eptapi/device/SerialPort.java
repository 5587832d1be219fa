package com.landicorp.android.eptapi.device;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): the terminal's serial port. No port is attached here: open answers ready, writes are kept,
 * reads time out with nothing (0).
 */
public class SerialPort {

    private final String devName;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private boolean opened;

    public SerialPort(String devName) {
        this.devName = devName;
    }

    public int open() {
        opened = true;
        return 0;
    }

    public int init(int baudrate, int parity, int databits) {
        return opened ? 0 : -1;
    }

    public int close() {
        opened = false;
        return 0;
    }

    public int write(byte[] data, int timeout) {
        if (!opened || data == null) {
            return -1;
        }
        written.write(data, 0, data.length);
        return data.length;
    }

    public int read(byte[] buffer, int timeout) {
        return 0;
    }

    public int readBytes(byte[] buffer, int offset, int length, int timeout) {
        return 0;
    }

    public boolean isBufferEmpty(boolean input) {
        return true;
    }

    public int clearInputBuffer() {
        return 0;
    }

    public byte[] written() {
        return written.toByteArray();
    }
}
