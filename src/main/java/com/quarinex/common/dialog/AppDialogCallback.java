/*
 * Makes a dialog callback Parcelable through defaults, so an implementation needs only its
 * callback methods to be placed in a Bundle.
 */
package com.quarinex.common.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The callback of an app dialog. A dialog finds it on its host (KidDialogFragment.getDialogListener:
 * the target fragment, a parent fragment or the activity that implements it), or it is handed over
 * in the dialog's arguments under "callback" (hence Parcelable), which then takes precedence.
 */
public interface AppDialogCallback extends Parcelable {

    /** A callback written in place (an anonymous class, as MainPresenter's) has no contents to write. */
    @Override
    default int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so no field of an implementing callback travels in the parcel.
     */
    @Override
    default void writeToParcel(Parcel dest, int flags) {
    }
}
