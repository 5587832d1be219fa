// Stand-in for the IM SDK's speech hook (the chat socket core is not available): a message body
// whose text the SDK reads aloud on arrival.
package speech;

public interface SpeakableBody {
    /** The text to read aloud, null for none. */
    String getSpeakContent();
}
