/*
 * Callback through which PayPasswordView hands over a completed password.
 */
package com.quarinex.pos.view.keyboard;

/** Told the password once all its digits are entered. */
public interface OnPasswordChangedListener {
    void onPasswordChanged(String password);
}
