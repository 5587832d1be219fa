package com.quarinex.component.eventbus;

/**
 * Posted when the user leaves the login screen without logging in.
 */
public class CancelLoginEvent {
}
