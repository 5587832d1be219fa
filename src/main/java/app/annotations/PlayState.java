/*
 * Holds three integer play-state constants, 0 through 2, inside a source-only annotation.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayState {
    int STATE_ZERO = 0, STATE_ONE = 1, STATE_TWO = 2;
}
