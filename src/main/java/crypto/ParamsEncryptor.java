/*
 * Turns a request body into Base64 of its UTF-8 bytes, on a single line because of NO_WRAP.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request body for the SIP phone gateway. The gateway's key is not part of the sources;
 * this stand-in encodes the UTF-8 text as Base64.
 */
public class ParamsEncryptor {

    public static String encrypt(String body) {
        // A null body throws on getBytes.
        return Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
