package com.quarinex.common.event;

/**
 * The app is being left (exit from the main screen).
 */
public class LSAppExitEvent {
}
