/*
 * Stand-in for Android-PickerView's (com.contrarywind wheelview, not served by Maven Central) WheelAdapter:
 * the items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
