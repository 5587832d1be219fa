package sharepanel;

/**
 * The share panel's poster page (a Fragment that implements this; the app's is LSFragmentPoster).
 */
public interface PosterFragment {
}
