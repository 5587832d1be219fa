/*
 * Declares only the nested GroupInfo holder; the outer class has no members of its own.
 */
package com.quarinex.bbkf.model;

/** The chat server's answer about an adviser's group chat (filled from its JSON). */
public class KWIMGroupInfoResponse {

    /** The group: its key, avatar, name and remark. */
    public static class GroupInfo {
        /**
         * These fields have getters only, so the JSON parser fills them and the rest of the code
         * can only read them.
         */
        private String businessKey;
        private String groupAvatar;
        private String groupName;
        private String groupRemark;

        public String getBusinessKey() {
            return businessKey;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupRemark() {
            return groupRemark;
        }
    }
}
