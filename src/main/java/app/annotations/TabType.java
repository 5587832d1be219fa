/*
 * Holds four integer tab-type constants, 0 through 3, inside a source-only annotation.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabType {
    int TAB_ZERO = 0, TAB_ONE = 1, TAB_TWO = 2, TAB_THREE = 3;
}
