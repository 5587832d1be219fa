package com.quarinex.component.function.ai.event;

/** The user shook the phone (the butler reacts; open guides close). */
public class ShakeEvent {
}
