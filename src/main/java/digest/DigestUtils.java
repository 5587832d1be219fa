/*
 * Hashes text with MD5 into 32 lower-case hex characters; sign returns the same digest under
 * another name.
 */
package digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: request signatures and hashes of commands.
 */
public class DigestUtils {

    public static String digest(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Null is hashed as the empty string, so digest(null) equals digest("").
            byte[] hash = md5.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed "ff"; the
                // %02x format keeps the leading zero, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signature of a cloud printer request made from its text (the request time).
     */
    public static String sign(String text) {
        return digest(text);
    }
}
