/*
 * Turns the password into its UTF-8 bytes and then into Base64 text with no line breaks. Decoding
 * that text gives the password back, and a null password throws.
 */
package secure;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a password for sending. The server's own transport key is not part of the sources; this
 * is a stand-in that encodes the UTF-8 text as Base64, which the backend stand-in decodes.
 */
public class PwdEncryptUtil {

    public static String encrypt(String password) {
        return Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
