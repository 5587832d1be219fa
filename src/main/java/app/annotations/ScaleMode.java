/*
 * Holds five integer scale-mode constants, 0 through 4 with TYPE_NONE as 0, in a source-only
 * annotation.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScaleMode {
    int TYPE_NONE = 0, TYPE_ONE = 1, TYPE_TWO = 2, TYPE_THREE = 3, TYPE_FOUR = 4;
}
