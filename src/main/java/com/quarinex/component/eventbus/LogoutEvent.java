package com.quarinex.component.eventbus;

/**
 * Posted when the user has logged out.
 */
public class LogoutEvent {
}
