/*
 * Getters for the signed-in account's identity, token, contact details, platform and keyed extra
 * values.
 */
package com.quarinex.component.internal;

public interface AuthAccount {
    String getExtra(String key);
    String getAvatar();
    String getEmpCode();
    String getEmpId();
    String getName();
    String getPhone();
    String getPlatformName();
    String getPlatformNum();
    String getToken();
    String getUid();
}
