package com.quarinex.common.dialog;

import android.os.Parcelable;

/**
 * The callback of an app dialog. A dialog finds it on its host (KidDialogFragment.getDialogListener:
 * the target fragment, a parent fragment or the activity that implements it), or it is handed over
 * in the dialog's arguments under "callback" (hence Parcelable), which then takes precedence.
 */
public interface AppDialogCallback extends Parcelable {
}
