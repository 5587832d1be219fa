package sharepanel;

import io.reactivex.Observable;
import sharemodel.ShareParam;

/**
 * The share panel's poster page (a Fragment that implements this; the app's is LSFragmentPoster).
 */
public interface PosterFragment {

    void setShareRule(ShareParam rule);

    /** The poster as image bytes for the channel (empty when the mini-program card is shared instead). */
    Observable<byte[]> getShareImage(String channel);
}
