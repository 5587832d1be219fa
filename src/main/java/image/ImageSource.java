/*
 * Implementers expose one URL string that the loaders fetch.
 */
package image;

/** A model whose picture the image loaders can show: the picture's URL. */
public interface ImageSource {
    String getImageUrl();
}
