/*
 * Read-only pair of link and avatar strings; the class itself never sets them, so either may be
 * null.
 */
package com.quarinex.kidim.base.config.submodule;

/** A chat user's extra info: the page their avatar opens and the avatar to show. */
public class UserExtraInfo {
    private String link;
    private String avatar;

    public String getLink() {
        return link;
    }

    public String getAvatar() {
        return avatar;
    }
}
