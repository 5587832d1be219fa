package sharepanel;

/**
 * The share panel's own-channel page (a Fragment that implements this; the app's is LSFragmentSelf).
 */
public interface SelfFragment {
}
