/*
 * Two callbacks without arguments; neither says whether the load succeeded.
 */
package loadstate;

/**
 * Told when a list view starts showing a load (its refresh spinner) and when the load has ended.
 */
public interface LoadStateListener {

    void onLoading();

    void onLoaded();
}
