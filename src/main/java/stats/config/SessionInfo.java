/*
 * Abstract source of user id and location, reached through a static instance that is null until
 * assigned.
 */
package stats.config;

public abstract class SessionInfo {
    public static SessionInfo instance;

    public abstract String getUid();

    public abstract String getLocation();

}
