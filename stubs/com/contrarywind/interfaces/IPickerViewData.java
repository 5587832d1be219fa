/* Stand-in for Android-PickerView's (com.contrarywind, not served by Maven Central) row text of an options picker. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
