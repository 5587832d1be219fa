/*
 * Empty TextWatcher, so subclasses override only the callbacks they need; all three methods do
 * nothing by default.
 */
package com.quarinex.kidim.util;

import android.text.Editable;
import android.text.TextWatcher;

/** A text watcher whose callbacks do nothing unless overridden. */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
