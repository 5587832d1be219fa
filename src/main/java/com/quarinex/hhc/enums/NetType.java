/*
 * The three connection states reported to network-change listeners.
 */
package com.quarinex.hhc.enums;

/** The device's connection, as the module cache tells it. */
public enum NetType {
    TYPE_DISCONNECT, TYPE_WIFI, TYPE_MOBILE
}
