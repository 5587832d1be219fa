/*
 * Comparator that computes pinyin keys lazily. compare fills a user's keys while letter is still
 * null, puts the "#" group after the lettered ones, and otherwise orders by the full upper-case
 * pinyin string. fillSortKey writes pinyin, pinyinInitials and letter onto the user object itself,
 * so sorting changes the list's elements.
 */
package sort;

import com.quarinex.kidim.bi.addressbook.model.UserInfo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.Comparator;

/**
 * Orders users by the pinyin of their names, A to Z, names that start with no letter ("#") last;
 * fills each user's sort keys (pinyin, initials, letter) when they are missing.
 */
public class UserSortComparator implements Comparator<UserInfo> {

    /**
     * One format per comparator: upper case, no tone marks or digits.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public UserSortComparator() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public void fillSortKey(UserInfo user) {
        String name = user.name == null ? "" : user.name;
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (char c : name.toCharArray()) {
            String syllable = String.valueOf(c).toUpperCase();
            try {
                // pinyin4j gives null for a non-Chinese character, which then keeps its own
                // upper-cased form; a character with several readings uses only the first.
                String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (all != null && all.length > 0) {
                    syllable = all[0];
                }
            } catch (Exception ignored) {
            }
            // Example: "Amy" gives pinyin "AMY", initials "AMY" and letter "A"; "9Lee" gives
            // letter "#".
            full.append(syllable);
            initials.append(syllable.charAt(0));
        }
        user.pinyin = full.toString();
        user.pinyinInitials = initials.toString();
        // An empty or null name gives pinyin "" and letter "#".
        char first = user.pinyin.isEmpty() ? '#' : user.pinyin.charAt(0);
        user.letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public int compare(UserInfo a, UserInfo b) {
        if (a.letter == null) {
            fillSortKey(a);
        }
        if (b.letter == null) {
            fillSortKey(b);
        }
        boolean aOther = "#".equals(a.letter);
        boolean bOther = "#".equals(b.letter);
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        // Within one group, ties fall to String.compareTo on pinyin, so digits and symbols among
        // the "#" names sort by code unit.
        return a.pinyin.compareTo(b.pinyin);
    }
}
