/*
 * Route lookup contract: maps a route path or cmd value to its screen class, or to null.
 */
package v8;

/**
 * Finds the screen class for a route path or cmd value; null when it knows none. Route tables
 * (KW$$KRoute$$*) and cmd-value lists (added with KWRouter.Builder.kwAddCmdValue) implement it.
 */
public interface RouteFinder {
    Class kwFindValueByCmd(String cmd);
}
