package com.quarinex.component.dialog;

/** Posted on the event bus about a dialog of the app; the butler's service listens for it. */
public class DialogEvent {
}
