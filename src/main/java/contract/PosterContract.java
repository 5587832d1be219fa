/*
 * Groups the poster page interfaces: Provider hands out the drawn poster as an Observable of
 * bytes, and PosterView declares no methods.
 */
package contract;

import io.reactivex.Observable;

/** The share module's poster pages: a page that gives its poster as image bytes, and the QR-code form of the page. */
public interface PosterContract {

    interface Provider {
        /** The whole poster drawn as image bytes. */
        Observable<byte[]> getPosterBytes();
    }

    interface PosterView {
    }
}
