/*
 * The contract of an H5 event handler: the manager matches codes against getName's list and calls
 * handle, passing a null callback when it wants only the returned string.
 */
package com.quarinex.component.h5.event;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.h5.H5ConfigProvider;

/**
 * Handles H5 events by code. getName() lists the codes it handles, each followed by "::"
 * ("scan::share::"); handle answers synchronously with a string, or through the callback.
 */
public interface H52NativeEventHandler {

    String getName();

    String handle(AppCompatActivity activity, H52NativeEvent event, H5ConfigProvider.NativeEventHandler callback);
}
