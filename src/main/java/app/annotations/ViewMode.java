/*
 * Holds six integer view-mode constants, 0 through 5, inside a source-only annotation type.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewMode {
    int MODE_ZERO = 0, MODE_ONE = 1, MODE_TWO = 2, MODE_THREE = 3, MODE_FOUR = 4, MODE_FIVE = 5;
}
