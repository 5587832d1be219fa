/*
 * Static helpers that turn request fields into a hex digest. join sorts the map through a TreeMap
 * and drops empty values and the "sign" entry. digest hashes the UTF-8 text and writes each byte
 * as two upper-case hex digits. The public methods only choose which text is hashed and with which
 * algorithm. createNonceStr stands apart and draws its characters from SecureRandom.
 */
package sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the POS pay requests: the request fields, sorted by name, as "k=v&k=v" (empty values and
 * the sign itself left out), digested to upper-case hex. MD5 for the requests (with "&key=" and the
 * pay key when one is given), SHA-256 for the key requests, which are made before any key is known.
 */
public final class SignUtil {

    /**
     * 62 symbols; each nonce character is picked uniformly from these.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One shared generator for all calls; SecureRandom may be used from several threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUtil() {
    }

    /** The sign of the fields. */
    public static String sign(Map<String, String> params) {
        return digest("MD5", join(params));
    }

    /** The sign of values signed together (order id and amount...). */
    public static String sign(String... values) {
        // Values are joined in the order given with '&', with no names and no sorting, and a null
        // becomes empty: sign("A1", null, "5") hashes "A1&&5". Callers must therefore pass the
        // values in the order the server expects.
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(value == null ? "" : value);
        }
        return digest("MD5", sb.toString());
    }

    /** The fields with their sign (made with the pay key) added as "sign", ready to be posted. */
    public static Map<String, String> signWithKey(Map<String, String> params, String key) {
        // Copied so the caller's map is left as it was; a "sign" entry already in params is
        // skipped by join and then overwritten below.
        Map<String, String> signed = new HashMap<>(params);
        // Example: {b=2, a=1} with key K hashes "a=1&b=2&key=K"; a null key leaves nothing after
        // "key=".
        String text = join(params) + "&key=" + (key == null ? "" : key);
        signed.put("sign", digest("MD5", text));
        return signed;
    }

    /** The sign of the requests that fetch the keys. */
    public static String createKeySign(Map<String, String> params) {
        return digest("SHA-256", join(params));
    }

    /** A random 32-character string making each request unique. */
    public static String createNonceStr() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    private static String join(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders names by String.compareTo, that is by UTF-16 code unit, so upper-case
        // names come before lower-case ones; a null name in params makes TreeMap throw
        // NullPointerException.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // An empty map, or one whose values are all empty, joins to "", which is still hashed.
            if (e.getValue() == null || e.getValue().isEmpty() || "sign".equals(e.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Formatter treats a negative byte as unsigned, so -1 prints "FF"; MD5 yields 32
                // characters, SHA-256 yields 64.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions come back unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
