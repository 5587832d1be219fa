/*
 * Five integer push type constants, numbered 0 through 4.
 */
package app.push;

public interface PushType {

    int TYPE_ZERO = 0, TYPE_ONE = 1, TYPE_TWO = 2, TYPE_THREE = 3, TYPE_FOUR = 4;
}
