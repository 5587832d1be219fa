/*
 * Holds integer error code constants, 0 through 4 plus -1 as CODE_NONE, inside a source-only
 * annotation.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
    int CODE_ZERO = 0, CODE_ONE = 1, CODE_TWO = 2, CODE_THREE = 3, CODE_FOUR = 4, CODE_NONE = -1;
}
