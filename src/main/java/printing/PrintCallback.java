/*
 * Callbacks a driver uses to report a job as printing, done, failed, or failed on one command.
 */
package printing;

/**
 * Outcome of one print job, as a driver reports it.
 */
public interface PrintCallback {

    void onSuccess();

    void onFailure(int errorCode, String message);

    void onCommandFailure(int errorCode, String message);

    void onPrinting();
}
