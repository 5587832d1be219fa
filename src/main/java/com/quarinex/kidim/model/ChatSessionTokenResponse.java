/*
 * Holds the chat server's answer when a chat with a target is opened, nested as content, then
 * result, then contactInfo, under the envelope fields inherited from ChatEnvelope. The three
 * static classes are plain getter and setter holders, filled level by level. Every level starts
 * null, so a reader checks content and result before taking the business key or the contact.
 */
package com.quarinex.kidim.model;

import com.quarinex.kidim.model.base.ChatEnvelope;

/** The thread (business key) of a chat with a target, and who the target is: content.result. */
public class ChatSessionTokenResponse extends ChatEnvelope {
    private ChatSessionContent content;

    public ChatSessionContent getContent() {
        return content;
    }

    public void setContent(ChatSessionContent content) {
        this.content = content;
    }

    /**
     * The middle level of the answer; its only field is the result.
     */
    public static class ChatSessionContent {
        private ChatSessionResult result;

        public ChatSessionResult getResult() {
            return result;
        }

        public void setResult(ChatSessionResult result) {
            this.result = result;
        }
    }

    public static class ChatSessionResult {
        private String businessKey;
        private ContactInfo contactInfo;

        public String getBusinessKey() {
            return businessKey;
        }

        public void setBusinessKey(String businessKey) {
            this.businessKey = businessKey;
        }

        public ContactInfo getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(ContactInfo contactInfo) {
            this.contactInfo = contactInfo;
        }
    }

    /**
     * Who the chat is with. Id, name and avatar are all kept as text, and nothing here checks
     * their form.
     */
    public static class ContactInfo {
        private String contactId;
        private String contactName;
        private String contactAvatar;

        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactAvatar() {
            return contactAvatar;
        }

        public void setContactAvatar(String contactAvatar) {
            this.contactAvatar = contactAvatar;
        }
    }
}
