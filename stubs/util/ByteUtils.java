package util;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Stand-in for the Landi EPT SDK's byte utilities (vendor jar not available).
 */
public class ByteUtils {

    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] stringToBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(Charset.forName("GBK"));
    }

    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data, Charset.forName("GBK"));
    }

    public static byte[] subBytes(byte[] data, int offset, int length) {
        if (data == null || offset >= data.length || length <= 0) {
            return new byte[0];
        }
        return Arrays.copyOfRange(data, offset, Math.min(data.length, offset + length));
    }
}
