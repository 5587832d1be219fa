/*
 * Walks the fragments a FragmentManager currently holds and marks each added, unhidden one visible
 * through the deprecated user-visible hint.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Tells the child fragments of a page that the page became visible (tab switches, resume). */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void dispatchVisible(FragmentManager fm, String tag) {
        // A null manager makes the call a no-op.
        if (fm == null) {
            return;
        }
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                f.setUserVisibleHint(true);
            }
        }
    }
}
