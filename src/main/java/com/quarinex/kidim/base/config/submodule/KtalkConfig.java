/*
 * Holds the list of uid-to-avatar pairs from the KTalk part of the chat config, each pair kept in
 * the nested KtalkUserAvatar bean.
 */
package com.quarinex.kidim.base.config.submodule;

import java.util.List;

/** The chat config's KTalk part: the avatars KTalk's users show in chat. */
public class KtalkConfig {
    /**
     * Null until set, with no empty list put in its place, so callers check before iterating.
     */
    private List<KtalkUserAvatar> ktalkUserAvatarList;

    public List<KtalkUserAvatar> getKtalkUserAvatarList() {
        return ktalkUserAvatarList;
    }

    public void setKtalkUserAvatarList(List<KtalkUserAvatar> list) {
        this.ktalkUserAvatarList = list;
    }

    /**
     * Pairs a uid with an avatar string; lookup by uid is left to whoever reads the list, and
     * duplicate uids are kept as given.
     */
    public static class KtalkUserAvatar {
        private String uid;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
