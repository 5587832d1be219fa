/* Stand-in for Android-PickerView's (com.contrarywind, not served by Maven Central) custom-layout callback. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
