/*
 * Names the four kinds of destination a Postcard records once its destination class is set.
 */
package com.quarinex.router.enums;

/**
 * What a route resolves to: an activity to start, a fragment to create, a provider object, or
 * nothing known (the link is handed to the degrade service).
 */
public enum RouteType {
    ACTIVITY,
    FRAGMENT,
    PROVIDER,
    UNKNOWN
}
