/*
 * Carries the picked period code, fixed at construction.
 */
package com.quarinex.cms4.Events;

/**
 * Posted by the target board card when the user picks another period ("1" day, "2" week,
 * "3" month).
 */
public class ChangeTargetTypeEvent {
    private final String targetType;

    public ChangeTargetTypeEvent(String targetType) {
        // Stored as given; no check limits it to the three codes.
        this.targetType = targetType;
    }

    public String getTargetType() {
        return targetType;
    }
}
