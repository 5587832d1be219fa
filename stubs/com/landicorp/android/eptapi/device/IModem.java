/*
 * isInputBufferEmpty answers true and DeviceHandle.close does nothing, while every other call
 * answers -1 and the handle from open carries -1 as both value and error. No named device is ever
 * opened, unlike the SDK, which reaches the modem.
 */
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.utils.BytesBuffer;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): the modem's native calls (libeptand_jni). No modem is attached here: every call answers
 * -1 (no device).
 */
public class IModem {

    public static class DeviceHandle {
        private final int value;
        private final int error;

        private DeviceHandle(int value, int error) {
            this.value = value;
            this.error = error;
        }

        public static DeviceHandle open(String deviceName) {
            return new DeviceHandle(-1, -1);
        }

        public int getValue() {
            return value;
        }

        public int getError() {
            return error;
        }

        public void close() {
        }
    }

    public int answer(int handle, int ringsCount, BytesBuffer timeout) {
        return -1;
    }

    public int clearInputBuffer(int handle) {
        return -1;
    }

    public int dial(int handle, String number) {
        return -1;
    }

    public int dialOff(int handle) {
        return -1;
    }

    public int getLineStatus(int handle, BytesBuffer status) {
        return -1;
    }

    public int initDial(int handle, int connectTimeout, int rsv1, int rsv2) {
        return -1;
    }

    public int initSdlc(int handle, int syncMode, int byteLen, int timeout) {
        return -1;
    }

    public int ioctl(int handle, int command, String options) {
        return -1;
    }

    public boolean isInputBufferEmpty(int handle) {
        return true;
    }

    public int read(int handle, int timeout, byte[] buffer, int offset, int count) {
        return -1;
    }

    public int ringDetect(int handle) {
        return -1;
    }

    public int write(int handle, int timeout, byte[] buffer) {
        return -1;
    }
}
