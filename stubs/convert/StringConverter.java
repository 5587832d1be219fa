package convert;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Stand-in for the Landi EPT SDK's string codec (vendor jar not available): strings to and from
 * the terminal's bytes.
 */
public class StringConverter {

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(Charset.forName("GBK"));
    }

    /**
     * "UTF-8" or "GBK" when the bytes decode cleanly as one of them, else null.
     */
    public static String detectCharset(byte[] data) {
        if (data == null) {
            return null;
        }
        for (String name : new String[]{"UTF-8", "GBK"}) {
            try {
                Charset.forName(name).newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(data));
                return name;
            } catch (CharacterCodingException ignored) {
                // try the next one
            }
        }
        return null;
    }
}
