/* Stand-in for Android-PickerView's (com.contrarywind, not served by Maven Central) callback of a date turned on the wheels, before it is confirmed. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
