package sharepanel;

import sharemodel.ShareParam;

/**
 * The share panel's poster page (a Fragment that implements this; the app's is LSFragmentPoster).
 */
public interface PosterFragment {

    void setShareRule(ShareParam rule);
}
