/*
 * A plain enum with no fields or behaviour; callers branch on its three constants.
 */
package com.quarinex.kidim.ui;

/** How a chat row gets its sender's name and avatar: from the loaded user (MALL), the screen (KFB), or the group (GROUPCHAT). */
public enum KWFetchUserInfoMode {
    MALL, KFB, GROUPCHAT
}
