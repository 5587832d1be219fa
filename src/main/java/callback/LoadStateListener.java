/*
 * Callback pair that marks when a load starts and when it stops.
 */
package callback;

public interface LoadStateListener {

    void onStart();

    void onStop();
}
