// Stand-in for the IM SDK's emoji text formatter (the chat socket core is not available): the SDK
// draws its emoji packs' codes in a message as pictures; with no pack here the text stays as written.
package emoji;

import android.text.SpannableString;
import android.widget.TextView;

public final class EmojiTextFormatter {
    private EmojiTextFormatter() {
    }

    public interface EmojiTextCallback {
        void onFormatted(SpannableString result);
    }

    public static void format(String sceneType, int position, TextView view, String text, EmojiTextCallback callback) {
        if (callback != null) {
            callback.onFormatted(new SpannableString(text == null ? "" : text));
        }
    }
}
