package com.landicorp.android.eptapi.utils;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): a byte array out-parameter.
 */
public class BytesBuffer {

    private byte[] data = new byte[0];

    public BytesBuffer() {
    }

    public BytesBuffer(byte[] data) {
        setData(data);
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }
}
