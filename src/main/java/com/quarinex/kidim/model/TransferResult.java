/*
 * An immutable pair of chat id and group id, both set once by the constructor and never changed
 * afterwards.
 */
package com.quarinex.kidim.model;

/** The answer to a chat transfer: the group now serving the chat. */
public class TransferResult {

    private final String chatId;
    private final String groupId;

    public TransferResult(String chatId, String groupId) {
        this.chatId = chatId;
        this.groupId = groupId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getGroupId() {
        return groupId;
    }
}
