package com.quarinex.common.function.event;

/** EventBus event: an activity was built from the activity bar; the bar then shows its record tab. */
public class AppActivityBarBuildSuccessEvent {
}
