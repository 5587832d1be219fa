/*
 * One-method interface that gives the tracking side the current user code.
 */
package trackapi;

/**
 * Tells the track client whose actions it records: the employee code, "" when no one is logged in.
 */
public interface AccountProvider {
    String getUserCode();
}
