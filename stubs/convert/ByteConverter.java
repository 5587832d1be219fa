package convert;

import java.util.Arrays;

/**
 * Stand-in for the Landi EPT SDK's byte helpers (vendor jar not available).
 */
public class ByteConverter {

    /**
     * Big-endian int of up to the first 4 bytes; 0 for none.
     */
    public static int toInt(byte[] data) {
        int value = 0;
        if (data == null) {
            return 0;
        }
        for (int i = 0; i < Math.min(4, data.length); i++) {
            value = (value << 8) | (data[i] & 0xff);
        }
        return value;
    }

    public static byte[] subBytes(byte[] data, int offset, int length) {
        if (data == null || offset >= data.length || length <= 0) {
            return new byte[0];
        }
        return Arrays.copyOfRange(data, offset, Math.min(data.length, offset + length));
    }
}
