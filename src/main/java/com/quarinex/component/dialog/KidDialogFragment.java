/*
 * Base dialog fragment that lets a dialog be shown safely after its host has saved its state.
 * show() adds the fragment with a commit that allows state loss when the manager's state is
 * already saved. Otherwise it uses the normal show. getDialogListener finds the object that should
 * hear a dialog's result by looking at the target fragment, then the parent fragments outward,
 * then the activity.
 */
package com.quarinex.component.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

/**
 * The base of the app's dialogs: requests started from a dialog can be bound to its lifecycle
 * (bindUntilEvent), and showing one after its screen has saved its state does not crash.
 */
public class KidDialogFragment extends RxDialogFragment {

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // After the host saved its state a normal commit throws IllegalStateException. This add
        // allows state loss, so the dialog may be gone if the host is recreated.
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    /**
     * The listener of a dialog on its host: its target fragment, else the nearest parent fragment,
     * else its activity, whichever implements {@code listenerClass}; null when none does.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getDialogListener(Fragment fragment, Class<T> listenerClass) {
        if (fragment == null || listenerClass == null) {
            return null;
        }
        // Also works when there is no target: isInstance(null) is false, so the search moves on.
        Fragment target = fragment.getTargetFragment();
        if (listenerClass.isInstance(target)) {
            return (T) target;
        }
        // Walks from the nearest parent outward; the first one that implements the type is
        // returned.
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (listenerClass.isInstance(parent)) {
                return (T) parent;
            }
        }
        FragmentActivity activity = fragment.getActivity();
        if (listenerClass.isInstance(activity)) {
            return (T) activity;
        }
        return null;
    }
}
