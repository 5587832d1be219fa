package sharepanel;

import androidx.fragment.app.Fragment;

/**
 * Gives the share panel the app's poster and own-channel pages.
 */
public interface ShareFragmentProvider {

    <T extends Fragment & PosterFragment> T getPosterFragment();

    <T extends Fragment & SelfFragment> T getSelfFragment();
}
