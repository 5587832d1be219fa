package com.quarinex.kidim.base.ui.audio;

/** Recording started: any voice message that plays stops. */
public class AudioPlayEvent {
}
