/*
 * Two independent checks on a candidate password, each one pass over its characters; both need a
 * non-null string.
 */
package check;

/**
 * Password rules of the change-password form.
 */
public class PasswordChecker {

    /**
     * Whether the password holds an upper case letter, a lower case letter and a digit.
     */
    public static boolean hasUpperLowerAndDigit(String password) {
        boolean upper = false;
        boolean lower = false;
        boolean digit = false;
        // Only ASCII A–Z, a–z and 0–9 count, so "Abc12" passes while "abc123" and "Äbc12" fail;
        // other characters are ignored.
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            }
        }
        return upper && lower && digit;
    }

    /**
     * Too simple: one character repeated ("11111111"), a straight run up or down ("12345678",
     * "abcdefgh", "87654321"), or only digits or only letters.
     */
    public static boolean isTooSimple(String password) {
        // Empty and one-character passwords are always too simple.
        if (password.length() < 2) {
            return true;
        }
        boolean same = true;
        boolean ascending = true;
        boolean descending = true;
        boolean hasDigit = false;
        boolean hasLetter = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isDigit(c)) {
                hasDigit = true;
            } else if (Character.isLetter(c)) {
                hasLetter = true;
            }
            if (i > 0) {
                char prev = password.charAt(i - 1);
                same &= c == prev;
                // Compares char codes, so every neighbouring pair must step by exactly one: "abcd"
                // is ascending, "abce" is not.
                ascending &= c == prev + 1;
                descending &= c == prev - 1;
            }
        }
        // Uses the Unicode letter and digit tests. Any character that is neither makes oneKind
        // false, so "abcdexy!" is not too simple while "abcdexy" is.
        boolean oneKind = !(hasDigit && hasLetter) && password.chars().allMatch(Character::isLetterOrDigit);
        return same || ascending || descending || oneKind;
    }
}
