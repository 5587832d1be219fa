package com.quarinex.component.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

/**
 * The base of the app's dialogs: requests started from a dialog can be bound to its lifecycle
 * (bindUntilEvent), and showing one after its screen has saved its state does not crash.
 */
public class KidDialogFragment extends RxDialogFragment {

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }
}
