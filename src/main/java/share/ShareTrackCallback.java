/*
 * Host callbacks, one call per share action. trackEditMaterial takes the material's product id,
 * and the other parameters are passed through as given.
 */
package share;

/** Tracking of the material share actions, told to the screen that lists the materials. */
public interface ShareTrackCallback {
    void onSharePlaceholder(String s, String s1, String s2);

    void trackShareVideo(String s, String s2);

    void trackSharePoster(String s, String s2);

    void trackShareMorePic(String s, String s2);

    void trackEditMaterial(String productId);
}
