/*
 * A hosted page supplies the bytes of the picture to share for a given channel code, delivered
 * through an Observable.
 */
package oc;

import io.reactivex.Observable;

/** A page hosted in the long-picture share panel that gives the picture to share for a channel (its sign). */
public interface ImageBytesProvider {
    Observable<byte[]> loadImageBytes(String channel);
}
