/*
 * Contract between the share panel and its poster page: the panel hands in the share rule and then
 * asks for image bytes per channel. The default loadImageBytes routes the long-picture panel's
 * request to getShareImage, so both callers get the same stream.
 */
package sharepanel;

import io.reactivex.Observable;
import sharemodel.ShareParam;

/**
 * The share panel's poster page (a Fragment that implements this; the app's is LSFragmentPoster).
 */
public interface PosterFragment extends oc.ImageBytesProvider {

    void setShareRule(ShareParam rule);

    /** The poster as image bytes for the channel (empty when the mini-program card is shared instead). */
    Observable<byte[]> getShareImage(String channel);

    /** The long-picture panel hosting the page asks for the picture under this name. */
    @Override
    default Observable<byte[]> loadImageBytes(String channel) {
        return getShareImage(channel);
    }
}
