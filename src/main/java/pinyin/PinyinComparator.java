/*
 * Sorts contacts by their sort-letter string, moving "#" after every other letter and breaking
 * ties by type.
 */
package pinyin;

import com.quarinex.im.model.LSMemberModel;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter, A to Z with "#" last; within a letter the letter's header
 * row (the lower type) comes first.
 */
public class PinyinComparator implements Comparator<LSMemberModel> {

    @Override
    public int compare(LSMemberModel a, LSMemberModel b) {
        boolean aOther = "#".equals(a.getSortLetters());
        boolean bOther = "#".equals(b.getSortLetters());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        // Reached only when both or neither are "#". Plain String order compares by char value, so
        // "A" comes before "B", but a lower-case "a" would sort after "Z".
        int byLetter = a.getSortLetters().compareTo(b.getSortLetters());
        return byLetter != 0 ? byLetter : Integer.compare(a.getType(), b.getType());
    }
}
