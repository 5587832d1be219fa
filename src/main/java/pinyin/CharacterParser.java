/*
 * Converts text to pinyin character by character, using one shared pinyin4j format set to lower
 * case without tone marks.
 */
package pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** Spells Chinese text in pinyin (lower case, no tones); other characters stay as they are. */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * Returns "" for null. Each char is looked up on its own, the first reading pinyin4j lists is
     * taken, and the spellings are joined with no separator, so two characters give their two
     * syllables run together.
     */
    public String toPinyin(String text) {
        StringBuilder out = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] all = null;
            try {
                all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
            }
            // A null or empty result, or a lookup that throws, keeps the original character, so
            // digits, Latin letters and punctuation pass through unchanged.
            out.append(all != null && all.length > 0 ? all[0] : String.valueOf(c));
        }
        return out.toString();
    }
}
