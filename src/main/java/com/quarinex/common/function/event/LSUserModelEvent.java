/*
 * Immutable triple of an int id, a field key and its new value, fixed at construction; every value
 * is a string, so receivers branch on key to read it.
 */
package com.quarinex.common.function.event;

/**
 * Posted when a field of the signed-in user's profile changed (key "head" carries the new avatar
 * URL), so the screens showing it update.
 */
public class LSUserModelEvent {
    private final int id;
    private final String key;
    private final String value;

    public LSUserModelEvent(int id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
