package com.quarinex.component.eventbus;

/**
 * Posted when the user has logged in.
 */
public class LoginEvent {
}
